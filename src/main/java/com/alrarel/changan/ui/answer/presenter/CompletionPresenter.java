/*
 * Serves the completion screen: getRestTime forwards a period's remaining-time entity to the view,
 * and addShare records a share from its type, platform id and share id. The share's result value
 * is ignored, and reaching onNext alone triggers returnShareSuccess.
 */
package com.alrarel.changan.ui.answer.presenter;

import com.alrarel.changan.bean.RestTimeEntity;
import com.alrarel.changan.ui.answer.contract.CompletionContract;
import com.alrarel.common.baserx.RxSubscriber;

public class CompletionPresenter extends CompletionContract.Presenter {

    @Override
    public void getRestTime(String periodID) {
        mRxManager.add(mModel.getRestTime(periodID).subscribe(new RxSubscriber<RestTimeEntity>(mView) {
            @Override
            public void onNext(RestTimeEntity entity) {
                mView.returngetRestTime(entity);
            }
        }));
    }

    @Override
    public void addShare(String type, String platformID, String shareID) {
        // Typed Object because the emitted value is never read.
        mRxManager.add(mModel.addShare(type, platformID, shareID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object o) {
                mView.returnShareSuccess();
            }
        }));
    }
}
