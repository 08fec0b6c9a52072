/*
 * Defines the roles for fetching a token as a FrequestQuestionEntity and for submitting content,
 * pictures and a contact string. The view callbacks mirror the two model calls: returnTokenData
 * carries the entity, and returnSuccess carries nothing.
 */
package com.alrarel.changan.ui.mine.contract;

import com.alrarel.changan.bean.FrequestQuestionEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import rx.Observable;

public interface BurstContract {
    interface Model extends BaseModel {
        Observable<FrequestQuestionEntity> getToken();

        /**
         * The argument order is content, pics, contact, and the presenter's addFrequest uses the
         * same order.
         */
        Observable addFrequest(String content, String pics, String contact);

    }

    interface View extends BaseView {
        void returnTokenData(FrequestQuestionEntity frequestQuestionEntity);

        void returnSuccess();

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTokenRequest();

        public abstract void addFrequest(String content, String pics, String contact);

    }
}
