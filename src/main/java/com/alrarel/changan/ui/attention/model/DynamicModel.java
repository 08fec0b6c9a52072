/*
 * Fetches one page of a single department's article list. It signs a sorted parameter map, sends
 * it through the Api NORMAL host, unwraps the list with mFunc and composes io_main before
 * returning.
 */
package com.alrarel.changan.ui.attention.model;

import android.content.Context;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.attention.contract.DynamicContract;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class DynamicModel implements DynamicContract.Model{
    @Override
    public Observable<List<AttentionListEntity>> getArticleListData(Context context, int pos, String tentantID) {
        // pos is used as the page index, so 3 is sent as "3", with 10 items per page. articleType
        // is fixed at "1" and no token is sent, so the result does not depend on login.
        SortedMap<String,String> paramsMap = new TreeMap<String, String>();
        paramsMap.put("pageIndex",pos+"");
        paramsMap.put("pageSize","10");
        paramsMap.put("tenantID",tentantID);
        paramsMap.put("articleType","1");
        String sign = RequestBean.apiSign(paramsMap);
        Map<String,String> map = RequestBean.getVerDevice(sign);
        Observable observable = Api.getDefault(HostType.NORMAL).getArticlePrussianList(map,paramsMap).map(new mFunc<List<AttentionListEntity>>());
        return observable.compose(RxSchedulers.io_main());
    }

}
