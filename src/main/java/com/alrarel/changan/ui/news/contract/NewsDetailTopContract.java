/*
 * Declares the contract for an article detail screen that loads the article, a suggested list and
 * a tenant's related list, and records what the user does there. Loads return typed Observables: a
 * TopDetailEntity, lists of AttentionListEntity and PrussianEntitiy, or a PrussianDetailEntity.
 * Praise, read, share, follow and collection return raw Observables, and their View callbacks
 * carry no data. Most actions take a type string plus a tenant id, but the order of the ids
 * changes from method to method.
 */
package com.alrarel.changan.ui.news.contract;

import android.content.Context;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianDetailEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * Description:新闻详情
 */
public interface NewsDetailTopContract {

    interface View extends BaseView {
        void returnTopDetailData(TopDetailEntity topDetailEntity);

        void returnSuggestListData(List<AttentionListEntity> attentionListEntity);

        void returnPostPraise();

        void returnReadSuccess();

        void returnShareSuccess();

        void returnCollectSuccess();

        void returnSuccess();

        void returnPrussianListData(List<PrussianEntitiy> prussianEntitiys);

        void returnSuccessRecommend();

        void returnAttetion(PrussianDetailEntity entity);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract public void getTopDetailRequest(String type, String postId);

        abstract public void getSuggestListRequest(String postId);

        abstract public void getPrussianListDataRequest(Context context, String tenantId);

        /**
         * Order here is type, postId, tenantId, while addRead and addCollection put tenantId
         * before postId. The model's postPraise names the same slots artID and followID.
         */
        abstract public void postPraiseRequest(String type, String postId, String tenantId);

        abstract public void addRead(String type, String tenantId, String postId);

        abstract public void addShare(String type, String icon, String tenantName, String title, String tenantID, String articleID);

        abstract public void addtenant(String type, String tenantId);

        /**
         * This overload also carries the article's id. The two-argument form leaves it out. The
         * model has both forms.
         */
        abstract public void addtenant(String postId, String type, String tenantId);

        abstract public void isAttention(String tenantId);

        abstract public void addCollection(String type, String tenantId, String postId);
    }

    interface Model extends BaseModel {
        Observable<TopDetailEntity> getTopDetailData(String type, String id);

        Observable<List<AttentionListEntity>> getSuggestData(String articleID);

        /**
         * The Context goes to the model with the tenant id, which the presenter calls tenantId and
         * the model calls id.
         */
        Observable<List<PrussianEntitiy>> getPrussianListData(Context context, String id);

        Observable postPraise(String type, String artID, String followID);

        Observable addRead(String type, String followID, String id);

        /**
         * icon, tenantName and title are only sent with a share, not with praise, read or
         * collection.
         */
        Observable addShare(String type, String icon, String tenantName, String title, String tenantID, String id);

        Observable addtenant(String showType, String followID);

        /**
         * The id comes first here, before showType, while every other model action starts with its
         * type.
         */
        Observable addtenant(String id, String showType, String followID);

        Observable addCollection(String type, String followID, String id);//文章收藏接口

        /**
         * The only action-style call with a typed result, and its PrussianDetailEntity matches the
         * argument of the View's returnAttetion.
         */
        Observable<PrussianDetailEntity> isAttention(String tenantId);
    }
}
