package com.alrarel.changan.ui.answer.presenter;

import com.alrarel.changan.bean.RestTimeEntity;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.changan.ui.answer.contract.ActivityRulesContract;

import java.util.List;

import rx.functions.Action1;

public class ActivityRulesPresenter extends ActivityRulesContract.Presenter {

    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            mView.showErrorTip(e.getMessage());
        }
    };

    @Override
    public void getRulesInfo() {
        mRxManager.add(mModel.getRulesInfo().subscribe(new Action1<List<RulesEntity>>() {
            @Override
            public void call(List<RulesEntity> datas) {
                mView.returnRulesInfo(datas);
            }
        }, onError));
    }

    @Override
    public void getStudentInfo() {
        mRxManager.add(mModel.getStudentInfo().subscribe(new Action1<StudentQuest>() {
            @Override
            public void call(StudentQuest entity) {
                mView.returnStudentInfo(entity);
            }
        }, onError));
    }

    @Override
    public void getRestTime(String periodID) {
        mRxManager.add(mModel.getRestTime(periodID).subscribe(new Action1<RestTimeEntity>() {
            @Override
            public void call(RestTimeEntity entity) {
                mView.returngetRestTime(entity);
            }
        }, onError));
    }
}
