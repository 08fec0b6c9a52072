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
        abstract public void getVideoDetailRequest(String userId, String infoId);

        abstract public void getVideoSuggestListRequest(String userId, String infoId);

        /**
         * Unlike the top detail contract, praise here takes no url.
         */
        abstract public void postPraiseRequest(String userId, String infoId);

        /**
         * type comes first and is also passed to the model's addRead.
         */
        abstract public void addRead(int type, String url, String userId, String infoId, String title, String tenantId);

        abstract public void addShare(String tenantId, String url, String userId, String title, String infoId);

        abstract public void addtenant(final String infoType, final String infoid, final String tenantId);
    }

    interface Model extends BaseModel {
        /**
         * The spelling differs from the presenter's getVideoDetailRequest, so search for both
         * names.
         */
        Observable<TopDetailEntity> getVideoDetialData(String userId, String infoId);

        Observable<List<AttentionListEntity>> getSuggestData(String userId, String infoId);

        Observable postPraise(String userId, String infoId);

        Observable addRead(int type, String url, String userId, String infoId, String title, String tenantId);

        Observable addShare(String tenantId, String url, String userId, String title, String infoId);

        /**
         * tenantId comes first here, but last in the presenter's addtenant. Reorder the arguments
         * when forwarding.
         */
        Observable addtenant(String tenantId, String infoType, String id);
    }
}
