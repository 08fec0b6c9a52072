package com.alrarel.changan.ui.news.presenter;

import android.content.Context;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.news.contract.VideosListContract;
import java.util.List;

import rx.Subscriber;

/**
 * The videos of one tag, and read, share and follow. The arguments go to the model in the order the
 * page passes them.
 */
@SuppressWarnings("unchecked")
public class VideoListPresenter extends VideosListContract.Presenter {

    @Override
    public void getVideoListDataRequest(Context context, int pageIndex, String tagID) {
        mRxManager.add(mModel.getVideoListData(context, pageIndex, tagID).subscribe(new Subscriber<List<AttentionListEntity>>() {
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
                mView.returnVideoListData(result);
            }
        }));
    }

    @Override
    public void addRead(int duration, String icon, String title, String tenantName, String tenantID, String articleID) {
        mRxManager.add(mModel.addRead(duration, icon, title, tenantName, tenantID, articleID).subscribe(new Subscriber<Object>() {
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
    public void addtenant(String type, String articleID, String tenantID) {
        mRxManager.add(mModel.addtenant(type, articleID, tenantID).subscribe(new Subscriber<Object>() {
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
}
