/*
 * Builds the network calls for one tenant's video list: paging through its video articles and
 * posting follow, share and read actions. It follows the same pattern as the general video list:
 * sign a TreeMap, build verDevice, and call the Api on HostType.NORMAL with RxSchedulers.io_main.
 * The difference is that the list is keyed by tenantID rather than by district and tag. No state
 * is kept between calls.
 */
package com.alrarel.changan.ui.news.model;

import android.content.Context;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.news.contract.VideosPrussianContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class VideosPrussianModel implements VideosPrussianContract.Model {


    @Override
    public Observable<List<AttentionListEntity>> getVideoListData(Context mContext, int startPage, String followID) {
        SortedMap<String, String> parameters = new TreeMap<>();
        // Fetches pages of 10 video articles (articleType "2") for one tenantID through
        // getArticlePrussianList. startPage 1 is sent as pageIndex "1".
        parameters.put("pageIndex", startPage + "");
        parameters.put("pageSize", "10");
        // No districtID is sent, and tenantID is put even if followID is empty.
        parameters.put("tenantID", followID);
        parameters.put("articleType", "2");

        String sign = RequestBean.apiSign(parameters);
        Map<String, String> verDevice = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL)
                .getArticlePrussianList(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable addtenant(String showType, String id, String followID) {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", showType);
        // Uses ctype "1", as in the list model. tenantID and articleID go into both the sent map
        // and the token-bearing signing copy, so any new field must be added to both.
        paramsMap.put("ctype", "1");
        paramsMap.put("articleID", id);
        paramsMap.put("tenantID", followID);


        SortedMap<String, String> paramsMap2 = new TreeMap<>();
        paramsMap2.put("type", showType);
        paramsMap2.put("ctype", "1");
        paramsMap2.put("articleID", id);
        paramsMap2.put("tenantID", followID);
        paramsMap2.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        String sign = RequestBean.apiSign(paramsMap2);
        Map<String, String> verDevice = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL)
                .addtenant(verDevice, paramsMap)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Type is fixed at "1", and the output is not mapped through mFunc.
     */
    @Override
    public Observable addShare(String icon, String tenantName, String title, String tenantID, String id) {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", "1");
        paramsMap.put("icon", icon);
        paramsMap.put("title", title);
        paramsMap.put("tenantName", tenantName);
        paramsMap.put("tenantID", tenantID);
        paramsMap.put("linkID", id);


        // Same map: the token is signed and also sent with the request
        paramsMap.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> verDevice = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL)
                .addShare(verDevice, paramsMap)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable addRead(int duration, String icon, String title, String tenantName, String tenantID, String articleID) {

        SortedMap<String, String> parameters = new TreeMap<>();
        // The signed fields match the list model's read: playTime from duration (120 becomes
        // "120"), type "1" and the display fields, with no token.
        parameters.put("playTime", duration + "");
        parameters.put("type", "1");
        parameters.put("icon", icon);
        parameters.put("title", title);
        parameters.put("tenantName", tenantName);
        parameters.put("tenantID", tenantID);
        parameters.put("linkID", articleID);

        String sign = RequestBean.apiSign(parameters);
        Map<String, String> verDevice = RequestBean.getVerDevice(sign);

        return Api.getDefault(HostType.NORMAL)
                .addRead(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }
}
