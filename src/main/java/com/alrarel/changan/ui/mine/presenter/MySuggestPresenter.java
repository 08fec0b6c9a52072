/*
 * Requests one page of the member's feedback entries from the model, delivers the list to
 * returnSuggestList and keeps the subscription in mRxManager.
 */
package com.alrarel.changan.ui.mine.presenter;

import com.alrarel.changan.bean.SuggestEntity;
import com.alrarel.changan.ui.mine.contract.MySuggestContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

public class MySuggestPresenter extends MySuggestContract.Presenter {

    @Override
    public void getSuggestListData(int page) {
        mRxManager.add(mModel.getSuggestList(page).subscribe(new RxSubscriber<List<SuggestEntity>>(mView) {
            @Override
            public void onNext(List<SuggestEntity> datas) {
                mView.returnSuggestList(datas);
            }
        }));
    }
}
