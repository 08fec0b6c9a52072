/*
 * Serves the my-answers page with two independent requests: a page of answer records for
 * returnAnswerInfo, and the member's prizes for returnMyPrize. Neither request waits for the
 * other, so the two callbacks can arrive in either order.
 */
package com.alrarel.changan.ui.mine.presenter;

import com.alrarel.changan.bean.PrizeInfo;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.ui.mine.contract.MyAnswerContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

public class MyAnswerPresenter extends MyAnswerContract.Presenter {

    @Override
    public void getAnswerInfo(int page) {
        mRxManager.add(mModel.getAnswerInfo(page).subscribe(new RxSubscriber<List<RulesEntity>>(mView) {
            @Override
            public void onNext(List<RulesEntity> datas) {
                mView.returnAnswerInfo(datas);
            }
        }));
    }

    @Override
    public void getMyPrize() {
        mRxManager.add(mModel.getMyPrize().subscribe(new RxSubscriber<List<PrizeInfo>>(mView) {
            @Override
            public void onNext(List<PrizeInfo> datas) {
                mView.returnMyPrize(datas);
            }
        }));
    }
}
