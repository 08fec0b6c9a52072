/*
 * Groups the three layers of the activity-rules screen. The Presenter starts each request, the
 * Model returns its result as an rx Observable, and the View receives it through the matching
 * return method. Rules, student info and rest time are fetched independently of each other.
 */
package com.alrarel.changan.ui.answer.contract;

import com.alrarel.changan.bean.RestTimeEntity;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface ActivityRulesContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        // 获取规则说明
        public abstract void getRulesInfo();

        // 获取学生信息
        public abstract void getStudentInfo();

        // 获取休息时间
        public abstract void getRestTime(String periodID);
    }

    // model层
    interface Model extends BaseModel {
        // 获取规则说明
        Observable<List<RulesEntity>> getRulesInfo();

        // 获取学生信息
        Observable<StudentQuest> getStudentInfo();

        // 获取休息时间
        Observable<RestTimeEntity> getRestTime(String periodID);
    }

    // view层
    interface View extends BaseView {
        /**
         * Receives the whole list of rule entries in one call rather than one entry at a time.
         */
        void returnRulesInfo(List<RulesEntity> datas);

        void returnStudentInfo(StudentQuest entity);

        /**
         * Receives the rest time for the period ID that was passed to getRestTime.
         */
        void returngetRestTime(RestTimeEntity restEntity);
    }
}
