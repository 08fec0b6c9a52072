/*
 * Declares the three MVP roles for the attention main screen. The View has callbacks for lists of
 * attention entries, tenant articles, attention infos and Prussian entities, plus success
 * callbacks that carry no data. The Model returns rx Observables, and the abstract Presenter is
 * tied to both through BasePresenter. Each Presenter method has a Model method with the same
 * arguments, and the View learns of outcomes only through its return callbacks.
 */
package com.alrarel.changan.ui.attention.contract;

import android.content.Context;

import com.alrarel.changan.bean.AttentionArticleEntity;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface AttentionMainContract {
    interface View extends BaseView {
        void returnAttentionList(List<AttentionListEntity> listEntities);

        void returnTenantAritcle(List<AttentionArticleEntity> articleEntities);

        void returnAttentions(List<AttentionInfo> attentionInfos);

        void returnAlreadyAttentions(List<AttentionInfo> attentionInfos);

        /**
         * These callbacks carry no data, so a View that must update a particular item has to
         * record which one before it sends the request.
         */
        void returnSuccess();

        void returnShareSuccess();


        void returnCollectSuccess();

        void returnPostPraise();

        void returnPrussianListData(List<PrussianEntitiy> entiyList);
    }

    interface Model extends BaseModel {
        /**
         * The page index is passed straight through to the Model, which defines what a page means.
         */
        Observable<List<AttentionListEntity>> getAttentionList(int pageIndex);

        Observable<List<AttentionArticleEntity>> loadTenantAritcle(int pageIndex);

        Observable<List<AttentionInfo>> loadAttentions();

        Observable<List<AttentionInfo>> loadAlreadyAttentions(int pageIndex);

        /**
         * An Observable with no type parameter leaves the emitted value undefined at this level;
         * type is a plain string passed through to the Model.
         */
        Observable addtenant(String tenantID, String type);

        Observable addShare(String icon, String tenantName, String title, String tenantID, String articleID);

        Observable addCollection(String type, String tenantID, String articleID);

        Observable postPraise(String articleID, String tenantID);

        /**
         * The only Model method here that takes a Context.
         */
        Observable<List<PrussianEntitiy>> getPrussianListData(Context context);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void attentionListRequest(int pageIndex);

        public abstract void tenantAritcleRequest(int pageIndex);

        public abstract void lodeAttentionRequest();

        public abstract void lodeAlreayAttentionRequest(int pageIndex);

        public abstract void addtenant(String tenantID, String type);

        public abstract void addShare(String icon, String tenantName, String title, String tenantID, String articleID);

        public abstract void addCollection(String type, String tenantID, String articleID);

        public abstract void postPraiseRequest(String articleID, String tenantID);

        public abstract void getPrussianListDataRequest(Context context);
    }
}
