package com.alrarel.changan.ui.answer.presenter;

import com.alrarel.changan.bean.SchoolEntity;
import com.alrarel.changan.ui.answer.contract.SchoolContract;

import java.util.List;

import rx.functions.Action1;

public class SchoolPresenter extends SchoolContract.Presenter {

    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            mView.showErrorTip(e.getMessage());
        }
    };

    @Override
    public void getSchool(String pageIndex, String pageSize, String key) {
        mRxManager.add(mModel.getSchool(pageIndex, pageSize, key).subscribe(new Action1<List<SchoolEntity>>() {
            @Override
            public void call(List<SchoolEntity> datas) {
                mView.returnSchoolInfos(datas);
            }
        }, onError));
    }

    @Override
    public void searchSchool(String key) {
        mRxManager.add(mModel.searchSchool(key).subscribe(new Action1<List<SchoolEntity>>() {
            @Override
            public void call(List<SchoolEntity> datas) {
                mView.returnSchoolRespose(datas);
            }
        }, onError));
    }
}
