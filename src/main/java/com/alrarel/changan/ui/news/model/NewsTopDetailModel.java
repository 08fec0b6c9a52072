/*
 * Builds the network calls behind the article detail screen. They load the article, its
 * suggestions and a tenant's list, check the follow state, and post follow, read, collect, praise
 * and share actions. Each method fills a TreeMap of request fields, passes it to
 * RequestBean.apiSign, and puts the resulting sign into a verDevice map. It then returns the Api
 * call on HostType.NORMAL composed with RxSchedulers.io_main. The class has no fields; the "token"
 * preference and the AppConstant IDs are read fresh on every call.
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
import com.alrarel.changan.bean.PrussianDetailEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.ui.news.contract.NewsDetailTopContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class NewsTopDetailModel implements NewsDetailTopContract.Model {


    @Override
    public Observable<TopDetailEntity> getTopDetailData(String type, String id) {

        // TreeMap keeps keys in natural String order, so apiSign sees linkID before type whatever
        // order they are put in.
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("linkID", id);
        parameters.put("type", type);


        String sign = RequestBean.apiSign(parameters);
        Map<String, String> verDevice = new HashMap<>();
        verDevice.put("sign", sign);
        // This verDevice is built by hand with the sign and the stored token as accessToken. A
        // missing token preference falls back to "", giving an empty accessToken rather than null.
        verDevice.put("accessToken", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        // The response passes through mFunc before the scheduler transform, so subscribers receive
        // TopDetailEntity.
        return Api.getDefault(HostType.NORMAL)
                .getArticleDetail(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable addtenant(String id, String showType, String followID) {
        // paramsMap is the map that is sent, while paramsMap2 repeats it plus the token and is
        // used only to compute the sign. The two must get the same keys, or the signed fields stop
        // matching the sent ones.
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", showType);
        paramsMap.put("ctype", "2");
        paramsMap.put("articleID", id);
        // A null or empty followID leaves tenantID out of both maps. For example, followID ""
        // sends only articleID, ctype and type.
        if (!TextUtils.isEmpty(followID)) {
            paramsMap.put("tenantID", followID);
        }


        SortedMap<String, String> paramsMap2 = new TreeMap<>();
        paramsMap2.put("type", showType);
        paramsMap2.put("ctype", "2");
        paramsMap2.put("articleID", id);
        if (!TextUtils.isEmpty(followID)) {
            paramsMap2.put("tenantID", followID);
        }
        // The token is added only to the signing copy; it reaches the Api call through verDevice
        // as accessToken, not as a field of paramsMap.
        paramsMap2.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        String sign = RequestBean.apiSign(paramsMap2);
        Map<String, String> verDevice = new HashMap<>();
        verDevice.put("sign", sign);
        verDevice.put("accessToken", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        // There is no mFunc map here, so subscribers get the raw emitted response as an untyped
        // Observable.
        return Api.getDefault(HostType.NORMAL)
                .addtenant(verDevice, paramsMap)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The same request without an article sends only type, ctype "2" and tenantID. Here tenantID
     * is put even when followID is empty.
     */
    @Override
    public Observable addtenant(String showType, String followID) {

        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", showType);
        paramsMap.put("ctype", "2");
        paramsMap.put("tenantID", followID);


        // This is the signing copy of paramsMap plus the token, kept in step with paramsMap as in
        // the three-argument addtenant.
        SortedMap<String, String> paramsMap2 = new TreeMap<>();
        paramsMap2.put("type", showType);
        paramsMap2.put("ctype", "2");
        paramsMap2.put("tenantID", followID);

        paramsMap2.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        String sign = RequestBean.apiSign(paramsMap2);
        Map<String, String> verDevice = new HashMap<>();
        verDevice.put("sign", sign);
        verDevice.put("accessToken", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        return Api.getDefault(HostType.NORMAL)
                .addtenant(verDevice, paramsMap)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Asks for tenant detail by tenantID alone, so the sign covers that one field. The result is
     * mapped to PrussianDetailEntity through mFunc.
     */
    @Override
    public Observable<PrussianDetailEntity> isAttention(String followID) {
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("tenantID", followID);

        String sign = RequestBean.apiSign(parameters);
        Map<String, String> verDevice = new HashMap<>();
        verDevice.put("sign", sign);
        verDevice.put("accessToken", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        return Api.getDefault(HostType.NORMAL)
                .getTenantDetail(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Suggestions are scoped by the global AppConstant.districtID as well as articleID. From here
     * on, verDevice comes from RequestBean.getVerDevice(sign) instead of being built by hand.
     */
    @Override
    public Observable<List<AttentionListEntity>> getSuggestData(String articleID) {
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

    /**
     * A read is recorded with type, tenantID and linkID only. Unlike addCollection below, no token
     * is added to the signed fields.
     */
    @Override
    public Observable addRead(String type, String followID, String id) {
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("type", type);
        parameters.put("tenantID", followID);
        parameters.put("linkID", id);

        String sign = RequestBean.apiSign(parameters);
        Map<String, String> verDevice = RequestBean.getVerDevice(sign);

        return Api.getDefault(HostType.NORMAL)
                .addRead(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Uses the same three fields as addRead plus the token; the sorted order handed to apiSign is
     * linkID, tenantID, token, type.
     */
    @Override
    public Observable addCollection(String type, String followID, String id) {
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("type", type);
        parameters.put("tenantID", followID);
        parameters.put("linkID", id);

        // Same map: the token is signed and also sent with the request
        parameters.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));


        String sign = RequestBean.apiSign(parameters);
        Map<String, String> verDevice = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL)
                .addCollection(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable postPraise(String type, String artID, String followID) {
        // artID is sent as linkID. The token goes into the same map, so it is both signed and
        // sent.
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("linkID", artID);
        // tenantID is optional here, as in the first addtenant. With followID null or "", the
        // signed and sent fields are linkID, token and type.
        if (!TextUtils.isEmpty(followID)) {
            parameters.put("tenantID", followID);
        }
        parameters.put("type", type);
        parameters.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));

        String sign = RequestBean.apiSign(parameters);
        Map<String, String> verDevice = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL)
                .praise(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Requests the tenant's list with a fixed type "3" plus the global cityID and districtID.
     */
    @Override
    public Observable<List<PrussianEntitiy>> getPrussianListData(Context mContext, String id) {
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("cityID", AppConstant.cityID);
        parameters.put("districtID", AppConstant.districtID);
        parameters.put("type", "3");
        parameters.put("tenantID", id);

        String sign = RequestBean.apiSign(parameters);
        Map<String, String> verDevice = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL)
                .getPrussianDetailList(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    /**
     * The share payload carries display fields next to the IDs. With the token included, the
     * sorted order passed to apiSign is icon, linkID, tenantID, tenantName, title, token, type.
     * The result is not mapped through mFunc.
     */
    @Override
    public Observable addShare(String type, String icon, String tenantName, String title, String tenantID, String id) {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", type);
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
}
