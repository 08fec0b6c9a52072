/*
 * Builds and sends the three rules-screen requests. Each method fills a TreeMap of parameters,
 * signs it with RequestBean.apiSign and builds a second map from that sign with getVerDevice. It
 * then calls the NORMAL host's API with both maps, maps the response through mFunc and applies
 * RxSchedulers.io_main. Only the rules request leaves out the stored token.
 */
package com.alrarel.changan.ui.answer.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.RestTimeEntity;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.changan.ui.answer.contract.ActivityRulesContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class ActivityRulesModel implements ActivityRulesContract.Model {

    @Override
    public Observable<List<RulesEntity>> getRulesInfo() {
        // A TreeMap is the SortedMap that apiSign takes; it keeps keys in alphabetical order, so
        // cityID comes before districtID whatever order they are put in.
        SortedMap<String, String> paramsMap = new TreeMap<>();
        // City and district come from static AppConstant fields, not from arguments, so whatever
        // those fields hold when this runs is what gets requested.
        paramsMap.put("cityID", AppConstant.cityID);
        paramsMap.put("districtID", AppConstant.districtID);
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        // Both the signed parameter map and the map built from its sign are passed to the request.
        return Api.getDefault(HostType.NORMAL).getRuleInfo(map, paramsMap)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<StudentQuest> getStudentInfo() {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        // The token is read from shared preferences with an empty-string default, so when none is
        // stored an empty token is still put in, signed and sent.
        String token = (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", "");
        paramsMap.put("token", token);
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getStudentInfo(map, paramsMap)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<RestTimeEntity> getRestTime(String periodID) {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        String token = (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", "");
        // A null periodID is accepted: TreeMap allows null values, so it would be signed and sent
        // as a null entry.
        paramsMap.put("periodID", periodID);
        paramsMap.put("token", token);
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getRestTime(map, paramsMap)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }
}
