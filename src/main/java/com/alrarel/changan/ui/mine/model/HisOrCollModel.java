/*
 * Loads paged browsing history and paged collections with identical request building, differing
 * only in which Api endpoint is called. Each method puts the page number and a fixed page size of
 * 5 into a key-sorted map, adds the stored token only when one is present, and signs the map. It
 * then sends the sign together with the token as accessToken. Results are mapped through mFunc
 * into AttentionListEntity lists.
 */
package com.alrarel.changan.ui.mine.model;

import android.text.TextUtils;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.mine.contract.HisOrCollContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class HisOrCollModel implements HisOrCollContract.Model {
    @Override
    public Observable<List<AttentionListEntity>> getHistoryInfo(int startPage) {
        SortedMap<String, String> maps = new TreeMap<>();
        maps.put("pageIndex",startPage+"");
        maps.put("pageSize","5");
        // The token joins the signed parameters only when it is non-empty, so a request without a
        // stored token is signed over pageIndex and pageSize alone. accessToken below is still set
        // from the same preference either way.
        if(!TextUtils.isEmpty((String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""))){
            maps.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        }
        String sign= RequestBean.apiSign(maps);
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("accessToken", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        return  Api.getDefault(HostType.NORMAL).getHistoryList(map,maps)
                .map(new mFunc<List<AttentionListEntity>>())
                .compose(RxSchedulers.<List<AttentionListEntity>>io_main());
    }

    @Override
    public Observable<List<AttentionListEntity>> getCollectionInfo(int startPage) {
        SortedMap<String, String> maps = new TreeMap<>();
        maps.put("pageIndex",startPage+"");
        maps.put("pageSize","5");
        // The same conditional token rule applies as in getHistoryInfo. The two methods build
        // identical maps, so startPage 2 yields pageIndex "2" and pageSize "5" in both.
        if(!TextUtils.isEmpty((String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""))){
            maps.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        }
        String sign= RequestBean.apiSign(maps);
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("accessToken", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        return  Api.getDefault(HostType.NORMAL).getCollectionList(map,maps)
                .map(new mFunc<List<AttentionListEntity>>())
                .compose(RxSchedulers.<List<AttentionListEntity>>io_main());
    }
}
