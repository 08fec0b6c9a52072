/*
 * Groups the questionnaire screen's layers: the presenter's getQuestionnaire and addAnswer map
 * one-to-one onto model calls that return rx Observables. Each result then goes to the view's
 * matching return method, and questions are requested per period ID.
 */
package com.alrarel.changan.ui.answer.contract;

import com.alrarel.changan.bean.QuestionnaireEntity;
import com.alrarel.changan.bean.questBean.AnswerQuest;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;
import com.alrarel.common.basebean.BaseRespose;

import java.util.List;

import rx.Observable;

public interface AnswerContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        // 获取题目
        public abstract void getQuestionnaire(String periodID);

        // 添加回答
        public abstract void addAnswer(AnswerQuest entity);
    }

    // model层
    interface Model extends BaseModel {
        // 获取题目
        Observable<List<QuestionnaireEntity>> getQuestionnaire(String periodID);

        // 添加回答
        Observable<BaseRespose> addAnswer(AnswerQuest entity);
    }

    // view层
    interface View extends BaseView {
        void returnQuestionnaireInfo(List<QuestionnaireEntity> datas);

        /**
         * Gets the server's generic response to a submitted AnswerQuest rather than a typed
         * entity, so the view only sees status data.
         */
        void returnAnswerBaseRespose(BaseRespose answerRespose);
    }

}
