/*
 * Fetches one page of a channel's articles by naviID and page index, passes the list to
 * returnArticleListData and keeps the subscription in mRxManager.
 */
package com.alrarel.changan.ui.main.presenter;

import android.content.Context;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.main.contract.OtherChannelContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

/**
 * One channel's articles, a page at a time.
 */
public class OtherChannelPresenter extends OtherChannelContract.Presenter {

    @Override
    public void getArticleListDataRequest(Context mContext, String naviID, int pageIndex) {
        mRxManager.add(mModel.getArticleListData(mContext, naviID, pageIndex).subscribe(new RxSubscriber<List<AttentionListEntity>>(mView) {
            @Override
            public void onNext(List<AttentionListEntity> result) {
                mView.returnArticleListData(result);
            }
        }));
    }
}
