/*
 * Loads a period's questionnaire and submits answers. getQuestionnaire passes the question list to
 * returnQuestionnaireInfo, and addAnswer sends an AnswerQuest and passes the BaseRespose to
 * returnAnswerBaseRespose. Both subscriptions go into mRxManager.
 */
package com.alrarel.changan.ui.answer.presenter;

import com.alrarel.changan.bean.QuestionnaireEntity;
import com.alrarel.changan.bean.questBean.AnswerQuest;
import com.alrarel.changan.ui.answer.contract.AnswerContract;
import com.alrarel.common.basebean.BaseRespose;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

public class AnswerPresenter extends AnswerContract.Presenter {

    @Override
    public void getQuestionnaire(String periodID) {
        mRxManager.add(mModel.getQuestionnaire(periodID).subscribe(new RxSubscriber<List<QuestionnaireEntity>>(mView) {
            @Override
            public void onNext(List<QuestionnaireEntity> datas) {
                mView.returnQuestionnaireInfo(datas);
            }
        }));
    }

    @Override
    public void addAnswer(AnswerQuest entity) {
        // onNext only forwards the response, so the view has to read success or failure from the
        // BaseRespose itself.
        mRxManager.add(mModel.addAnswer(entity).subscribe(new RxSubscriber<BaseRespose>(mView) {
            @Override
            public void onNext(BaseRespose respose) {
                mView.returnAnswerBaseRespose(respose);
            }
        }));
    }
}
