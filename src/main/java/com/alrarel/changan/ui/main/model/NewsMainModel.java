/*
 * Supplies the channel and area data for the news main screen as RxJava Observables. The user's
 * own channel list comes from a local cache, with a static channel table as the fallback. The
 * area, district and extra-channel lists are fetched from the server. Each server call signs its
 * sorted parameter map with RequestBean, builds the header map from that sign, maps the response
 * through mFunc and applies RxSchedulers.io_main().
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
import com.alrarel.changan.bean.ChannelNameEntity;
import com.alrarel.changan.db.NewsChannelTableManager;
import com.alrarel.changan.ui.main.contract.NewsMainContract;
import com.alrarel.common.baserx.RxSchedulers;
import com.alrarel.common.commonutils.ACache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;
import rx.Subscriber;

public class NewsMainModel implements NewsMainContract.Model {

    @Override
    public Observable<List<ChannelNameEntity>> lodeMineNewsChannels() {
        return Observable.create(new Observable.OnSubscribe<List<ChannelNameEntity>>() {
            @Override
            public void call(Subscriber<? super List<ChannelNameEntity>> subscriber) {
                // The cache lookup runs at subscription, not when this method is called, because
                // Observable.create defers the body; each subscriber gets exactly one list and
                // then completion.
                ArrayList<ChannelNameEntity> mNewsChannelTableList = (ArrayList<ChannelNameEntity>) ACache.get(AppApplication.getAppContext()).getAsObject("CHANNEL_MINE");
                if (mNewsChannelTableList == null) {
                    // Fallback used when nothing is cached under CHANNEL_MINE.
                    mNewsChannelTableList = (ArrayList) NewsChannelTableManager.loadNewsChannelsStatic();
                }
                subscriber.onNext(mNewsChannelTableList);
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.<List<ChannelNameEntity>>io_main());
    }

    @Override
    public Observable<List<AreaLocationTable>> getAreaList() {
        // type 2 is the only parameter; the same getAreaList endpoint serves districts in
        // getDistrictList, which sends a cityID parameter instead.
        SortedMap<String, String> mSortedMap = new TreeMap<>();
        mSortedMap.put("type", "2");
        String sign = RequestBean.apiSign(mSortedMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getAreaList(map, mSortedMap)
                .map(new mFunc<List<AreaLocationTable>>())
                .compose(RxSchedulers.<List<AreaLocationTable>>io_main());
    }

    @Override
    public Observable<List<AreaLocationTable>> getDistrictList(Context context) {
        SortedMap<String, String> mSortedMap = new TreeMap<>();
        // The city is read from the global AppConstant.cityID when this method is called, so it
        // must already be set.
        mSortedMap.put("cityID", AppConstant.cityID);
        String sign = RequestBean.apiSign(mSortedMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getAreaList(map, mSortedMap)
                .map(new mFunc<List<AreaLocationTable>>())
                .compose(RxSchedulers.<List<AreaLocationTable>>io_main());
    }

    @Override
    public Observable<List<ChannelNameEntity>> lodeMoreNewsChannels() {
        // There are no request parameters, so the sign comes from apiNoParamers and getChannelName
        // receives only the header map.
        String sign = RequestBean.apiNoParamers();
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getChannelName(map)
                .map(new mFunc<List<ChannelNameEntity>>())
                .compose(RxSchedulers.<List<ChannelNameEntity>>io_main());
    }


}
