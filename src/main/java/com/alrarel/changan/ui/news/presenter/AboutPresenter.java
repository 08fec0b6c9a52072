package com.alrarel.changan.ui.news.presenter;

import com.alrarel.changan.bean.AboutEntity;
import com.alrarel.changan.ui.news.contract.AboutContract;

import java.util.List;

import rx.functions.Action1;

public class AboutPresenter extends AboutContract.Presenter {

    @Override
    public void getAboutRequest() {
        mRxManager.add(mModel.about().subscribe(new Action1<List<AboutEntity>>() {
            @Override
            public void call(List<AboutEntity> datas) {
                mView.returnAbout(datas);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                mView.showErrorTip(e.getMessage());
            }
        }));
    }
}
