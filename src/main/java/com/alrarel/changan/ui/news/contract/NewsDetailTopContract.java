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

    /**
     * One view takes every callback for the detail page: detail, suggestions, praise, read, share,
     * collect, tenant and attention results.
     */
    interface View extends BaseView {
        void returnTopDetailData(TopDetailEntity topDetailEntity);

        void returnSuggestListData(List<AttentionListEntity> attentionListEntity);

        void returnPostPraise();

        void returnReadSuccess();

        void returnShareSuccess();

        void returnCollectSuccess();

        void returnSuccess();

        void returnPrussianListData(List<PrussianEntitiy> attentionListEntities);

        void returnSuccessRecommend();

        void returnAttetion(PrussianDetailEntity entity);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract public void getTopDetailRequest(String userId, String infoId);

        abstract public void getSuggestListRequest(String userId);

        /**
         * This is the only request in the contract that takes a Context. The model's
         * getPrussianListData receives it too.
         */
        abstract public void getPrussianListDataRequest(Context context, String id);

        abstract public void postPraiseRequest(String url, String userId, String infoId);

        abstract public void addRead(String url, String userId, String infoId);

        abstract public void addShare(String url, String userId, String title, String abstractStr, String infoId, String image);

        abstract public void addtenant(String tenantId, String infoid);

        /**
         * This overload also carries an adId. The two-argument form leaves it out. The model has
         * both forms.
         */
        abstract public void addtenant(String tenantId, String infoid, String adId);

        /**
         * The result arrives as a PrussianDetailEntity through returnAttetion.
         */
        abstract public void isAttention(String tenantId);

        abstract public void addCollection(String url, String userId, String infoId);
    }

    interface Model extends BaseModel {
        Observable<TopDetailEntity> getTopDetailData(String userId, String infoId);

        Observable<List<AttentionListEntity>> getSuggestData(String userId);

        Observable<List<PrussianEntitiy>> getPrussianListData(Context context, String id);

        /**
         * The praise, read, share, tenant and collection calls return raw Observables, so their
         * items are untyped.
         */
        Observable postPraise(String url, String userId, String infoId);

        Observable addRead(String url, String userId, String infoId);

        /**
         * abstractStr and image are only sent with a share, not with praise, read or collection.
         */
        Observable addShare(String url, String userId, String title, String abstractStr, String infoId, String image);

        Observable addtenant(String tenantId, String infoid);

        Observable addtenant(String tenantId, String infoid, String adId);

        Observable addCollection(String url, String userId, String infoId);//文章收藏接口

        Observable<PrussianDetailEntity> isAttention(String tenantId);
    }
}
