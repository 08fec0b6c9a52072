package com.alrarel.changan.ui.main.contract;

import android.content.Context;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * MVP contract for the attention list: paging, sharing, subscribing, praising and loading the
 * PrussianEntitiy list.
 */
public interface AttentionContract {
    interface Model extends BaseModel {

        Observable<List<AttentionListEntity>> getAttentionList(int page);

        /**
         * Raw Observable. Completion reaches the view through returnShareSuccess, which carries no
         * data.
         */
        Observable addShare(String url, String tenantId, String title, String description, String type);

        /**
         * Same signature as in AreaPageContract and SearchWordContract. Success is reported
         * through returnSuccess.
         */
        Observable addtenant(String clientId, String tenantIds);

        /**
         * Raw Observable as well. returnPostPraise takes no argument.
         */
        Observable postPraise(String url, String tenantId);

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
        public abstract void addtenant(String clientId, String tenantIds);

        /**
         * 加载数据
         */
        public abstract void attentionListRequest(int page);

        public abstract void addShare(String username, String userLogo, String tenantId, String source, String type);

        /**
         * 点赞
         */
        public abstract void postPraiseRequest(String url, String tenantId);

        public abstract void getPrussianListDataRequest(Context mContext);
    }

}
