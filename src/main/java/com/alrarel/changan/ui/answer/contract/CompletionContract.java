/*
 * Groups the completion screen's layers. The presenter's getRestTime and addShare mirror model
 * methods that take the same parameters, and their results go back to returngetRestTime and
 * returnShareSuccess.
 */
package com.alrarel.changan.ui.answer.contract;

import com.alrarel.changan.bean.RestTimeEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import rx.Observable;

public interface CompletionContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        // 获取答题成绩
        public abstract void getRestTime(String periodID);

        // 执行第三方分享
        public abstract void addShare(String type, String platformID, String shareID);

    }

    // model层
    interface Model extends BaseModel {
        // 获取答题成绩
        Observable<RestTimeEntity> getRestTime(String periodID);

        // 执行第三方分享
        Observable addShare(String type, String platformID, String shareID);
    }

    // view层
    interface View extends BaseView {
        void returngetRestTime(RestTimeEntity entity);

        /**
         * Takes no argument, so the view learns only that sharing finished, not any result data.
         */
        void returnShareSuccess();
    }

}
