/*
 * Builds the two signed requests behind the followed-items list: a paged fetch of the entries
 * already followed, and an add call for a tenant. Each method fills a key-sorted map with its
 * parameters and the stored token, and hands that map to RequestBean.apiSign. It then sends the
 * sign, plus the token as accessToken, in a second map that it builds by hand.
 */
package com.alrarel.changan.ui.mine.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.mine.contract.AttentionMyContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class AttentionMyModel implements AttentionMyContract.Model {
    @Override
    public Observable<List<AttentionInfo>> loadAlreadyAttentions(int startPage) {
        SortedMap<String, String> maps = new TreeMap<>();
        // startPage is turned into text by concatenation, so page 3 goes out as "3", while the
        // page size stays at 10.
        maps.put("pageIndex",startPage+"");
        maps.put("pageSize","10");
        maps.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        String sign= RequestBean.apiSign(maps);
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("accessToken", (String) SharePreferenceUtil.get( AppApplication.getAppContext(), "token", ""));
        return Api.getDefault(HostType.NORMAL).getAlreadyAttentionList(map,maps)
                .map(new mFunc<List<AttentionInfo>>())
                .compose(RxSchedulers.<List<AttentionInfo>>io_main());
    }

    @Override
    public Observable addtenant(String tenantID, String type) {

        SortedMap<String, String> maps = new TreeMap<>();
        maps.put("type",type);
        // ctype is fixed at "1", so only type and tenantID vary between calls.
        maps.put("ctype","1");
        maps.put("tenantID",tenantID);
        maps.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        String sign= RequestBean.apiSign(maps);
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("accessToken", (String) SharePreferenceUtil.get( AppApplication.getAppContext(), "token", ""));
        // No mFunc mapping is applied here, unlike in the list call, so subscribers receive
        // whatever addtenant emits.
        return Api.getDefault(HostType.NORMAL).addtenant(map,maps)
                .compose(RxSchedulers.io_main());
    }
}
