/*
 * Builds the requests for an article's detail and for recording a share. Each method sorts its
 * parameters in a TreeMap, signs them with RequestBean.apiSign, and derives the version and device
 * fields from that signature. The parameters and fields then go to the normal host. The detail
 * result is unwrapped by mFunc; the share result is returned as it comes.
 */
package com.alrarel.changan.ui.news.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.ui.news.contract.BillboardContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class BillboardModel implements BillboardContract.Model {


    @Override
    public Observable<TopDetailEntity> getTopDetailData(String type, String linkID) {
        // The sorted map keeps the keys in order for apiSign; the same map is then sent as the
        // request parameters.
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("linkID", linkID);
        paramsMap.put("type", type);
        String s = RequestBean.apiSign(paramsMap);
        Map<String, String> fieldMap = RequestBean.getVerDevice(s);


        return Api.getDefault(HostType.NORMAL)
                .getArticleDetail(fieldMap,paramsMap)
                .map(new mFunc<TopDetailEntity>())
                .compose(RxSchedulers.<TopDetailEntity>io_main());

    }
    @Override
    public Observable addShare(String type, String icon, String tenantName, String tenantID) {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", type);
        paramsMap.put("icon", icon);
        // Both title and tenantName carry the tenantName argument.
        paramsMap.put("title", tenantName);
        paramsMap.put("tenantName", tenantName);
        paramsMap.put("tenantID", tenantID);
        // linkID carries the same tenantID value.
        paramsMap.put("linkID", tenantID);
        // The token comes from shared preferences, with "" when none is stored.
        paramsMap.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        String s = RequestBean.apiSign(paramsMap);
        Map<String, String> fieldMap = RequestBean.getVerDevice(s);
        // No mFunc step here, so subscribers get the raw response as an untyped Observable.
        return Api.getDefault(HostType.NORMAL)
                .addShare(fieldMap,paramsMap)
                .compose(RxSchedulers.io_main());
    }
}
