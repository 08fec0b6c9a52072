/*
 * Declares the MVP roles for a paged article list, a tenant subscription call and a list of
 * PrussianEntitiy items. The model returns rx Observables. The view receives the article list and
 * the PrussianEntitiy list through its return methods, while the subscription result reaches it
 * only as returnSuccess, which has no payload.
 */
package com.alrarel.changan.ui.main.contract;

import android.content.Context;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface AreaPageContract {
    interface Model extends BaseModel {
        Observable<List<AttentionListEntity>> getArticleListData(Context mContext, int pageIndex);

        /**
         * Returns a raw Observable, so no element type is declared for the subscription result.
         */
        Observable addtenant(String type, String tenantID);

        Observable<List<PrussianEntitiy>> getPrussianListData(Context mContext);
    }

    interface View extends BaseView {
        void returnArticleListData(List<AttentionListEntity> result);
        void returnSuccess();

        void returnPrussianListData(List<PrussianEntitiy> result);

    }

    abstract class Presenter extends BasePresenter<AreaPageContract.View, AreaPageContract.Model> {
        /**
         * 获取文章数据
         */
        public abstract void getArticleListDataRequest(Context mContext, int page);

        /**
         * 添加订阅
         */
        public abstract void addtenant(String type, String tenantID);

        public abstract void getPrussianListDataRequest(Context mContext);

    }

}
