/*
 * Relays five actions of the followed-tenants feed to the model, and each reply goes to its own
 * view callback, with every subscription kept in mRxManager. The reads (a page of the feed and the
 * recommended tenants) hand their lists to the view. The writes (follow, share and praise) drop
 * the server's reply and only signal success, so the view has to remember which article or tenant
 * it acted on.
 */
package com.alrarel.changan.ui.main.presenter;

import android.content.Context;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.ui.main.contract.AttentionContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

/**
 * The followed tenants' feed: its articles, praise, shares, follows and the recommended tenants.
 */
public class AttentionPresenter extends AttentionContract.Presenter {

    /**
     * The page passes the follow type ("1" follow, "2" unfollow) first, as the model takes it.
     */
    @Override
    public void addtenant(String type, String tenantID) {
        mRxManager.add(mModel.addtenant(type, tenantID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                // This makes the same model call as AreaPagePresenter.addtenant; only the screen
                // whose callback runs differs.
                mView.returnSuccess();
            }
        }));
    }

    @Override
    public void attentionListRequest(int page) {
        // page reaches the model unchanged.
        mRxManager.add(mModel.getAttentionList(page).subscribe(new RxSubscriber<List<AttentionListEntity>>(mView) {
            @Override
            public void onNext(List<AttentionListEntity> result) {
                mView.returnAttentionList(result);
            }
        }));
    }

    /**
     * The page passes the article's tenant icon, tenant name, title, tenantID and articleID, in
     * the model's order.
     */
    @Override
    public void addShare(String icon, String tenantName, String title, String tenantID, String articleID) {
        mRxManager.add(mModel.addShare(icon, tenantName, title, tenantID, articleID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                // No share record comes back; returnShareSuccess carries nothing.
                mView.returnShareSuccess();
            }
        }));
    }

    @Override
    public void postPraiseRequest(String articleID, String tenantID) {
        // Praise takes articleID first and then tenantID, the reverse of the last two arguments of
        // addShare.
        mRxManager.add(mModel.postPraise(articleID, tenantID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnPostPraise();
            }
        }));
    }

    @Override
    public void getPrussianListDataRequest(Context mContext) {
        // The recommended tenants go to the view as the model delivers them.
        mRxManager.add(mModel.getPrussianListData(mContext).subscribe(new RxSubscriber<List<PrussianEntitiy>>(mView) {
            @Override
            public void onNext(List<PrussianEntitiy> result) {
                mView.returnPrussianListData(result);
            }
        }));
    }
}
