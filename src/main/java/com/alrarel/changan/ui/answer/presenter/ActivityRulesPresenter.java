/*
 * Runs three independent requests for the rules screen: the rules list, the student's info and the
 * remaining time for a period. Each one subscribes to the model's observable and passes the onNext
 * value to the matching view callback. The subscription is added to mRxManager, and each
 * RxSubscriber is built with mView.
 */
package com.alrarel.changan.ui.answer.presenter;

import com.alrarel.changan.bean.RestTimeEntity;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.changan.ui.answer.contract.ActivityRulesContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

public class ActivityRulesPresenter extends ActivityRulesContract.Presenter {

    @Override
    public void getRulesInfo() {
        mRxManager.add(mModel.getRulesInfo().subscribe(new RxSubscriber<List<RulesEntity>>(mView) {
            @Override
            public void onNext(List<RulesEntity> datas) {
                mView.returnRulesInfo(datas);
            }
        }));
    }

    @Override
    public void getStudentInfo() {
        mRxManager.add(mModel.getStudentInfo().subscribe(new RxSubscriber<StudentQuest>(mView) {
            @Override
            public void onNext(StudentQuest entity) {
                mView.returnStudentInfo(entity);
            }
        }));
    }

    /**
     * periodID goes to the model unchanged; nothing here checks it for null or empty.
     */
    @Override
    public void getRestTime(String periodID) {
        mRxManager.add(mModel.getRestTime(periodID).subscribe(new RxSubscriber<RestTimeEntity>(mView) {
            @Override
            public void onNext(RestTimeEntity entity) {
                mView.returngetRestTime(entity);
            }
        }));
    }
}
