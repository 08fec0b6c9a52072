/*
 * Logs in with a caller-built parameter map. The map is signed as given, the signature becomes the
 * header map through RequestBean.getVerDevice, and the User is unwrapped through mFunc before
 * io_main is applied.
 */
package com.alrarel.changan.ui.main.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.bean.User;
import com.alrarel.changan.ui.main.contract.LoginChangeContract;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.Map;
import java.util.SortedMap;

import rx.Observable;

public class LoginChangeModel implements LoginChangeContract.Model {
    @Override
    public Observable<User> login(SortedMap<String, String> paramsMap) {
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).login(map, paramsMap)
                .map(new mFunc<User>())
                .compose(RxSchedulers.<User>io_main());
    }
}
