/*
 * Loads a special topic's articles and records its read through the model, telling the view when
 * each finishes.
 */
package com.alrarel.changan.ui.news.presenter;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.news.contract.NewsDetailContract;
import com.alrarel.common.baserx.RxSubscriber;
import java.util.List;

/**
 * A special topic: its articles, and its read.
 */
@SuppressWarnings("unchecked")
public class NewsDetailPresenter extends NewsDetailContract.Presenter {

    @Override
    public void getOneNewsDataRequest(String specialID) {
        // The topic's article list reaches the view unchanged.
        mRxManager.add(mModel.getOneNewsData(specialID).subscribe(new RxSubscriber<List<AttentionListEntity>>(mView) {
            @Override
            public void onNext(List<AttentionListEntity> result) {
                mView.returnOneNewsData(result);
            }
        }));
    }

    @Override
    public void addRead(String specialID) {
        // The read reply is dropped; returnReadSuccess only signals that the read was recorded.
        mRxManager.add(mModel.addRead(specialID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnReadSuccess();
            }
        }));
    }
}
