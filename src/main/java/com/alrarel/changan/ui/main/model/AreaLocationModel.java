/*
 * Loads location lists for an area picker: a top-level area list and the districts of a given
 * city. Both methods sign a key-sorted parameter map, turn the signature into the header map with
 * RequestBean.getVerDevice, and call the same getAreaList endpoint. Only the parameters and the
 * way the response body is unwrapped differ.
 */
package com.alrarel.changan.ui.main.model;

import android.content.Context;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.ui.main.contract.AreaLocationContract;
import com.alrarel.common.basebean.BaseRespose;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;
import rx.functions.Func1;

public class AreaLocationModel implements AreaLocationContract.Model {
    @Override
    public Observable<List<AreaLocationTable>> getAreaList() {
        SortedMap<String, String> parameters = new TreeMap<>();
        // Only the fixed type key is sent here, while getDistrictList sends cityID instead; that
        // key choice is all that separates the two requests.
        parameters.put("type", "2");
        String sign = RequestBean.apiSign(parameters);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getAreaList(map, parameters)
                .map(new mFunc<List<AreaLocationTable>>())
                .compose(RxSchedulers.<List<AreaLocationTable>>io_main());
    }

    @Override
    public Observable<List<AreaLocationTable>> getDistrictList(Context context, String cityID) {
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("cityID", cityID);
        String sign = RequestBean.apiSign(parameters);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getAreaList(map, parameters)
                .map(new Func1<BaseRespose<List<AreaLocationTable>>, List<AreaLocationTable>>() {
                    @Override
                    public List<AreaLocationTable> call(BaseRespose<List<AreaLocationTable>> response) {
                        // Unwraps by reading the response's pageEntity field directly rather than
                        // through mFunc, so whatever that field holds, null included, is passed on
                        // as the list.
                        return response.pageEntity;
                    }
                }).compose(RxSchedulers.<List<AreaLocationTable>>io_main());
    }
}
