package com.alrarel.changan.ui.main.presenter;

import android.content.Context;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.main.contract.OtherChannelContract;

import java.util.List;

import rx.Subscriber;

/**
 * One channel's articles, a page at a time.
 */
public class OtherChannelPresenter extends OtherChannelContract.Presenter {

    @Override
    public void getArticleListDataRequest(Context mContext, String naviID, int pageIndex) {
        mRxManager.add(mModel.getArticleListData(mContext, naviID, pageIndex).subscribe(new Subscriber<List<AttentionListEntity>>() {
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
                mView.returnArticleListData(result);
            }
        }));
    }
}
