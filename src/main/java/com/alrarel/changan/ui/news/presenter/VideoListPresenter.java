/*
 * Forwards a tag's video list requests and the video actions to the model. It passes list results
 * on to the view and signals success for writes. It has the same shape as VideosPrussianPresenter
 * except that the list is keyed by a tag.
 */
package com.alrarel.changan.ui.news.presenter;

import android.content.Context;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.news.contract.VideosListContract;
import com.alrarel.common.baserx.RxSubscriber;
import java.util.List;

/**
 * The videos of one tag, and read, share and follow. The arguments go to the model in the order the
 * page passes them.
 */
@SuppressWarnings("unchecked")
public class VideoListPresenter extends VideosListContract.Presenter {

    @Override
    public void getVideoListDataRequest(Context context, int pageIndex, String tagID) {
        // The context, page and tag are passed through to the model.
        mRxManager.add(mModel.getVideoListData(context, pageIndex, tagID).subscribe(new RxSubscriber<List<AttentionListEntity>>(mView) {
            @Override
            public void onNext(List<AttentionListEntity> result) {
                mView.returnVideoListData(result);
            }
        }));
    }

    @Override
    public void addRead(int duration, String icon, String title, String tenantName, String tenantID, String articleID) {
        // The duration is the only int and comes first; the rest are strings in the page's order.
        mRxManager.add(mModel.addRead(duration, icon, title, tenantName, tenantID, articleID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnReadSuccess();
            }
        }));
    }

    @Override
    public void addShare(String icon, String tenantName, String title, String tenantID, String articleID) {
        // Same argument order as addRead, without the duration.
        mRxManager.add(mModel.addShare(icon, tenantName, title, tenantID, articleID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnShareSuccess();
            }
        }));
    }

    @Override
    public void addtenant(String type, String articleID, String tenantID) {
        // The type comes first here, unlike in NewsTopDetailPresenter's three-argument overload,
        // which puts the post id first.
        mRxManager.add(mModel.addtenant(type, articleID, tenantID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnSuccess();
            }
        }));
    }
}
