/*
 * Loads the user's submitted suggestions one page of 10 at a time, signing pageIndex, pageSize and
 * the stored token. It sends the sign, and the token as accessToken, in a hand-built map instead
 * of using RequestBean.getVerDevice.
 */
package com.alrarel.changan.ui.mine.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.bean.SuggestEntity;
import com.alrarel.changan.ui.mine.contract.MySuggestContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class MySuggestModel implements MySuggestContract.Model {
    @Override
    public Observable<List<SuggestEntity>> getSuggestList(int pageIndex) {
        SortedMap<String, String> maps = new TreeMap<>();
        maps.put("pageIndex",pageIndex+"");
        maps.put("pageSize","10");
        // The token is read from preferences twice: here for the signed map and below for
        // accessToken. Both reads use the same key, so they match unless the preference changes
        // between them.
        maps.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        String sign= RequestBean.apiSign(maps);
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("accessToken", (String) SharePreferenceUtil.get( AppApplication.getAppContext(), "token", ""));
        return  Api.getDefault(HostType.NORMAL).getSuggestList(map,maps)
                .map(new mFunc<List<SuggestEntity>>())
                .compose(RxSchedulers.<List<SuggestEntity>>io_main());
    }
}
