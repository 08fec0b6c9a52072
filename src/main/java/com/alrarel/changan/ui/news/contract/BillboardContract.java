package com.alrarel.changan.ui.news.contract;

import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import rx.Observable;

public interface BillboardContract {
    interface View extends BaseView {
        void returnTopDetailData(TopDetailEntity attentionListEntities);

        void returnShareSuccess();

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The user id and info id are passed as strings in the same order to the model's
         * getTopDetailData.
         */
        abstract public void getTopDetailRequest(String userId, String infoId);

        abstract public void addShare(String url, String userId, String title, String infoId);
    }

    interface Model extends BaseModel {
        Observable<TopDetailEntity> getTopDetailData(String userId, String infoId);

        /**
         * Raw Observable, so the item type is unchecked and subscribers receive Object.
         */
        Observable addShare(String url, String userId, String title, String infoId);

    }
}
