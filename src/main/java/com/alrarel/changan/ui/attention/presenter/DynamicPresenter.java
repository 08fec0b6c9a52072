/*
 * Fetches one page of a tenant's articles and passes the list to returnArticleListData. The
 * context, start page and tenantID go to the model in that order.
 */
package com.alrarel.changan.ui.attention.presenter;

import android.content.Context;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.attention.contract.DynamicContract;
import com.alrarel.common.baserx.RxSubscriber;
import java.util.List;

/**
 * One tenant's articles, page by page.
 */
public class DynamicPresenter extends DynamicContract.Presenter {

    @Override
    public void getArticleListDataRequest(Context context, int mStartPage, String tenantID) {
        // The page number is whatever the view passes as mStartPage, so the paging state lives in
        // the view, not here.
        mRxManager.add(mModel.getArticleListData(context, mStartPage, tenantID).subscribe(new RxSubscriber<List<AttentionListEntity>>(mView) {
            @Override
            public void onNext(List<AttentionListEntity> result) {
                mView.returnArticleListData(result);
            }
        }));
    }
}
