/*
 * Fetches the video tag list for the current district as an Observable. The only parameter is
 * AppConstant.districtID, read when getVideoTagsListData is called. It is signed with RequestBean
 * and sent to getVideoTagsList with the header map built from that sign, and the response is
 * mapped through mFunc into TenantTags.
 */
package com.alrarel.changan.ui.main.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.TenantTags;
import com.alrarel.changan.ui.main.contract.VideoTagsContract;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class VideoTagsModel implements VideoTagsContract.Model {

    @Override
    public Observable<List<TenantTags>> getVideoTagsListData() {
        SortedMap<String, String> mSortedMap = new TreeMap<>();
        mSortedMap.put("districtID", AppConstant.districtID);
        String sign = RequestBean.apiSign(mSortedMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);

        return Api.getDefault(HostType.NORMAL).getVideoTagsList(map, mSortedMap)
                .map(new mFunc<List<TenantTags>>())
                .compose(RxSchedulers.<List<TenantTags>>io_main());
    }
}
