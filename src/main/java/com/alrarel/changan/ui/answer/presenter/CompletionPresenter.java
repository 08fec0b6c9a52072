package com.alrarel.changan.ui.answer.presenter;

import com.alrarel.changan.bean.RestTimeEntity;
import com.alrarel.changan.ui.answer.contract.CompletionContract;

import rx.functions.Action1;

public class CompletionPresenter extends CompletionContract.Presenter {

    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            mView.showErrorTip(e.getMessage());
        }
    };

    @Override
    public void getRestTime(String periodID) {
        mRxManager.add(mModel.getRestTime(periodID).subscribe(new Action1<RestTimeEntity>() {
            @Override
            public void call(RestTimeEntity entity) {
                mView.returngetRestTime(entity);
            }
        }, onError));
    }

    @Override
    public void addShare(String type, String platformID, String shareID) {
        mRxManager.add(mModel.addShare(type, platformID, shareID).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.returnShareSuccess();
            }
        }, onError));
    }
}
