package com.alrarel.changan.ui.main.presenter;

import com.alrarel.changan.bean.TenantTags;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.main.contract.AttentionPrussianContract;

import java.util.List;
import java.util.SortedMap;

import rx.Subscriber;

/**
 * The tenant tags of the area, and the tenants of one tag.
 */
public class AttentionPrussianPresenter extends AttentionPrussianContract.Presenter {

    @Override
    public void getSingleTagsInfo(SortedMap<String, String> params, int page) {
        mRxManager.add(mModel.getSingleTagsInfo(params, page).subscribe(new Subscriber<List<AttentionInfo>>() {
            @Override
            public void onCompleted() {
                mView.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.stopLoading();
                mView.showErrorTip(e.getMessage());
            }

            @Override
            public void onNext(List<AttentionInfo> result) {
                mView.returnSingleTagsInfo(result);
            }
        }));
    }

    @Override
    public void getTenantTags() {
        mRxManager.add(mModel.getTenantTags().subscribe(new Subscriber<List<TenantTags>>() {
            @Override
            public void onCompleted() {
                mView.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.stopLoading();
                mView.showErrorTip(e.getMessage());
            }

            @Override
            public void onNext(List<TenantTags> result) {
                mView.returnTenantTags(result);
            }
        }));
    }
}
