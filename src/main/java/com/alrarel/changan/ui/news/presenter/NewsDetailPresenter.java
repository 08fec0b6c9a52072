package com.alrarel.changan.ui.news.presenter;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.news.contract.NewsDetailContract;
import java.util.List;

import rx.Subscriber;

/**
 * A special topic: its articles, and its read.
 */
@SuppressWarnings("unchecked")
public class NewsDetailPresenter extends NewsDetailContract.Presenter {

    @Override
    public void getOneNewsDataRequest(String specialID) {
        mRxManager.add(mModel.getOneNewsData(specialID).subscribe(new Subscriber<List<AttentionListEntity>>() {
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
                mView.returnOneNewsData(result);
            }
        }));
    }

    @Override
    public void addRead(String specialID) {
        mRxManager.add(mModel.addRead(specialID).subscribe(new Subscriber<Object>() {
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
                mView.returnReadSuccess();
            }
        }));
    }
}
