/*
 * Serves a personal-center screen: it fetches a token through uptoken, updates the portrait image,
 * logs in and loads member info. Calls without parameters sign through RequestBean.apiNoParamers,
 * the rest sign their key-sorted map with apiSign; either way the signature is turned into the
 * header map by RequestBean.getVerDevice before the Api call.
 */
package com.alrarel.changan.ui.main.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.bean.FrequestQuestionEntity;
import com.alrarel.changan.bean.PersonalEntity;
import com.alrarel.changan.bean.User;
import com.alrarel.changan.ui.main.contract.CareMainContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class CareMainModel implements CareMainContract.Model {

    @Override
    public Observable<FrequestQuestionEntity> getToken(){
        // No body parameters are sent, so the signature comes from apiNoParamers and only the
        // header map goes out.
        String sign = RequestBean.apiNoParamers();
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).uptoken(map)
                .map(new mFunc<FrequestQuestionEntity>())
                .compose(RxSchedulers.<FrequestQuestionEntity>io_main());
    }

    @Override
    public Observable updateHead(String nickname, String protraitImg) {
        SortedMap<String, String> parameters = new TreeMap<>();
        // The portrait image and the stored token are the only signed parameters.
        parameters.put("protraitImg",protraitImg);
        parameters.put("token",(String)SharePreferenceUtil.get(AppApplication.getAppContext(),"token",""));
        String sign = RequestBean.apiSign(parameters);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).updateHead(map, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<User> login(SortedMap<String, String> paramsMap) {
        // The caller builds the whole login map and it is signed as given, so every key the caller
        // puts in, and only those, is covered by the signature.
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).login(map, paramsMap)
                .map(new mFunc<User>())
                .compose(RxSchedulers.<User>io_main());
    }

    @Override
    public Observable<PersonalEntity> getMemberInfo() {
        String sign = RequestBean.apiNoParamers();
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getPersonalInfo(map)
                .map(new mFunc<PersonalEntity>())
                .compose(RxSchedulers.<PersonalEntity>io_main());
    }
}
