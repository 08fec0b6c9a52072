/*
 * Contract for a tenant detail screen. The Model loads one PrussianDetailEntity by tenant ID and
 * also follows or unfollows and shares; the View receives the entity or a success callback with no
 * data.
 */
package com.alrarel.changan.ui.attention.contract;

import com.alrarel.changan.bean.PrussianDetailEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import rx.Observable;

public interface PrussianDetailContract {
    interface View extends BaseView {
        void returnPrussianDetail(PrussianDetailEntity prussianDetailEntity);

        void returnSuccess();

        void returnShareSuccess();
    }

    interface Model extends BaseModel {
        Observable<PrussianDetailEntity> getPrussianDetail(String tenantID);

        /**
         * The arguments here are (type, tenantID), the reverse of addtenant in
         * AttentionMainContract and MatrixContract; both are Strings, so swapped arguments still
         * compile.
         */
        Observable addtenant(String type, String tenantID);

        /**
         * Unlike AttentionMainContract.addShare, this share takes no title and no article ID.
         */
        Observable addShare(String icon, String tenantName, String tenantID);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getPrussianDetailRequest(String tenantID);

        public abstract void addtenant(String type, String tenantID);

        public abstract void addShare(String icon, String tenantName, String tenantID);
    }
}
