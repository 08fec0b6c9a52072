/*
 * Fetches two lists for the current user: a paged list of RulesEntity items and a list of
 * PrizeInfo items. Both sign a key-sorted map holding paging values and the stored token. Each
 * passes the sign to RequestBean.getVerDevice for the header map and maps the response through
 * mFunc.
 */
package com.alrarel.changan.ui.mine.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.bean.PrizeInfo;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.ui.mine.contract.MyAnswerContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class MyAnswerModel implements MyAnswerContract.Model {
    @Override
    public Observable<List<RulesEntity>> getAnswerInfo(int startPage) {
        SortedMap<String, String> maps = new TreeMap<>();
        // Pages hold 10 items, and startPage is sent as its decimal text, so 0 becomes "0".
        maps.put("pageIndex",startPage+"");
        maps.put("pageSize","10");
        maps.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        String sign= RequestBean.apiSign(maps);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return  Api.getDefault(HostType.NORMAL).getMyPeriods(map,maps)
                .map(new mFunc<List<RulesEntity>>())
                .compose(RxSchedulers.<List<RulesEntity>>io_main());
    }

    @Override
    public Observable<List<PrizeInfo>> getMyPrize() {
        SortedMap<String, String> maps = new TreeMap<>();
        // getMyPrize takes no page argument: pageIndex and pageSize are both fixed at "0" and
        // still signed with the token. Every call therefore sends the same parameters for a given
        // token.
        maps.put("pageIndex","0");
        maps.put("pageSize","0");
        maps.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        String sign= RequestBean.apiSign(maps);
        Map<String, String> map =RequestBean.getVerDevice(sign);
        return  Api.getDefault(HostType.NORMAL).getMyPrize(map,maps)
                .map(new mFunc<List<PrizeInfo>>())
                .compose(RxSchedulers.<List<PrizeInfo>>io_main());
    }
}
