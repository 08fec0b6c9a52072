/*
 * Declares the View, Presenter and Model for the about screen. getAboutRequest takes no input, the
 * Model's about() emits a list of AboutEntity as an rx Observable, and the View receives that list
 * through returnAbout.
 */
package com.alrarel.changan.ui.news.contract;

import com.alrarel.changan.bean.AboutEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * Description:关于我们
 */
public interface AboutContract {

    interface View extends BaseView {
        void returnAbout(List<AboutEntity> aboutEntities);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract public void getAboutRequest();
    }

    interface Model extends BaseModel {
        Observable<List<AboutEntity>> about();
    }
}
