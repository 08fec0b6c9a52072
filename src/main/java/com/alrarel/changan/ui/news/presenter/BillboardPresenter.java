/*
 * Forwards a billboard article request and a share to the model and reports each outcome to the
 * view. Each request is subscribed with an RxSubscriber built on the view, and the subscription is
 * added to mRxManager.
 */
package com.alrarel.changan.ui.news.presenter;

import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.ui.news.contract.BillboardContract;
import com.alrarel.common.baserx.RxSubscriber;

/**
 * A billboard (公示) article, and its share.
 */
@SuppressWarnings("unchecked")
public class BillboardPresenter extends BillboardContract.Presenter {

    @Override
    public void getTopDetailRequest(String type, String articleID) {
        // The article entity goes to the view as received.
        mRxManager.add(mModel.getTopDetailData(type, articleID).subscribe(new RxSubscriber<TopDetailEntity>(mView) {
            @Override
            public void onNext(TopDetailEntity result) {
                mView.returnTopDetailData(result);
            }
        }));
    }

    @Override
    public void addShare(String type, String icon, String tenantName, String tenantID) {
        // The share reply's content is dropped; the view only learns that the share succeeded.
        mRxManager.add(mModel.addShare(type, icon, tenantName, tenantID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnShareSuccess();
            }
        }));
    }
}
