package com.alrarel.changan.ui.mine.presenter;

import com.alrarel.changan.bean.FrequestQuestionEntity;
import com.alrarel.changan.ui.mine.contract.MyFrequestQuestionContract;
import com.alrarel.common.baserx.RxSubscriber;

/**
 * The upload token, then the text with the uploaded pictures' addresses and the phone, in the order
 * the page passes them.
 */
public class MyFrequestQuestionPresenter extends MyFrequestQuestionContract.Presenter {

    @Override
    public void getTokenRequest() {
        mRxManager.add(mModel.getToken().subscribe(new RxSubscriber<FrequestQuestionEntity>(mView) {
            @Override
            public void onNext(FrequestQuestionEntity entity) {
                mView.returnTokenData(entity);
            }
        }));
    }

    @Override
    public void addFrequest(String content, String pics, String contact) {
        mRxManager.add(mModel.addFrequest(content, pics, contact).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object o) {
                mView.returnSuccess();
            }
        }));
    }
}
