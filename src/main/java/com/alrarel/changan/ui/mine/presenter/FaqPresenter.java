package com.alrarel.changan.ui.mine.presenter;

import com.alrarel.changan.bean.FaqEntity;
import com.alrarel.changan.ui.mine.contract.FaqContract;

import java.util.List;

import rx.functions.Action1;

public class FaqPresenter extends FaqContract.Presenter {

    @Override
    public void getFaqListDataRequest(String type, int page) {
        mRxManager.add(mModel.getFaqList(type, page).subscribe(new Action1<List<FaqEntity>>() {
            @Override
            public void call(List<FaqEntity> datas) {
                mView.returnFaqListData(datas);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                mView.showErrorTip(e.getMessage());
            }
        }));
    }
}
