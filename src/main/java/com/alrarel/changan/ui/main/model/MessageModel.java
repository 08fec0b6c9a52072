/*
 * Loads the current user's messages as MessageInfo objects. The stored token is the only
 * parameter; it is signed with RequestBean.apiSign, the signature becomes the header map through
 * RequestBean.getVerDevice, and the list is unwrapped through mFunc before io_main is applied.
 */
package com.alrarel.changan.ui.main.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.ui.main.contract.MessageListContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class MessageModel implements MessageListContract.Model {

    @Override
    public Observable<List<MessageInfo>> loadMessages(){
        SortedMap<String, String> parameters = new TreeMap<String, String>();
        // The token is sent even when the stored value is the "" default.
        parameters.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(),"token",""));
        String sign = RequestBean.apiSign(parameters);
        Map<String, String> stringMap = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getMessage(stringMap, parameters)
                .map(new mFunc<List<MessageInfo>>())
                .compose(RxSchedulers.<List<MessageInfo>>io_main());
    }

}
