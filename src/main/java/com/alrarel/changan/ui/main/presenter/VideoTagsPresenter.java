/*
 * Loads the video tags from the model and hands them to returnVideoTagsListData, which builds one
 * page per tag. The subscription is kept in mRxManager.
 */
package com.alrarel.changan.ui.main.presenter;

import com.alrarel.changan.bean.TenantTags;
import com.alrarel.changan.ui.main.contract.VideoTagsContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

/**
 * The video tab's tags.
 */
public class VideoTagsPresenter extends VideoTagsContract.Presenter {

    @Override
    public void getVideoTagsListRequest() {
        mRxManager.add(mModel.getVideoTagsListData().subscribe(new RxSubscriber<List<TenantTags>>(mView) {
            @Override
            public void onNext(List<TenantTags> result) {
                mView.returnVideoTagsListData(result);
            }
        }));
    }
}
