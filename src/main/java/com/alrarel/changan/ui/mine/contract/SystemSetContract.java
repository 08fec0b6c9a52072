/*
 * Defines the roles for a version check that takes no input and hands a VersionEntity to the view.
 */
package com.alrarel.changan.ui.mine.contract;

import com.alrarel.changan.bean.VersionEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import rx.Observable;

public interface SystemSetContract {
    interface Model extends BaseModel {
        /**
         * The View receives the same VersionEntity type through returnVersion.
         */
        Observable<VersionEntity> checkVersion();
    }

    interface View extends BaseView {
        void returnVersion(VersionEntity versionEntity);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getVersionDataRequest();
    }
}
