package com.alrarel.changan.ui.attention.presenter;

import android.content.Context;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.attention.contract.DynamicContract;
import java.util.List;

import rx.Subscriber;

/**
 * One tenant's articles, page by page.
 */
public class DynamicPresenter extends DynamicContract.Presenter {

    @Override
    public void getArticleListDataRequest(Context context, int mStartPage, String tenantID) {
        mRxManager.add(mModel.getArticleListData(context, mStartPage, tenantID).subscribe(new Subscriber<List<AttentionListEntity>>() {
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
