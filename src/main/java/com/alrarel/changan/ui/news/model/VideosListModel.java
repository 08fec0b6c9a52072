/*
 * Builds the network calls for the paged video list: fetching one page of video articles and
 * posting follow, share and read actions from list items. Each method signs a TreeMap of fields
 * with RequestBean.apiSign and builds verDevice with RequestBean.getVerDevice. It returns the Api
 * call on HostType.NORMAL composed with RxSchedulers.io_main. No state is kept: the page number
 * comes from the caller, and the district and token are read on each call.
 */
package com.alrarel.changan.ui.news.model;

import android.content.Context;
import android.text.TextUtils;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.news.contract.VideosListContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class VideosListModel implements VideosListContract.Model {

    @Override
    public Observable<List<AttentionListEntity>> getVideoListData(Context mContext, int startPage, String typeID) {
        SortedMap<String, String> parameters = new TreeMap<>();
        // startPage goes out as text and the page size is fixed at 10, so startPage 3 asks for
        // pageIndex "3" with pageSize "10".
        parameters.put("pageIndex", startPage + "");
        parameters.put("pageSize", "10");
        parameters.put("districtID", AppConstant.districtID);
        // tagID is added only for a non-empty typeID. Otherwise just pageIndex, pageSize,
        // districtID and articleType "2" are signed and sent.
        if (!TextUtils.isEmpty(typeID)) {
            parameters.put("tagID", typeID);
        }
        parameters.put("articleType", "2");

        String sign = RequestBean.apiSign(parameters);
        Map<String, String> verDevice = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL)
                .getArticleNewsList(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }



    @Override
    public Observable addtenant(String showType, String id, String followID) {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", showType);
        // A follow from the list uses ctype "1" where the detail screens send "2". As there, only
        // paramsMap is sent, and paramsMap2 with the token exists only to compute the sign, so
        // both need the same keys.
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
     * Shares from the list with type fixed at "1". The result is not mapped through mFunc, so
     * subscribers get the raw response.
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
        // playTime is the int duration as text; for example, 0 becomes "0".
        parameters.put("playTime", duration+"");
        parameters.put("type", "1");
        parameters.put("icon", icon);
        parameters.put("title", title);
        parameters.put("tenantName", tenantName);
        parameters.put("tenantID", tenantID);
        parameters.put("linkID", articleID);

        // This read request carries no token in either its signed or its sent fields.
        String sign = RequestBean.apiSign(parameters);
        Map<String, String> verDevice = RequestBean.getVerDevice(sign);

        return Api.getDefault(HostType.NORMAL)
                .addRead(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }
}
