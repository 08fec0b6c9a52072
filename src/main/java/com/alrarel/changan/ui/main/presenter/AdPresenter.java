/*
 * Asks the model for one article by its id and passes the result to the view's
 * returnTopDetailData. The subscription is kept in mRxManager, and errors fall to RxSubscriber,
 * since no onError is given here.
 */
package com.alrarel.changan.ui.main.presenter;

import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.ui.main.contract.AdContract;
import com.alrarel.common.baserx.RxSubscriber;

/**
 * An ad's article.
 */
public class AdPresenter extends AdContract.Presenter {

    @Override
    public void getTopDetailRequest(String articleID) {
        mRxManager.add(mModel.getTopDetailData(articleID).subscribe(new RxSubscriber<TopDetailEntity>(mView) {
            @Override
            public void onNext(TopDetailEntity result) {
                mView.returnTopDetailData(result);
            }
        }));
    }
}
