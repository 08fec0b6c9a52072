/*
 * Builds the home-page requests for the news list, top and topic lists, following a tenant,
 * tag-filtered lists and answer rules. Each method puts its parameters in a sorted map, signs it
 * with RequestBean.apiSign, and derives the version and device fields from the signature. It then
 * calls the matching endpoint on the normal host. Typed results are unwrapped by mFunc and
 * composed with io_main, while addtenant returns its raw response. City and district come from
 * AppConstant's static fields at the moment of each call.
 */
package com.alrarel.changan.ui.news.model;

import android.content.Context;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.news.contract.NewsListContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class NewsListModel implements NewsListContract.Model {

    /**
     * 获取首页新闻列表
     */
    @Override
    public Observable<List<AttentionListEntity>> getNewsListData(int startPage) {

        // Only the news list is paged.
        SortedMap<String, String> paramsMap = new TreeMap<>();
        // Page 2, for example, is sent as pageIndex "2" with a fixed pageSize "15".
        paramsMap.put("pageIndex", "" + startPage);
        paramsMap.put("pageSize", "15");
        // cityID and districtID are whatever AppConstant holds when the request is built, so a
        // location change affects only later requests.
        paramsMap.put("cityID", AppConstant.cityID);
        paramsMap.put("districtID",  AppConstant.districtID);
        String s = RequestBean.apiSign(paramsMap);
        Map<String, String> fieldMap = RequestBean.getVerDevice(s);

        return Api.getDefault(HostType.NORMAL)
                .getNewsList(fieldMap,paramsMap)
                .map(new mFunc<List<AttentionListEntity>>())
                .compose(RxSchedulers.<List<AttentionListEntity>>io_main());

    }

    @Override
    public Observable<List<AttentionListEntity>> getTopListData(Context context) {
        // Uses the same city and district parameters as the news list, with no paging.
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("cityID", AppConstant.cityID);
        paramsMap.put("districtID",  AppConstant.districtID);
        String s = RequestBean.apiSign(paramsMap);
        Map<String, String> fieldMap = RequestBean.getVerDevice(s);
        return Api.getDefault(HostType.NORMAL)
                .getTopNewsList( fieldMap,paramsMap)
                .map(new mFunc<List<AttentionListEntity>>())
                .compose(RxSchedulers.<List<AttentionListEntity>>io_main());
    }

    /**
     * 获取首页话题list
     */
    @Override
    public Observable<List<AttentionListEntity>> getTopicListData(Context context) {
        // Topic list request with only the city and district parameters.
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("cityID", AppConstant.cityID);
        paramsMap.put("districtID",  AppConstant.districtID);
        String s = RequestBean.apiSign(paramsMap);
        Map<String, String> fieldMap = RequestBean.getVerDevice(s);
        return Api.getDefault(HostType.NORMAL)
                .getTopicNewsList( fieldMap,paramsMap)
                .map(new mFunc<List<AttentionListEntity>>())
                .compose(RxSchedulers.<List<AttentionListEntity>>io_main());
    }

    @Override
    public Observable addtenant(String tenantID, String type) {
        // ctype is always "1", and type is passed through as given.
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", type);
        paramsMap.put("ctype", "1");
        paramsMap.put("tenantID", tenantID);
        // A missing stored token is sent as "", and the request is still signed and sent.
        paramsMap.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        String s = RequestBean.apiSign(paramsMap);
        Map<String, String> fieldMap = RequestBean.getVerDevice(s);

        // No mFunc mapping, so the raw response type reaches the caller.
        return Api.getDefault(HostType.NORMAL)
                .addtenant(fieldMap,paramsMap)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 根据标签获取列表数据
     *
     * @param map 请求参数
     */
    @Override
    public Observable<List<AttentionInfo>> getSingleTagsInfo(SortedMap<String, String> map, int startPage) {

        // cityID is written into the caller's own map, replacing any cityID already there, and the
        // caller sees the change afterward. No districtID is added.
        map.put("cityID",AppConstant.cityID);
        String s = RequestBean.apiSign(map);
        Map<String, String> fieldMap = RequestBean.getVerDevice(s);
        return Api.getDefault(HostType.NORMAL)
                .getSingleTenantInfo(fieldMap,map)
                .map(new mFunc<List<AttentionInfo>>())
                .compose(RxSchedulers.<List<AttentionInfo>>io_main());
    }

    /**
     * 答题规则
     */
    @Override
    public Observable<List<RulesEntity>> getAnswerInfo() {
        // Rules request using only the city and district parameters.
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("cityID", AppConstant.cityID);
        paramsMap.put("districtID",  AppConstant.districtID);
        String s = RequestBean.apiSign(paramsMap);
        Map<String, String> fieldMap = RequestBean.getVerDevice(s);

        return Api.getDefault(HostType.NORMAL)
                .getRuleInfo(fieldMap,paramsMap)
                .map(new mFunc<List<RulesEntity>>())
                .compose(RxSchedulers.<List<RulesEntity>>io_main());
    }

}
