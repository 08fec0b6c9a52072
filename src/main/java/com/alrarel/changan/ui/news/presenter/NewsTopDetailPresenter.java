/*
 * Drives an article's detail page by forwarding each request to the model and calling one view
 * method per result. Read, loading and checking results are passed on to the view. Write requests
 * report only success. Two addtenant overloads, told apart by their argument count, report to
 * different view callbacks. This lets the page tell a recommended tenant's follow apart from the
 * article tenant's follow. The argument order differs between methods, so callers must match each
 * signature.
 */
package com.alrarel.changan.ui.news.presenter;

import android.content.Context;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianDetailEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.ui.news.contract.NewsDetailTopContract;
import com.alrarel.common.baserx.RxSubscriber;
import java.util.List;

/**
 * An article's detail page: the article, its suggestions and recommended tenants, whether its tenant
 * is followed, and read, praise, collect, share and follow.
 */
@SuppressWarnings("unchecked")
public class NewsTopDetailPresenter extends NewsDetailTopContract.Presenter {

    @Override
    public void getTopDetailRequest(String type, String postId) {
        // The type comes before the post id here; the video presenters pass them the other way
        // round.
        mRxManager.add(mModel.getTopDetailData(type, postId).subscribe(new RxSubscriber<TopDetailEntity>(mView) {
            @Override
            public void onNext(TopDetailEntity result) {
                mView.returnTopDetailData(result);
            }
        }));
    }

    @Override
    public void getSuggestListRequest(String postId) {
        // Suggestions are looked up by post id alone.
        mRxManager.add(mModel.getSuggestData(postId).subscribe(new RxSubscriber<List<AttentionListEntity>>(mView) {
            @Override
            public void onNext(List<AttentionListEntity> result) {
                mView.returnSuggestListData(result);
            }
        }));
    }

    @Override
    public void getPrussianListDataRequest(Context context, String tenantId) {
        // The tenant's list arrives as PrussianEntitiy items.
        mRxManager.add(mModel.getPrussianListData(context, tenantId).subscribe(new RxSubscriber<List<PrussianEntitiy>>(mView) {
            @Override
            public void onNext(List<PrussianEntitiy> result) {
                mView.returnPrussianListData(result);
            }
        }));
    }

    @Override
    public void postPraiseRequest(String type, String postId, String tenantId) {
        // The post id comes before the tenant id here, while addRead and addCollection take the
        // tenant first.
        mRxManager.add(mModel.postPraise(type, postId, tenantId).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnPostPraise();
            }
        }));
    }

    @Override
    public void addRead(String type, String tenantId, String postId) {
        // The tenant id comes before the post id.
        mRxManager.add(mModel.addRead(type, tenantId, postId).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnReadSuccess();
            }
        }));
    }

    @Override
    public void addShare(String type, String icon, String tenantName, String title, String tenantID, String articleID) {
        // The reply content is dropped.
        mRxManager.add(mModel.addShare(type, icon, tenantName, title, tenantID, articleID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnShareSuccess();
            }
        }));
    }

    /**
     * Follows ("1") or unfollows ("2") a recommended tenant.
     */
    @Override
    public void addtenant(String type, String tenantId) {
        // Two arguments mean a recommended tenant, and the view hears back through
        // returnSuccessRecommend.
        mRxManager.add(mModel.addtenant(type, tenantId).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnSuccessRecommend();
            }
        }));
    }

    /**
     * Follows ("1") or unfollows ("2") the article's own tenant.
     */
    @Override
    public void addtenant(String postId, String type, String tenantId) {
        // Three arguments mean the article's own tenant, and the view hears back through
        // returnSuccess.
        mRxManager.add(mModel.addtenant(postId, type, tenantId).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnSuccess();
            }
        }));
    }

    @Override
    public void isAttention(String tenantId) {
        // The follow state arrives as a PrussianDetailEntity and is passed through unchanged.
        mRxManager.add(mModel.isAttention(tenantId).subscribe(new RxSubscriber<PrussianDetailEntity>(mView) {
            @Override
            public void onNext(PrussianDetailEntity result) {
                mView.returnAttetion(result);
            }
        }));
    }

    @Override
    public void addCollection(String type, String tenantId, String postId) {
        // The tenant id comes before the post id; the view only learns of success.
        mRxManager.add(mModel.addCollection(type, tenantId, postId).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnCollectSuccess();
            }
        }));
    }
}
