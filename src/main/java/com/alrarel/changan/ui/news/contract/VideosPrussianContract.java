/*
 * Has the same shape as VideosListContract, for a video list limited to one tenant. The list
 * request takes a tenant id where the other takes a tag id. The read, share and follow methods and
 * the View callbacks have identical signatures there. Loaded pages arrive as lists of
 * AttentionListEntity through returnVideoListData, and the action calls return raw Observables.
 */
package com.alrarel.changan.ui.news.contract;

import android.content.Context;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * Description:视频列表
 */
public interface VideosPrussianContract {

    interface View extends BaseView {
        void returnVideoListData(List<AttentionListEntity> atteationClass);

        void returnSuccess();

        void returnReadSuccess();

        void returnShareSuccess();

        void scrolltoTop();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The third argument is a tenant id, not the tag used by VideosListContract.
         */
        abstract public void getVideoListDataRequest(Context context, int pageIndex, String tenantid);

        abstract public void addRead(int duration, String icon, String title, String tenantName, String tenantID, String articleID);

        abstract public void addShare(String icon, String tenantName, String title, String tenantID, String articleID);

        /**
         * The presenter's type, articleID and tenantID are matched by position with the model's
         * showType, id and followID.
         */
        abstract public void addtenant(final String type, final String articleID, final String tenantID);
    }

    interface Model extends BaseModel {
        /**
         * Context, page index and tenant id pass in the same order as in the presenter's request.
         */
        Observable<List<AttentionListEntity>> getVideoListData(Context context, int pageIndex, String tenantid);

        Observable addRead(int duration, String icon, String title, String tenantName, String tenantID, String articleID);

        Observable addShare(String icon, String tenantName, String title, String tenantID, String id);

        Observable addtenant(String showType, String id, String followID);
    }
}
