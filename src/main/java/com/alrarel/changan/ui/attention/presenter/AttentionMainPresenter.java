/*
 * Runs every request of the attention tab through the model. The article lists, followed list and
 * tenant list each go to their own return method. The follow, share, collect and praise actions
 * type their results as Object, never read them, and report only through no-argument callbacks.
 * Every subscription is added to mRxManager, and the presenter holds no state between calls, so
 * the view must remember what each action was about.
 */
package com.alrarel.changan.ui.attention.presenter;

import android.content.Context;

import com.alrarel.changan.bean.AttentionArticleEntity;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.ui.attention.contract.AttentionMainContract;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

/**
 * The attention tab: the followed tenants' articles, the followed and recommended tenants, and
 * follow, praise, share and collect.
 */
public class AttentionMainPresenter extends AttentionMainContract.Presenter {

    @Override
    public void attentionListRequest(int pageIndex) {
        // pageIndex is passed through unchanged; the model decides which index is the first page.
        mRxManager.add(mModel.getAttentionList(pageIndex).subscribe(new RxSubscriber<List<AttentionListEntity>>(mView) {
            @Override
            public void onNext(List<AttentionListEntity> result) {
                mView.returnAttentionList(result);
            }
        }));
    }

    @Override
    public void tenantAritcleRequest(int pageIndex) {
        // A separate request from attentionListRequest, with its own page index, its own model
        // call and its own view callback.
        mRxManager.add(mModel.loadTenantAritcle(pageIndex).subscribe(new RxSubscriber<List<AttentionArticleEntity>>(mView) {
            @Override
            public void onNext(List<AttentionArticleEntity> result) {
                mView.returnTenantAritcle(result);
            }
        }));
    }

    @Override
    public void lodeAttentionRequest() {
        // Takes no page, so the whole list arrives in one call, unlike lodeAlreayAttentionRequest.
        mRxManager.add(mModel.loadAttentions().subscribe(new RxSubscriber<List<AttentionInfo>>(mView) {
            @Override
            public void onNext(List<AttentionInfo> result) {
                mView.returnAttentions(result);
            }
        }));
    }

    @Override
    public void lodeAlreayAttentionRequest(int pageIndex) {
        // Paged: each call yields one page, and the view decides whether to append it or replace
        // the list.
        mRxManager.add(mModel.loadAlreadyAttentions(pageIndex).subscribe(new RxSubscriber<List<AttentionInfo>>(mView) {
            @Override
            public void onNext(List<AttentionInfo> result) {
                mView.returnAlreadyAttentions(result);
            }
        }));
    }

    /**
     * The page passes the tenantID first, then the follow type ("1" follow, "2" unfollow).
     */
    @Override
    public void addtenant(String tenantID, String type) {
        // returnSuccess carries no data, so the view must keep track of which tenant and which
        // type it asked for.
        mRxManager.add(mModel.addtenant(tenantID, type).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnSuccess();
            }
        }));
    }

    /**
     * The page passes the article's tenant icon, tenant name, title, tenantID and articleID, in
     * the model's order.
     */
    @Override
    public void addShare(String icon, String tenantName, String title, String tenantID, String articleID) {
        // The result is not read; returnShareSuccess only means the request reached onNext.
        mRxManager.add(mModel.addShare(icon, tenantName, title, tenantID, articleID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnShareSuccess();
            }
        }));
    }

    /**
     * The page passes the collect type, then the tenantID and the articleID, in the model's order.
     */
    @Override
    public void addCollection(String type, String tenantID, String articleID) {
        // returnCollectSuccess has no arguments, so one callback serves every collect type.
        mRxManager.add(mModel.addCollection(type, tenantID, articleID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnCollectSuccess();
            }
        }));
    }

    /**
     * The page passes the articleID, then the article's tenantID.
     */
    @Override
    public void postPraiseRequest(String articleID, String tenantID) {
        // returnPostPraise carries no count, so the view shows the change on its own.
        mRxManager.add(mModel.postPraise(articleID, tenantID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnPostPraise();
            }
        }));
    }

    @Override
    public void getPrussianListDataRequest(Context context) {
        // The context is handed to the model with the request, and the view receives the
        // PrussianEntitiy list as returned.
        mRxManager.add(mModel.getPrussianListData(context).subscribe(new RxSubscriber<List<PrussianEntitiy>>(mView) {
            @Override
            public void onNext(List<PrussianEntitiy> result) {
                mView.returnPrussianListData(result);
            }
        }));
    }
}
