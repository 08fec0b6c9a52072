/*
 * Declares the contract for a video detail screen. It loads one video's TopDetailEntity and a
 * suggested list, and records praise, reads with a watch duration, shares and follows. Loads
 * return typed Observables that fit returnVideoDetailData and returnSuggestListData. The actions
 * return raw Observables, and their View callbacks carry no data. Of the actions, only addtenant
 * takes a type.
 */
package com.alrarel.changan.ui.news.contract;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * Description:视频详情
 */
public interface VideoDetailContract {

    interface View extends BaseView {
        void returnVideoDetailData(TopDetailEntity topDetailEntity);

        void returnSuggestListData(List<AttentionListEntity> attentionListEntities);

        void returnPostPraise();

        void returnReadSuccess();

        void returnShareSuccess();

        void returnSuccess();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Order is articleID then type, and the model's getVideoDetialData names the same slots
         * linkID and type.
         */
        abstract public void getVideoDetailRequest(String articleID, String type);

        /**
         * The tag id comes before the article id, and the model's getSuggestData keeps that order.
         */
        abstract public void getVideoSuggestListRequest(String tagID, String articleID);

        /**
         * Unlike the top detail contract, praise here takes no type.
         */
        abstract public void postPraiseRequest(String articleID, String tenantID);

        /**
         * duration comes first and is also passed to the model's addRead.
         */
        abstract public void addRead(int duration, String icon, String title, String tenantName, String tenantID, String articleID);

        abstract public void addShare(String icon, String tenantName, String title, String tenantID, String articleID);

        /**
         * The presenter's type, articleID and tenantID line up by position with the model's
         * showType, id and followID.
         */
        abstract public void addtenant(final String type, final String articleID, final String tenantID);
    }

    interface Model extends BaseModel {
        Observable<TopDetailEntity> getVideoDetialData(String linkID, String type);

        Observable<List<AttentionListEntity>> getSuggestData(String tagID, String articleID);

        Observable postPraise(String artID, String followID);

        Observable addRead(int duration, String icon, String title, String tenantName, String tenantID, String articleID);

        Observable addShare(String icon, String tenantName, String title, String tenantID, String id);

        Observable addtenant(String showType, String id, String followID);
    }
}
