/*
 * Requests one page of FAQ entries of a given type. It signs the paging and type parameters and
 * sends the sign through RequestBean.getVerDevice, and the response is mapped through mFunc into a
 * list of FaqEntity.
 */
package com.alrarel.changan.ui.mine.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.bean.FaqEntity;
import com.alrarel.changan.ui.mine.contract.FaqContract;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class FaqModel implements FaqContract.Model {
    @Override
    public Observable<List<FaqEntity>> getFaqList(String type, int startPage) {
        // No token is sent here; only the paging and type values are signed. pageSize is fixed at
        // "10", and startPage 4 is sent as "4".
        SortedMap<String,String> mapParamers = new TreeMap<>();
        mapParamers.put("pageIndex",startPage+"");
        mapParamers.put("pageSize","10");
        // type is stored as passed. A null type goes into the TreeMap as a value, which TreeMap
        // permits, and is then part of what apiSign receives.
        mapParamers.put("type",type);
        String sign = RequestBean.apiSign(mapParamers);
        Map<String,String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getFaqustion(map,mapParamers)
                .map(new mFunc<List<FaqEntity>>())
                .compose(RxSchedulers.<List<FaqEntity>>io_main());
    }
}
