/*
 * Forwards three area-page actions to the model and sends each reply to the view: a page of
 * articles goes to returnArticleListData, the tenant list to returnPrussianListData, and a follow
 * change to returnSuccess. Each subscription is kept in mRxManager, and failures fall to
 * RxSubscriber, since no onError is given here.
 */
package com.alrarel.changan.ui.main.presenter;

import android.content.Context;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.ui.main.contract.AreaPageContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

/**
 * The area page: its articles, its tenants and following them.
 */
public class AreaPagePresenter extends AreaPageContract.Presenter {

    @Override
    public void getArticleListDataRequest(Context mContext, int page) {
        mRxManager.add(mModel.getArticleListData(mContext, page).subscribe(new RxSubscriber<List<AttentionListEntity>>(mView) {
            @Override
            public void onNext(List<AttentionListEntity> result) {
                mView.returnArticleListData(result);
            }
        }));
    }

    /**
     * The page passes the follow type ("1" follow, "2" unfollow) first, as the model takes it.
     */
    @Override
    public void addtenant(String type, String tenantID) {
        mRxManager.add(mModel.addtenant(type, tenantID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                // The reply body is ignored, so the view learns only that the call succeeded, not
                // which type was applied.
                mView.returnSuccess();
            }
        }));
    }

    @Override
    public void getPrussianListDataRequest(Context mContext) {
        mRxManager.add(mModel.getPrussianListData(mContext).subscribe(new RxSubscriber<List<PrussianEntitiy>>(mView) {
            @Override
            public void onNext(List<PrussianEntitiy> result) {
                mView.returnPrussianListData(result);
            }
        }));
    }
}
