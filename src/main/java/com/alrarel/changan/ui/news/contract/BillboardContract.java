/*
 * Declares the View, Presenter and Model for a detail screen that loads one TopDetailEntity and
 * records shares. Loading the detail yields a typed Observable whose result fits
 * returnTopDetailData. The model's addShare returns a raw Observable, and its View callback,
 * returnShareSuccess, carries no data.
 */
package com.alrarel.changan.ui.news.contract;

import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import rx.Observable;

public interface BillboardContract {
    interface View extends BaseView {
        void returnTopDetailData(TopDetailEntity topDetailEntity);

        void returnShareSuccess();

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The type and the article id are passed as strings in the same order to the model's
         * getTopDetailData.
         */
        abstract public void getTopDetailRequest(String type, String articleID);

        abstract public void addShare(String type, String icon, String tenantName, String tenantID);
    }

    interface Model extends BaseModel {
        Observable<TopDetailEntity> getTopDetailData(String type, String linkID);

        Observable addShare(String type, String icon, String tenantName, String tenantID);

    }
}
