/*
 * Loads a department's detail, follows or unfollows it, and shares it. Each method puts its values
 * into a key-sorted TreeMap, signs it with RequestBean.apiSign, converts the signature to headers
 * with getVerDevice and calls the Api NORMAL host, composing io_main onto the result. Only the
 * detail call unwraps its result through mFunc into a PrussianDetailEntity. The follow and share
 * calls hand the response to subscribers as the Api returns it.
 */
package com.alrarel.changan.ui.attention.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.bean.PrussianDetailEntity;
import com.alrarel.changan.ui.attention.contract.PrussianDetailContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class PrussianDetailModel implements PrussianDetailContract.Model {
    @Override
    public Observable<PrussianDetailEntity> getPrussianDetail(String tentantID) {
        SortedMap<String,String> paramsMap = new TreeMap<String, String>();
        paramsMap.put("tenantID",tentantID);
        String sign = RequestBean.apiSign(paramsMap);
        Map<String,String> map = RequestBean.getVerDevice(sign);
        Observable observable = Api.getDefault(HostType.NORMAL).getTenantDetail(map,paramsMap).map(new mFunc<PrussianDetailEntity>());
        return observable.compose(RxSchedulers.io_main());
    }

    @Override
    public Observable addtenant(String status, String tenantId) {
        // The parameter order is (status, tenantId), the reverse of AttentionMainModel.addtenant,
        // so callers pass the flag first. The token is always sent, and it is empty when none is
        // stored.
        SortedMap<String,String> paramsMap = new TreeMap<>();
        paramsMap.put("type",status);
        paramsMap.put("ctype","1");
        paramsMap.put("tenantID",tenantId);
        paramsMap.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(),"token",""));
        String sign = RequestBean.apiSign(paramsMap);
        Map<String,String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).addtenant(map,paramsMap).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable addShare(String icon, String name, String tenantId) {
        // There is no separate title or link id, so name fills both title and tenantName, and
        // tenantId fills both tenantID and linkID. For example, name "A" and id "7" send title=A,
        // tenantName=A, tenantID=7 and linkID=7.
        SortedMap<String, String> params = new TreeMap<String, String>();
        params.put("type", "1");
        params.put("icon", icon);
        params.put("title", name);
        params.put("tenantName", name);
        params.put("tenantID", tenantId);
        params.put("linkID", tenantId);
        params.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        String sign = RequestBean.apiSign(params);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).addShare(map, params).compose(RxSchedulers.io_main());

    }

}
