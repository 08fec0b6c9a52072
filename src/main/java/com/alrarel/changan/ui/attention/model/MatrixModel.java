/*
 * Requests a department's matrix list and follows or unfollows a department. Each method signs a
 * sorted parameter map with RequestBean.apiSign, turns the signature into headers with
 * getVerDevice and calls the Api NORMAL host. Both results are composed with io_main and unwrapped
 * through mFunc.
 */
package com.alrarel.changan.ui.attention.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.ui.attention.contract.MatrixContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class MatrixModel implements MatrixContract.Model{
    @Override
    public Observable<List<AttentionInfo>> loadMatrix(String tenantdId) {
        // Only tenantID is signed and sent; no token is included.
        SortedMap<String, String> paramsMap = new TreeMap<String, String>();
        paramsMap.put("tenantID",tenantdId);
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        Observable observable = Api.getDefault(HostType.NORMAL)
                .getMatrixList(map,paramsMap)
                .map(new mFunc<List<AttentionInfo>>());
        return observable.compose(RxSchedulers.io_main());
    }

    @Override
    public Observable addtenant(String tentantID, String flag) {
        // Unlike the AttentionMainModel version, the token is always put, empty when not logged
        // in. The response is unwrapped through mFunc, with io_main typed explicitly for Object.
        final SortedMap<String, String> params = new TreeMap<String, String>();
        params.put("type",flag);
        params.put("ctype","1");
        params.put("tenantID", tentantID);
        params.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        String sign = RequestBean.apiSign(params);
        Map<String, String> map = RequestBean.getVerDevice(sign);

        return Api.getDefault(HostType.NORMAL).addtenant(map, params).map(new mFunc<Object>()).compose(RxSchedulers.<Object>io_main());
    }
}
