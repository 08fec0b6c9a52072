/*
 * Builds signed requests for a special topic: one for its article list and one that records a read
 * of it. Each method puts its parameters in a sorted map and signs that map. It then sends the
 * resulting headers and the same map through the NORMAL host, and maps and schedules the reply the
 * same way.
 */
package com.alrarel.changan.ui.news.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.news.contract.NewsDetailContract;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

/**
 * Builds the signed requests for a special topic: its articles, and the read of the topic (type
 * "2", the topic type).
 */
public class NewsDetailModel implements NewsDetailContract.Model {

    @Override
    public Observable<List<AttentionListEntity>> getOneNewsData(String specialID) {
        // TreeMap keeps the keys in sorted order, so the signature is computed over a fixed order
        // of parameters.
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("specialID", specialID);
        // The signature covers only what is in the map at this point, so any parameter must be
        // added before this line.
        Map<String, String> verDevice = RequestBean.getVerDevice(RequestBean.apiSign(parameters));
        return Api.getDefault(HostType.NORMAL)
                .getNewDetail(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable addRead(String specialID) {
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("type", "2");
        parameters.put("linkID", specialID);
        // Same signing order as above: "linkID" comes before "type" in the sorted map.
        Map<String, String> verDevice = RequestBean.getVerDevice(RequestBean.apiSign(parameters));
        return Api.getDefault(HostType.NORMAL)
                .addRead(verDevice, parameters)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }
}
