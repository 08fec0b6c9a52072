package com.alrarel.changan.ui.mine.presenter;

import com.alrarel.changan.bean.VersionEntity;
import com.alrarel.changan.ui.mine.contract.SystemSetContract;

import rx.functions.Action1;

public class SystemSetPresenter extends SystemSetContract.Presenter {

    @Override
    public void getVersionDataRequest() {
        mRxManager.add(mModel.checkVersion().subscribe(new Action1<VersionEntity>() {
            @Override
            public void call(VersionEntity entity) {
                mView.returnVersion(entity);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                mView.showErrorTip(e.getMessage());
            }
        }));
    }
}
