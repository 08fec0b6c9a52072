package com.alrarel.changan.ui.main.contract;

import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import rx.Observable;

/**
 * MVP contract for one TopDetailEntity: the presenter asks the model by article id and hands the
 * result to the view.
 */
public interface AdContract {
    interface Model extends BaseModel {
        Observable<TopDetailEntity> getTopDetailData(String articleID);
    }

    interface View extends BaseView {
        /**
         * Receives the single entity that the model's observable emits.
         */
        void returnTopDetailData(TopDetailEntity newsDetailEntity);
    }

    abstract class Presenter extends BasePresenter<AdContract.View, AdContract.Model> {
        /**
         * 获取文章数据
         */
        public abstract void getTopDetailRequest(String articleID);
    }
}
