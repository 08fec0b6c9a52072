/*
 * Builds the network requests behind the follow screens: praise, follow lists, following a
 * department, collections, news and article feeds, and shares. Each method fills a key-sorted
 * TreeMap of string parameters and passes it to RequestBean.apiSign for a signature. It wraps that
 * signature into header values with RequestBean.getVerDevice and sends both through the Api NORMAL
 * host. Most results go through mFunc to unwrap the typed payload, and every Observable is
 * composed with RxSchedulers.io_main before it is returned. Shared inputs are the saved login
 * token and the static AppConstant city and district ids, all read at the moment a request is
 * built.
 */
package com.alrarel.changan.ui.attention.model;

import android.content.Context;
import android.text.TextUtils;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionArticleEntity;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.ui.attention.contract.AttentionMainContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class AttentionMainModel implements AttentionMainContract.Model{

    @Override
    public Observable postPraise( String articleID,String tentantID) {
        // TreeMap keeps keys in sorted order, the SortedMap form apiSign takes. The signature is
        // computed from the map as it stands at that call, so every put has to come before
        // apiSign.
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("linkID", articleID);
        paramsMap.put("tenantID", tentantID);
        paramsMap.put("type", "1");
        // The token is read from shared preferences with an empty default, so a logged-out user
        // still sends the token key, with an empty value.
        paramsMap.put("token", (String)SharePreferenceUtil.get(AppApplication.getAppContext(),"token",""));
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        // mFunc<Object> unwraps the response payload, but the raw Observable type drops the
        // generic, so callers get an untyped stream.
        Observable observable = Api.getDefault(HostType.NORMAL).praise(map, paramsMap).map(new mFunc<Object>());
        return observable.compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<AttentionInfo>> loadAttentions() {
        // There are no request parameters, so the signature comes from apiNoParamers and only the
        // header map is sent.
        String sign = RequestBean.apiNoParamers();
        Map<String,String> map = RequestBean.getVerDevice(sign);
        Observable observable = Api.getDefault(HostType.NORMAL).getAttentionList(map).map(new mFunc<List<AttentionInfo>>());
        return observable.compose(RxSchedulers.io_main());
    }
    @Override
    public Observable<List<AttentionInfo>> loadAlreadyAttentions(int pageIndex) {
        SortedMap<String,String> paramsMap = new TreeMap<>();
        // pageIndex is sent as its decimal text, so 2 becomes "2". Page size is fixed at 10 items.
        paramsMap.put("pageIndex", pageIndex+"");
        paramsMap.put("pageSize","10");
        paramsMap.put("token", (String)SharePreferenceUtil.get(AppApplication.getAppContext(),"token",""));
        String sign = RequestBean.apiSign(paramsMap);
        Map<String,String> map = RequestBean.getVerDevice(sign);
        Observable observable = Api.getDefault(HostType.NORMAL).getAlreadyAttentionList(map,paramsMap).map(new mFunc<List<AttentionInfo>>());
        return observable.compose(RxSchedulers.io_main());
    }

    @Override
    public Observable addtenant(String tenantId, String status) {
        SortedMap<String,String> paramsMap = new TreeMap<>();
        paramsMap.put("type",status);
        paramsMap.put("ctype","1");
        paramsMap.put("tenantID",tenantId);
        // Unlike postPraise, the token is added only when it is non-empty, so a logged-out request
        // leaves the key out instead of sending an empty value.
        if(!TextUtils.isEmpty((String)SharePreferenceUtil.get(AppApplication.getAppContext(),"token",""))){
            paramsMap.put("token",(String) SharePreferenceUtil.get(AppApplication.getAppContext(),"token",""));
        }

        String sign = RequestBean.apiSign(paramsMap);
        Map<String,String> map = RequestBean.getVerDevice(sign);
        // No mFunc step here, so the subscriber receives the response object as the Api returns
        // it, not an unwrapped payload.
        return Api.getDefault(HostType.NORMAL).addtenant(map,paramsMap).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable addCollection(String type, String tenantId, String articleId) {

        SortedMap<String, String> params = new TreeMap<String, String>();
        // type, tenantID and linkID pass straight from the caller. A null value goes into the
        // TreeMap as it is, since TreeMap accepts null values.
        params.put("type", type);
        params.put("tenantID", tenantId);
        params.put("linkID", articleId);
        params.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        String sign = RequestBean.apiSign(params);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        Observable observable = Api.getDefault(HostType.NORMAL).addCollection(map, params).map(new mFunc<Object>());
        return observable.compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<AttentionListEntity>> getAttentionList(int pageIndex) {

        SortedMap<String, String> params = new TreeMap<String, String>();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "10");
        // City and district come from static AppConstant fields read when the request is built, so
        // the list follows whatever location was last stored there.
        params.put("cityID", AppConstant.cityID);
        params.put("districtID", AppConstant.districtID);
        if (!TextUtils.isEmpty((String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""))) {
            params.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        }
        String sign = RequestBean.apiSign(params);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        Observable observable = Api.getDefault(HostType.NORMAL).getAttentionNewsList(map, params).map(new mFunc<List<AttentionListEntity>>());
        return observable.compose(RxSchedulers.io_main());
    }


    @Override
    public Observable<List<PrussianEntitiy>> getPrussianListData(Context context) {
        // type is fixed at "1" and no token is sent, so this request does not carry the login
        // state.
        SortedMap<String,String> paramsMap = new TreeMap<String, String>();
        paramsMap.put("cityID", AppConstant.cityID);
        paramsMap.put("districtID",AppConstant.districtID);
        paramsMap.put("type","1");

        String sign = RequestBean.apiSign(paramsMap);
        Map<String,String> map = RequestBean.getVerDevice(sign);
        Observable observable = Api.getDefault(HostType.NORMAL).getAttentionPrussianList(map,paramsMap).map(new mFunc<List<PrussianEntitiy>>());
        return observable.compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<AttentionArticleEntity>> loadTenantAritcle(int pageIndex) {
        // Paged like getAttentionList, with 10 items per page and the stored city and district,
        // but sent without a token.
        SortedMap<String,String> paramsMap = new TreeMap<String, String>();
        paramsMap.put("pageIndex", pageIndex + "");
        paramsMap.put("pageSize", "10");
        paramsMap.put("cityID", AppConstant.cityID);
        paramsMap.put("districtID", AppConstant.districtID);

        String sign = RequestBean.apiSign(paramsMap);
        Map<String,String> map = RequestBean.getVerDevice(sign);
        Observable observable = Api.getDefault(HostType.NORMAL).getTenantArticle(map,paramsMap).map(new mFunc<List<AttentionArticleEntity>>());
        return observable.compose(RxSchedulers.io_main());
    }

    @Override
    public Observable addShare(String icon, String name, String title, String tenantId, String linkId) {
        SortedMap<String, String> params = new TreeMap<String, String>();
        // type is fixed at "1". The name argument is sent under the key tenantName, while title
        // keeps its own key.
        params.put("type", "1");
        params.put("icon", icon);
        params.put("title", title);
        params.put("tenantName", name);
        params.put("tenantID", tenantId);
        params.put("linkID", linkId);
        params.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        String sign = RequestBean.apiSign(params);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).addShare(map, params).compose(RxSchedulers.io_main());
    }

    private  static String encodeHeadInfo(String headInfo) {
        StringBuffer stringBuffer = new StringBuffer();
        int length = headInfo.length();
        for (int i = 0; i < length; ++i) {
            char c = headInfo.charAt(i);
            if (c > 31 && c < 127) {
                stringBuffer.append(c);
            } else {
                stringBuffer.append(String.format("\\u%04x", (int)c));
            }
        }
        return stringBuffer.toString();
    }
}
