/*
 * Loads tenant tags for the current city and district, then the tenants under a chosen tag. Both
 * calls sign a key-sorted map, build the header map from the signature with
 * RequestBean.getVerDevice and unwrap the response through mFunc.
 */
package com.alrarel.changan.ui.main.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.TenantTags;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.main.contract.AttentionPrussianContract;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class AttentionPrussianModel  implements AttentionPrussianContract.Model{
    @Override
    public Observable<List<TenantTags>> getTenantTags() {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("cityID", AppConstant.cityID);
        paramsMap.put("districtID",AppConstant.districtID);
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getTenantTags(map, paramsMap)
                .map(new mFunc<List<TenantTags>>())
                .compose(RxSchedulers.<List<TenantTags>>io_main());
    }

    @Override
    public Observable<List<AttentionInfo>> getSingleTagsInfo(SortedMap<String, String> paramsMap,int startPage) {
        // cityID is written into the caller's own map, so the caller sees the added key afterwards
        // and any cityID it had set is overwritten; it is added before signing so the signature
        // covers it.
        paramsMap.put("cityID", AppConstant.cityID);
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getSingleTenantInfo(map, paramsMap)
                .map(new mFunc<List<AttentionInfo>>())
                .compose(RxSchedulers.<List<AttentionInfo>>io_main());
    }
}
