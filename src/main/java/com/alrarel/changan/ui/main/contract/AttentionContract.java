/*
 * Declares the MVP roles for a paged attention list plus four actions: sharing, subscribing to a
 * tenant, praising an article and loading PrussianEntitiy items. Each presenter request has a
 * matching model call. The typed lists go to returnAttentionList and returnPrussianListData, while
 * share, subscribe and praise report through the payload-free callbacks returnShareSuccess,
 * returnSuccess and returnPostPraise.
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

public interface AttentionContract {
    interface Model extends BaseModel {

        Observable<List<AttentionListEntity>> getAttentionList(int page);

        /**
         * Needs the icon, tenant name and title as well as the tenant and article ids. Its raw
         * Observable declares no result type, and returnShareSuccess carries none either.
         */
        Observable addShare(String icon, String tenantName, String title, String tenantID, String articleID);

        /**
         * Same signature as in AreaPageContract. Success is reported through returnSuccess.
         */
        Observable addtenant(String type, String tenantID);

        /**
         * Takes articleID before tenantID, the same order as postPraiseRequest.
         */
        Observable postPraise(String articleID, String tenantID);

        Observable<List<PrussianEntitiy>> getPrussianListData(Context mContext);
    }

    interface View extends BaseView {
        void returnAttentionList(List<AttentionListEntity> result);


        void returnShareSuccess();


        void returnSuccess();

        void returnPostPraise();

        void returnPrussianListData(List<PrussianEntitiy> result);
    }

    abstract class Presenter extends BasePresenter<AttentionContract.View, AttentionContract.Model> {
        /**
         * 添加订阅
         */
        public abstract void addtenant(String type, String tenantID);

        /**
         * 加载数据
         */
        public abstract void attentionListRequest(int page);

        public abstract void addShare(String icon, String tenantName, String title, String tenantID, String articleID);

        /**
         * 点赞
         */
        public abstract void postPraiseRequest(String articleID, String tenantID);

        public abstract void getPrussianListDataRequest(Context mContext);
    }

}
