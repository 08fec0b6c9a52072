package com.alrarel.changan.ui.main.presenter;

import com.alrarel.changan.bean.TenantTags;
import com.alrarel.changan.ui.main.contract.VideoTagsContract;

import java.util.List;

import rx.Subscriber;

/**
 * The video tab's tags.
 */
public class VideoTagsPresenter extends VideoTagsContract.Presenter {

    @Override
    public void getVideoTagsListRequest() {
        mRxManager.add(mModel.getVideoTagsListData().subscribe(new Subscriber<List<TenantTags>>() {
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
                mView.returnVideoTagsListData(result);
            }
        }));
    }
}
