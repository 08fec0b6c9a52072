/*
 * Builds the network calls behind the video detail screen: loading the video's detail and
 * suggestions, and posting follow, praise, share and read actions. Every method fills a TreeMap of
 * fields and signs it with RequestBean.apiSign. It gets verDevice from RequestBean.getVerDevice
 * and returns the Api call on HostType.NORMAL composed with RxSchedulers.io_main. The class holds
 * no state; the token preference and AppConstant.districtID are read anew per call. Praise, share
 * and read fix type to "1" rather than taking it from the caller.
 */
package com.alrarel.changan.ui.news.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.ui.news.contract.VideoDetailContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class VideosDetialModel implements VideoDetailContract.Model {


    /**
     * Uses the same getArticleDetail endpoint as the article screen, but with arguments ordered
     * linkID then type. The TreeMap still signs linkID before type.
     */
    @Override
    public Observable<TopDetailEntity> getVideoDetialData(String linkID, String type) {
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("linkID", linkID);
        parameters.put("type", type);

        String sign = RequestBean.apiSign(parameters);
        Map<String, String> verDevice = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL)
                .getArticleDetail(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<AttentionListEntity>> getSuggestData(String id, String articleID) {
        // The request is built from articleID and the global districtID only.
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("districtID", AppConstant.districtID);
        parameters.put("articleID", articleID);

        String sign = RequestBean.apiSign(parameters);
        Map<String, String> verDevice = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL)
                .getSuggestDetail(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable addtenant(String showType, String id, String followID) {
        // paramsMap is sent, and paramsMap2 is the signing copy with the token added. Unlike the
        // article version, tenantID is always put, even for an empty followID. ctype is "2", as on
        // the article screen.
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", showType);
        paramsMap.put("ctype", "2");
        paramsMap.put("articleID", id);
        paramsMap.put("tenantID", followID);

        SortedMap<String, String> paramsMap2 = new TreeMap<>();
        paramsMap2.put("type", showType);
        paramsMap2.put("ctype", "2");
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
     * Praise on a video always uses type "1" and always includes tenantID. The token is both
     * signed and sent, giving the sorted fields linkID, tenantID, token, type.
     */
    @Override
    public Observable postPraise(String artID, String followID) {
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("linkID", artID);
        parameters.put("tenantID", followID);
        parameters.put("type", "1");
        parameters.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));

        String sign = RequestBean.apiSign(parameters);
        Map<String, String> verDevice = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL)
                .praise(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Type is fixed at "1", and there is no mFunc map, so the raw response is emitted.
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
        // The int duration is sent as text, so 45 becomes "45" and -1 becomes "-1".
        parameters.put("playTime", duration + "");
        parameters.put("type", "1");
        parameters.put("icon", icon);
        parameters.put("title", title);
        parameters.put("tenantName", tenantName);
        parameters.put("tenantID", tenantID);
        parameters.put("linkID", articleID);

        // No token is added, so the sign covers seven fields in this order: icon, linkID,
        // playTime, tenantID, tenantName, title, type.
        String sign = RequestBean.apiSign(parameters);
        Map<String, String> verDevice = RequestBean.getVerDevice(sign);

        return Api.getDefault(HostType.NORMAL)
                .addRead(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }
}
