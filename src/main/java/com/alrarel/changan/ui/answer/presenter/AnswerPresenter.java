package com.alrarel.changan.ui.answer.presenter;

import com.alrarel.changan.bean.QuestionnaireEntity;
import com.alrarel.changan.bean.questBean.AnswerQuest;
import com.alrarel.changan.ui.answer.contract.AnswerContract;
import com.alrarel.common.basebean.BaseRespose;

import java.util.List;

import rx.functions.Action1;

public class AnswerPresenter extends AnswerContract.Presenter {

    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            mView.showErrorTip(e.getMessage());
        }
    };

    @Override
    public void getQuestionnaire(String periodID) {
        mRxManager.add(mModel.getQuestionnaire(periodID).subscribe(new Action1<List<QuestionnaireEntity>>() {
            @Override
            public void call(List<QuestionnaireEntity> datas) {
                mView.returnQuestionnaireInfo(datas);
            }
        }, onError));
    }

    @Override
    public void addAnswer(AnswerQuest entity) {
        mRxManager.add(mModel.addAnswer(entity).subscribe(new Action1<BaseRespose>() {
            @Override
            public void call(BaseRespose respose) {
                mView.returnAnswerBaseRespose(respose);
            }
        }, onError));
    }
}
