package com.alrarel.changan.ui.mine.presenter;

import com.alrarel.changan.bean.PrizeInfo;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.ui.mine.contract.MyAnswerContract;

import java.util.List;

import rx.functions.Action1;

public class MyAnswerPresenter extends MyAnswerContract.Presenter {

    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            mView.showErrorTip(e.getMessage());
        }
    };

    @Override
    public void getAnswerInfo(int page) {
        mRxManager.add(mModel.getAnswerInfo(page).subscribe(new Action1<List<RulesEntity>>() {
            @Override
            public void call(List<RulesEntity> datas) {
                mView.returnAnswerInfo(datas);
            }
        }, onError));
    }

    @Override
    public void getMyPrize() {
        mRxManager.add(mModel.getMyPrize().subscribe(new Action1<List<PrizeInfo>>() {
            @Override
            public void call(List<PrizeInfo> datas) {
                mView.returnMyPrize(datas);
            }
        }, onError));
    }
}
