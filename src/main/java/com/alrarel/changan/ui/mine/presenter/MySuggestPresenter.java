package com.alrarel.changan.ui.mine.presenter;

import com.alrarel.changan.bean.SuggestEntity;
import com.alrarel.changan.ui.mine.contract.MySuggestContract;

import java.util.List;

import rx.functions.Action1;

public class MySuggestPresenter extends MySuggestContract.Presenter {

    @Override
    public void getSuggestListData(int page) {
        mRxManager.add(mModel.getSuggestList(page).subscribe(new Action1<List<SuggestEntity>>() {
            @Override
            public void call(List<SuggestEntity> datas) {
                mView.returnSuggestList(datas);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                mView.showErrorTip(e.getMessage());
            }
        }));
    }
}
