/*
 * Fetches the reading history or the collection list one page at a time. Each result goes to its
 * own view callback, so the page can tell which list answered. Both subscriptions are added to
 * mRxManager, and RxSubscriber is given the view.
 */
package com.alrarel.changan.ui.mine.presenter;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.mine.contract.HisOrCollContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

/**
 * The member's reading history and collections, a page at a time.
 */
public class HisOrCollPresenter extends HisOrCollContract.Presenter {

    @Override
    public void getHistoryListDataRequest(int page) {
        // The page number is passed to the model unchanged.
        mRxManager.add(mModel.getHistoryInfo(page).subscribe(new RxSubscriber<List<AttentionListEntity>>(mView) {
            @Override
            public void onNext(List<AttentionListEntity> result) {
                mView.returnHistoryListData(result);
            }
        }));
    }

    @Override
    public void getCollectionListDataRequest(int page) {
        mRxManager.add(mModel.getCollectionInfo(page).subscribe(new RxSubscriber<List<AttentionListEntity>>(mView) {
            @Override
            public void onNext(List<AttentionListEntity> result) {
                mView.returnCollectionListData(result);
            }
        }));
    }
}
