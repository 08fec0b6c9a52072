package com.alrarel.changan.ui.mine.presenter;

import com.alrarel.changan.bean.FrequestQuestionEntity;
import com.alrarel.changan.ui.mine.contract.BurstContract;

import rx.functions.Action1;

/**
 * The upload token, then the text with the uploaded pictures' addresses and the phone, in the order
 * the page passes them.
 */
public class BurstPresenter extends BurstContract.Presenter {

    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            mView.showErrorTip(e.getMessage());
        }
    };

    @Override
    public void getTokenRequest() {
        mRxManager.add(mModel.getToken().subscribe(new Action1<FrequestQuestionEntity>() {
            @Override
            public void call(FrequestQuestionEntity entity) {
                mView.returnTokenData(entity);
            }
        }, onError));
    }

    @Override
    public void addFrequest(String content, String pics, String contact) {
        mRxManager.add(mModel.addFrequest(content, pics, contact).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.returnSuccess();
            }
        }, onError));
    }
}
