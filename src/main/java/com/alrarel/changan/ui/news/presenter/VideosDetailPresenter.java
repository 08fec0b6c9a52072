/*
 * Drives a video's page by forwarding the detail, suggestion and action requests to the model.
 * Loaded results go to the view, and actions report only success. Several argument orders differ
 * from those of the article page, so callers must follow each signature here.
 */
package com.alrarel.changan.ui.news.presenter;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.ui.news.contract.VideoDetailContract;
import com.alrarel.common.baserx.RxSubscriber;
import java.util.List;

/**
 * A video's page: the video, its suggestions, and read, praise, share and follow. The arguments go
 * to the model in the order the page passes them.
 */
@SuppressWarnings("unchecked")
public class VideosDetailPresenter extends VideoDetailContract.Presenter {

    @Override
    public void getVideoDetailRequest(String articleID, String type) {
        // The article id comes before the type, the reverse of NewsTopDetailPresenter's
        // getTopDetailRequest.
        mRxManager.add(mModel.getVideoDetialData(articleID, type).subscribe(new RxSubscriber<TopDetailEntity>(mView) {
            @Override
            public void onNext(TopDetailEntity result) {
                mView.returnVideoDetailData(result);
            }
        }));
    }

    @Override
    public void getVideoSuggestListRequest(String tagID, String articleID) {
        // Suggestions are looked up by tag and article, not by post id alone as on the article
        // page.
        mRxManager.add(mModel.getSuggestData(tagID, articleID).subscribe(new RxSubscriber<List<AttentionListEntity>>(mView) {
            @Override
            public void onNext(List<AttentionListEntity> result) {
                mView.returnSuggestListData(result);
            }
        }));
    }

    @Override
    public void postPraiseRequest(String articleID, String tenantID) {
        // Praise takes only the article and tenant, with no type as on the article page.
        mRxManager.add(mModel.postPraise(articleID, tenantID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnPostPraise();
            }
        }));
    }

    @Override
    public void addRead(int duration, String icon, String title, String tenantName, String tenantID, String articleID) {
        // Read takes the duration first, as on the video list pages.
        mRxManager.add(mModel.addRead(duration, icon, title, tenantName, tenantID, articleID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnReadSuccess();
            }
        }));
    }

    @Override
    public void addShare(String icon, String tenantName, String title, String tenantID, String articleID) {
        // The share reply is dropped.
        mRxManager.add(mModel.addShare(icon, tenantName, title, tenantID, articleID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnShareSuccess();
            }
        }));
    }

    @Override
    public void addtenant(String type, String articleID, String tenantID) {
        // The type comes first, then the article and the tenant.
        mRxManager.add(mModel.addtenant(type, articleID, tenantID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnSuccess();
            }
        }));
    }
}
