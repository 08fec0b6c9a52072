/*
 * Declares the contract for a special-topic detail screen. The model fetches a list of
 * AttentionListEntity for one special id and records a read of it. The View gets the list through
 * returnOneNewsData and a data-less returnReadSuccess. The model's addRead returns a raw
 * Observable, so no typed result is declared for the read.
 */
package com.alrarel.changan.ui.news.contract;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * Description:新闻详情
 */
public interface NewsDetailContract {

    interface View extends BaseView {
        void returnOneNewsData(List<AttentionListEntity> attentionListEntities);

        void returnReadSuccess();

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Both requests here take only the special topic's id.
         */
        abstract public void getOneNewsDataRequest(String specialID);

        abstract public void addRead(String specialID);
    }

    interface Model extends BaseModel {
        Observable<List<AttentionListEntity>> getOneNewsData(String specialID);

        Observable addRead(String specialID);

    }
}
