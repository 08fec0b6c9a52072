/*
 * Supplies the data for an area page: a tenant list and a paged article list, both scoped by the
 * district held in AppConstant, plus a follow action for a tenant. Every method builds a TreeMap
 * of parameters, signs it with RequestBean.apiSign, passes the signature to
 * RequestBean.getVerDevice for the header map and sends both to one Api call. The city and
 * district IDs are read from AppConstant's static fields when each method runs, so whatever those
 * fields hold at that moment is what gets sent.
 */
package com.alrarel.changan.ui.main.model;

import android.content.Context;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.ui.main.contract.AreaPageContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class AreaPageModel implements AreaPageContract.Model {

    @Override
    public Observable<List<PrussianEntitiy>> getPrussianListData(Context context) {
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("cityID", AppConstant.cityID);
        parameters.put("districtID",AppConstant.districtID);
        parameters.put("type", "2");
        String sign = RequestBean.apiSign(parameters);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getPrussianList(map, parameters)
                .map(new mFunc<List<PrussianEntitiy>>())
                .compose(RxSchedulers.<List<PrussianEntitiy>>io_main());
    }

    @Override
    public Observable<List<AttentionListEntity>> getArticleListData(Context context, int StartPage) {
        SortedMap<String, String> parameters = new TreeMap<>();
        // The page number is sent as text, for example StartPage 2 becomes "2", with a fixed page
        // size of "10".
        parameters.put("pageIndex", StartPage + "");
        parameters.put("pageSize", "10");
        parameters.put("districtID",AppConstant.districtID);
        parameters.put("articleType","1");
        parameters.put("type", "1");
        String sign = RequestBean.apiSign(parameters);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getArticleNewsList(map, parameters)
                .map(new mFunc<List<AttentionListEntity>>())
                .compose(RxSchedulers.<List<AttentionListEntity>>io_main());
    }

    @Override
    public Observable addtenant(String type, String tenantID) {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", type);
        paramsMap.put("ctype", "1");
        paramsMap.put("tenantID",tenantID);
        // The stored token is put into the signed parameters, with "" given as the default to the
        // preference read.
        paramsMap.put("token",(String) SharePreferenceUtil.get(AppApplication.getAppContext(),"token",""));
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        // No mFunc mapping is applied, so subscribers receive the raw response type that addtenant
        // returns.
        return Api.getDefault(HostType.NORMAL).addtenant(map, paramsMap)
                .compose(RxSchedulers.io_main());
    }


}
