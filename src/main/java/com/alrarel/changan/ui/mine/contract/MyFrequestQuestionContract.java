/*
 * Defines the roles for fetching a FrequestQuestionEntity token and for submitting a question with
 * content, pictures and contact. Its members match BurstContract one for one, but the two are
 * separate types, so a presenter or view built for one cannot be used for the other.
 */
package com.alrarel.changan.ui.mine.contract;

import com.alrarel.changan.bean.FrequestQuestionEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import rx.Observable;

public interface MyFrequestQuestionContract {
    interface Model extends BaseModel {
        Observable<FrequestQuestionEntity> getToken();

        /**
         * Raw Observable: the view gets no payload, only returnSuccess. Arguments go in order as
         * content, pics, contact.
         */
        Observable addFrequest(String content, String pics, String contact);
    }

    interface View extends BaseView {
        void returnTokenData(FrequestQuestionEntity frequestQuestionEntity);

        void returnSuccess();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Takes no view input, so it can be issued before the user has entered anything.
         */
        public abstract void getTokenRequest();

        public abstract void addFrequest(String content, String pics, String contact);
    }
}
