/*
 * Backs an attention feed: it loads a paged article list and a tenant list scoped to the current
 * city and district, and sends praise, follow and share actions. Each call copies its inputs into
 * a key-sorted TreeMap, signs that map, turns the signature into the header map with
 * RequestBean.getVerDevice and hands both to one Api method, returning the resulting Observable
 * with the io_main transformer applied. City and district come from AppConstant's static fields
 * and the token from shared preferences, each read when the method runs.
 */
package com.alrarel.changan.ui.main.model;

import android.content.Context;
import android.text.TextUtils;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.ui.main.contract.AttentionContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class AttentionModel implements AttentionContract.Model {

    @Override
    public Observable<List<AttentionListEntity>> getAttentionList(int StartPage) {
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("pageIndex", StartPage + "");
        parameters.put("pageSize", "10");
        parameters.put("cityID", AppConstant.cityID);
        parameters.put("districtID",AppConstant.districtID);
        // The token is added only when the stored value is non-empty, so for a signed-out user the
        // request and its signature cover just the four paging and area keys; the preference is
        // read a second time to get the value.
        if (!TextUtils.isEmpty((String) SharePreferenceUtil.get(AppApplication.getAppContext(),"token",""))){
            parameters.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(),"token",""));
        }
        String sign = RequestBean.apiSign(parameters);
        Map<String, String> stringMap = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getAttentionNewsList(stringMap, parameters)
                .map(new mFunc<List<AttentionListEntity>>())
                .compose(RxSchedulers.<List<AttentionListEntity>>io_main());


    }

    @Override
    public Observable<List<PrussianEntitiy>> getPrussianListData(Context context) {
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("cityID", AppConstant.cityID);
        parameters.put("districtID",AppConstant.districtID);
        // Same area keys as the article list but with a fixed type value, sent to the tenant-list
        // endpoint.
        parameters.put("type", "1");
        String sign = RequestBean.apiSign(parameters);
        Map<String, String> stringMap = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getAttentionPrussianList(stringMap, parameters)
                .map(new mFunc<List<PrussianEntitiy>>())
                .compose(RxSchedulers.<List<PrussianEntitiy>>io_main());
    }


    @Override
    public Observable postPraise(String articleID,String tentantID) {
        SortedMap<String, String> parameters = new TreeMap<>();
        // The article ID travels as linkID, the same key the detail and share requests use for an
        // article.
        parameters.put("linkID", articleID);
        parameters.put("tenantID", tentantID);
        parameters.put("type", "1");
        parameters.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(),"token",""));
        String sign = RequestBean.apiSign(parameters);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).praise(map, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Observable addtenant(String type, String tenantID) {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", type);
        paramsMap.put("ctype", "1");
        paramsMap.put("tenantID",tenantID);
        paramsMap.put("token",(String) SharePreferenceUtil.get(AppApplication.getAppContext(),"token",""));
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        // As in AreaPageModel.addtenant, no mFunc mapping is applied, so the raw response type
        // reaches subscribers.
        return Api.getDefault(HostType.NORMAL).addtenant(map, paramsMap)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable addShare(String icon, String tenantName, String title,String tenantID,String articleID) {
        // Every argument, plus the stored token, goes into the signed map, so changing any of them
        // changes what apiSign signs.
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", "1");
        paramsMap.put("icon",icon);
        paramsMap.put("title",title);
        paramsMap.put("tenantName",tenantName);
        paramsMap.put("tenantID",tenantID);
        paramsMap.put("linkID",articleID);
        paramsMap.put("token",(String) SharePreferenceUtil.get(AppApplication.getAppContext(),"token",""));
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).addShare(map, paramsMap)
                .compose(RxSchedulers.io_main());
    }

}
