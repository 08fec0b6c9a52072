/*
 * Handles login and its verification steps: logging in with a caller-built map, requesting a
 * verification code send, and fetching a VerCode. Each method signs its input, or signs with
 * apiNoParamers when it has none, then builds the header map with RequestBean.getVerDevice before
 * calling Api.
 */
package com.alrarel.changan.ui.main.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.bean.User;
import com.alrarel.changan.ui.main.contract.LoginContract;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.Map;
import java.util.SortedMap;

import rx.Observable;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<User> login(SortedMap<String, String> paramsMap) {
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).login(map,paramsMap)
                .map(new mFunc<User>())
                .compose(RxSchedulers.<User>io_main());
    }

    @Override
    public Observable loadSendVerCodeRequest(SortedMap<String, String> paramsMap) {
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        // Unlike login and getVerCode, no mFunc mapping is applied, so subscribers get the raw
        // response type of sendVerCode.
        return Api.getDefault(HostType.NORMAL).sendVerCode(map,paramsMap).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<VerCode> getVerCode(){
        String sign = RequestBean.apiNoParamers();
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getVerCode(map)
                .map(new mFunc<VerCode>())
                .compose(RxSchedulers.<VerCode>io_main());

    }
}
