/*
 * Fetches one page of the article list for a navigation channel as an Observable, scoped to the
 * current city and district from AppConstant. Page size is fixed at ten items, and the page index
 * is passed through as given.
 */
package com.alrarel.changan.ui.main.model;

import android.content.Context;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.main.contract.OtherChannelContract;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class OtherChannelModel implements OtherChannelContract.Model {

    @Override
    public Observable<List<AttentionListEntity>> getArticleListData(Context context, String naviID, int startPage) {
        SortedMap<String, String> mSortedMap = new TreeMap<>();
        mSortedMap.put("pageIndex", startPage + "");
        mSortedMap.put("pageSize", "10");
        mSortedMap.put("cityID", AppConstant.cityID);
        mSortedMap.put("districtID", AppConstant.districtID);
        mSortedMap.put("naviID", naviID);
        // All five parameters must be in the map before this line, because the sign is computed
        // from its contents here; the TreeMap keeps them in key order cityID, districtID, naviID,
        // pageIndex, pageSize.
        String sign = RequestBean.apiSign(mSortedMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);

        return Api.getDefault(HostType.NORMAL).getArticleNewsList(map, mSortedMap)
                .map(new mFunc<List<AttentionListEntity>>())
                .compose(RxSchedulers.<List<AttentionListEntity>>io_main());
    }
}
