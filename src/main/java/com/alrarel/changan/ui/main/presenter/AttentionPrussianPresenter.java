/*
 * Serves the tenant-tag screen with two requests. getTenantTags loads the tags, and
 * getSingleTagsInfo loads one page of tenants for the filters in params. Results go to
 * returnTenantTags and returnSingleTagsInfo, and each subscription is kept in mRxManager.
 */
package com.alrarel.changan.ui.main.presenter;

import com.alrarel.changan.bean.TenantTags;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.main.contract.AttentionPrussianContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;
import java.util.SortedMap;

/**
 * The tenant tags of the area, and the tenants of one tag.
 */
public class AttentionPrussianPresenter extends AttentionPrussianContract.Presenter {

    @Override
    public void getSingleTagsInfo(SortedMap<String, String> params, int page) {
        mRxManager.add(mModel.getSingleTagsInfo(params, page).subscribe(new RxSubscriber<List<AttentionInfo>>(mView) {
            @Override
            public void onNext(List<AttentionInfo> result) {
                mView.returnSingleTagsInfo(result);
            }
        }));
    }

    @Override
    public void getTenantTags() {
        mRxManager.add(mModel.getTenantTags().subscribe(new RxSubscriber<List<TenantTags>>(mView) {
            @Override
            public void onNext(List<TenantTags> result) {
                mView.returnTenantTags(result);
            }
        }));
    }
}
