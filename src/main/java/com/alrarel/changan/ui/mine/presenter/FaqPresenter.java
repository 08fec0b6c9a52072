/*
 * Loads one page of FAQ entries of the given type from the model and hands the list to
 * returnFaqListData, keeping the subscription in mRxManager.
 */
package com.alrarel.changan.ui.mine.presenter;

import com.alrarel.changan.bean.FaqEntity;
import com.alrarel.changan.ui.mine.contract.FaqContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

public class FaqPresenter extends FaqContract.Presenter {

    @Override
    public void getFaqListDataRequest(String type, int page) {
        mRxManager.add(mModel.getFaqList(type, page).subscribe(new RxSubscriber<List<FaqEntity>>(mView) {
            @Override
            public void onNext(List<FaqEntity> datas) {
                mView.returnFaqListData(datas);
            }
        }));
    }
}
