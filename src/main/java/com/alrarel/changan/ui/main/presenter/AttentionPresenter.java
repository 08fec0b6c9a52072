package com.alrarel.changan.ui.main.presenter;

import android.content.Context;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.ui.main.contract.AttentionContract;

import java.util.List;

import rx.Subscriber;

/**
 * The followed tenants' feed: its articles, praise, shares, follows and the recommended tenants.
 */
public class AttentionPresenter extends AttentionContract.Presenter {

    /**
     * The page passes the follow type ("1" follow, "2" unfollow) first, as the model takes it.
     */
    @Override
    public void addtenant(String type, String tenantID) {
        mRxManager.add(mModel.addtenant(type, tenantID).subscribe(new Subscriber<Object>() {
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
            public void onNext(Object result) {
                mView.returnSuccess();
            }
        }));
    }

    @Override
    public void attentionListRequest(int page) {
        mRxManager.add(mModel.getAttentionList(page).subscribe(new Subscriber<List<AttentionListEntity>>() {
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
        mRxManager.add(mModel.addShare(icon, tenantName, title, tenantID, articleID).subscribe(new Subscriber<Object>() {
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
            public void onNext(Object result) {
                mView.returnShareSuccess();
            }
        }));
    }

    @Override
    public void postPraiseRequest(String articleID, String tenantID) {
        mRxManager.add(mModel.postPraise(articleID, tenantID).subscribe(new Subscriber<Object>() {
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
            public void onNext(Object result) {
                mView.returnPostPraise();
            }
        }));
    }

    @Override
    public void getPrussianListDataRequest(Context mContext) {
        mRxManager.add(mModel.getPrussianListData(mContext).subscribe(new Subscriber<List<PrussianEntitiy>>() {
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
            public void onNext(List<PrussianEntitiy> result) {
                mView.returnPrussianListData(result);
            }
        }));
    }
}
