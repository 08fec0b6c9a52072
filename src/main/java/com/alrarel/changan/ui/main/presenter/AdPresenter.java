package com.alrarel.changan.ui.main.presenter;

import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.ui.main.contract.AdContract;

import rx.Subscriber;

/**
 * An ad's article.
 */
public class AdPresenter extends AdContract.Presenter {

    @Override
    public void getTopDetailRequest(String articleID) {
        mRxManager.add(mModel.getTopDetailData(articleID).subscribe(new Subscriber<TopDetailEntity>() {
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
}
