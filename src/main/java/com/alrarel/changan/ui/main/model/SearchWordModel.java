/*
 * Builds the search requests and the add-tenant request, each returned as an Observable. Both
 * searches send the same search text, city and district. Type 1 goes to getSearchList and yields
 * AttentionInfo items, and type 2 goes to getSearchInforamtionList and yields AttentionListEntity
 * items. addtenant signs the tenant ID, type and stored token and returns the response without the
 * mFunc mapping the searches use.
 */
package com.alrarel.changan.ui.main.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.main.contract.SearchWordContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class SearchWordModel implements SearchWordContract.Model {

    @Override
    public Observable<List<AttentionInfo>> getSearchWordListData(String search) {
        SortedMap<String, String> mSortedMap = new TreeMap<>();
        // type 1 distinguishes this request from the type 2 information search in
        // getInformationListData, which otherwise sends identical parameters.
        mSortedMap.put("type", "1");
        mSortedMap.put("search", search);
        mSortedMap.put("cityID", AppConstant.cityID);
        mSortedMap.put("districtID", AppConstant.districtID);
        String sign = RequestBean.apiSign(mSortedMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);

        return Api.getDefault(HostType.NORMAL).getSearchList(map, mSortedMap)
                .map(new mFunc<List<AttentionInfo>>())
                .compose(RxSchedulers.<List<AttentionInfo>>io_main());
    }

    @Override
    public Observable<List<AttentionListEntity>> getInformationListData(String search) {
        SortedMap<String, String> mSortedMap = new TreeMap<>();
        mSortedMap.put("type", "2");
        mSortedMap.put("search", search);
        mSortedMap.put("cityID", AppConstant.cityID);
        mSortedMap.put("districtID", AppConstant.districtID);
        String sign = RequestBean.apiSign(mSortedMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);

        return Api.getDefault(HostType.NORMAL).getSearchInforamtionList(map, mSortedMap)
                .map(new mFunc<List<AttentionListEntity>>())
                .compose(RxSchedulers.<List<AttentionListEntity>>io_main());
    }

    /**
     * Returns a raw Observable, so callers receive the API's emissions without mFunc unwrapping.
     */
    @Override
    public Observable addtenant(String tenantID, String type) {
        SortedMap<String, String> mSortedMap = new TreeMap<>();
        mSortedMap.put("type", type);
        // ctype is fixed at 1, while type comes from the caller.
        mSortedMap.put("ctype", "1");
        mSortedMap.put("tenantID", tenantID);

        // the token is added to the request parameters themselves before signing
        // When no token is stored, an empty string is signed and sent.
        mSortedMap.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        // Computed after the token is put, so the token is covered by the sign.
        String sign = RequestBean.apiSign(mSortedMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).addtenant(map, mSortedMap)
                .compose(RxSchedulers.io_main());
    }
}
