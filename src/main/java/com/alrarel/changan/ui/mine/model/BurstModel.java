/*
 * Backs a submission screen with two requests: getToken fetches an upload token through a signed
 * call that has no parameters, and addFrequest posts text, picture and contact values. The class
 * holds no fields, so nothing links the two calls, and any ordering between them belongs to the
 * caller.
 */
package com.alrarel.changan.ui.mine.model;

import android.text.TextUtils;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.bean.FrequestQuestionEntity;
import com.alrarel.changan.ui.mine.contract.BurstContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class BurstModel implements BurstContract.Model {
    @Override
    public Observable<FrequestQuestionEntity> getToken() {
        String sign = RequestBean.apiNoParamers();
        Map<String,String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).uptoken(map)
                .map(new mFunc<FrequestQuestionEntity>())
                .compose(RxSchedulers.<FrequestQuestionEntity>io_main());
    }

    @Override
    public Observable addFrequest(String content, String pics, String contact) {
        SortedMap<String,String> mapParamers = new TreeMap<>();
        // Empty or null values are left out rather than sent blank, so they also stay out of the
        // signature. With only content given, the signed map holds just content and token.
        if(!TextUtils.isEmpty(content)){
            mapParamers.put("content",content);
        }
        if(!TextUtils.isEmpty(pics)){
            mapParamers.put("pics",pics);
        }
        if(!TextUtils.isEmpty(contact)){
            mapParamers.put("contact",contact);
        }
        mapParamers.put("token", (String) SharePreferenceUtil.get( AppApplication.getAppContext(), "token", ""));
        String sign= RequestBean.apiSign(mapParamers);
        Map<String, String> map =RequestBean.getVerDevice(sign);
        return  Api.getDefault(HostType.NORMAL).addBurst(map,mapParamers)
                .map(new mFunc())
                .compose(RxSchedulers.io_main());
    }
}
