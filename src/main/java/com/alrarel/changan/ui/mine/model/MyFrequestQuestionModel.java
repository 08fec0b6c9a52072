/*
 * Follows the same two-step shape as BurstModel: getToken requests an upload token with a
 * parameterless sign, and addFrequest posts content, pics and contact to the addFrequest endpoint
 * rather than addBurst. Both build headers through RequestBean.getVerDevice and map replies
 * through mFunc, and the class has no fields.
 */
package com.alrarel.changan.ui.mine.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.bean.FrequestQuestionEntity;
import com.alrarel.changan.ui.mine.contract.MyFrequestQuestionContract;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class MyFrequestQuestionModel implements MyFrequestQuestionContract.Model {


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
        // Unlike BurstModel, there is no emptiness check: content, pics and contact go into the
        // signed map as given, and no token is included.
        mapParamers.put("content",content);
        // A null argument is stored as a null value, which TreeMap allows. Null and empty inputs
        // therefore reach apiSign, whereas BurstModel drops both.
        mapParamers.put("pics",pics);
        mapParamers.put("contact",contact);
        String sign= RequestBean.apiSign(mapParamers);
        Map<String, String> map =RequestBean.getVerDevice(sign);
        return  Api.getDefault(HostType.NORMAL).addFrequest(map,mapParamers)
                .map(new mFunc())
                .compose(RxSchedulers.io_main());
    }
}
