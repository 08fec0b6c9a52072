package com.alrarel.changan.ui.news.presenter;

import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.ui.news.contract.BillboardContract;

import rx.Subscriber;

/**
 * A billboard (公示) article, and its share.
 */
@SuppressWarnings("unchecked")
public class BillboardPresenter extends BillboardContract.Presenter {

    @Override
    public void getTopDetailRequest(String type, String articleID) {
        mRxManager.add(mModel.getTopDetailData(type, articleID).subscribe(new Subscriber<TopDetailEntity>() {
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
            public void onNext(TopDetailEntity result) {
                mView.returnTopDetailData(result);
            }
        }));
    }

    @Override
    public void addShare(String type, String icon, String tenantName, String tenantID) {
        mRxManager.add(mModel.addShare(type, icon, tenantName, tenantID).subscribe(new Subscriber<Object>() {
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
}
