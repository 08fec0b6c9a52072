/*
 * Supplies the main screen's startup data: the area list, the districts of the current city, the
 * user's existing attentions and a version check. Every method follows the same path: key-sorted
 * TreeMap, RequestBean.apiSign, header map from RequestBean.getVerDevice, one Api call, then mFunc
 * and io_main. The city ID and the token are read when each method runs, from AppConstant and
 * shared preferences.
 */
package com.alrarel.changan.ui.main.model;

import android.content.Context;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.bean.VersionEntity;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.main.contract.MainContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class MainModel implements MainContract.Model {

    @Override
    public Observable<List<AreaLocationTable>> getAreaList() {
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("type", "2");
        String sign = RequestBean.apiSign(parameters);
        Map<String,String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getAreaList(map, parameters)
                .map(new mFunc<List<AreaLocationTable>>())
                .compose(RxSchedulers.<List<AreaLocationTable>>io_main());
    }

    @Override
    public Observable<List<AreaLocationTable>> getDistrictList(Context context) {
        SortedMap<String, String> parameters = new TreeMap<>();
        // Unlike AreaLocationModel.getDistrictList, the city comes from AppConstant rather than an
        // argument, and the list is unwrapped with mFunc instead of reading pageEntity directly.
        parameters.put("cityID", AppConstant.cityID);
        String sign = RequestBean.apiSign(parameters);
        Map<String,String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getAreaList(map, parameters)
                .map(new mFunc<List<AreaLocationTable>>())
                .compose(RxSchedulers.<List<AreaLocationTable>>io_main());
    }

    @Override
    public Observable<List<AttentionInfo>> loadAlreadyAttentions(){
        SortedMap<String, String> parameters = new TreeMap<String, String>();
        // The token is always sent here, even when the stored value is the "" default, unlike
        // AttentionModel.getAttentionList, which leaves out an empty token.
        parameters.put("token",(String)SharePreferenceUtil.get(AppApplication.getAppContext(),"token",""));
        String sign = RequestBean.apiSign(parameters);
        Map<String, String> stringMap = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getAlreadyAttentionList(stringMap, parameters)
                .map(new mFunc<List<AttentionInfo>>())
                .compose(RxSchedulers.<List<AttentionInfo>>io_main());
    }

    @Override
    public Observable<VersionEntity> checkVersion(){
        SortedMap<String, String> parameters = new TreeMap<String, String>();
        // Both keys carry fixed values, so the request and its signature input are the same on
        // every call.
        parameters.put("type", "1");
        parameters.put("appType", "1");
        String sign = RequestBean.apiSign(parameters);
        Map<String, String> stringMap = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).checkVersion(stringMap, parameters)
                .map(new mFunc<VersionEntity>())
                .compose(RxSchedulers.<VersionEntity>io_main());
    }

}
