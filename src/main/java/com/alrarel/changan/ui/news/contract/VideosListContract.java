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
public interface VideosListContract {

    interface View extends BaseView {
        void returnVideoListData(List<AttentionListEntity> atteationClass);

        void returnSuccess();

        void returnReadSuccess();

        void returnShareSuccess();

        void scrolltoTop();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * order goes unchanged to getVideoListData along with the page index.
         */
        abstract public void getVideoListDataRequest(Context context, int pageIndex, String order);

        abstract public void addRead(int type, String url, String userId, String infoId, String title, String tenantId);

        /**
         * The presenter takes tenantId before url.
         */
        abstract public void addShare(String tenantId, String url, String userId, String title, String infoId);

        abstract public void addtenant(final String infoType, final String infoid, final String tenantId);
    }

    interface Model extends BaseModel {
        Observable<List<AttentionListEntity>> getVideoListData(Context context, int pageIndex, String order);

        Observable addRead(int type, String url, String userId, String infoId, String title, String tenantId);

        /**
         * url comes before tenantId, the reverse of the presenter's addShare.
         */
        Observable addShare(String url, String tenantId, String userId, String title, String infoId);

        /**
         * tenantId is first here and last in the presenter's addtenant.
         */
        Observable addtenant(String tenantId, String infoType, String id);
    }
}
