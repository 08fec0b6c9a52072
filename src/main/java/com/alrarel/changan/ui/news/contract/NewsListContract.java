/*
 * Declares the contract for the news list screen. It loads a paged news list, a top list and a
 * topic list, follows a tenant, and fetches tag and answer data. Each presenter request has a
 * model method with the same parameters. The typed ones return lists of AttentionListEntity,
 * AttentionInfo or RulesEntity, matching the View's return callbacks. addtenant returns a raw
 * Observable, and returnSuccess and scrolltoTop carry no data.
 */
package com.alrarel.changan.ui.news.contract;

import android.content.Context;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;
import java.util.SortedMap;

import rx.Observable;

/**
 * Description:新闻列表
 */
public interface NewsListContract {

    interface View extends BaseView {
        void returnNewsListData(List<AttentionListEntity> classList);

        void returnTopicListData(List<AttentionListEntity> classList);

        void returnTopListData(List<AttentionListEntity> classList);

        void returnSuccess();

        void scrolltoTop();

        void returnSingleTagsInfo(List<AttentionInfo> list);

        void returnAnswerInfo(List<RulesEntity> list);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The page number is the only input, so the news list request carries no Context, unlike
         * the top and topic list requests.
         */
        abstract public void getNewsListDataRequest(int page);

        abstract public void getTopListDataRequest(Context context);

        abstract public void getTopicListDataRequest(Context context);

        abstract public void addtenant(final String tenantID, final String type);

        /**
         * The map is a SortedMap, so its entries are held in key order, and pageNum travels beside
         * it to the model's getSingleTagsInfo.
         */
        abstract public void  getSingleTagsInfo(SortedMap<String, String> map, int pageNum);
        abstract public void getAnswerInfo();
    }

    interface Model extends BaseModel {
        Observable<List<AttentionListEntity>> getNewsListData(int page);

        Observable<List<AttentionListEntity>> getTopListData(Context context);

        Observable<List<AttentionListEntity>> getTopicListData(Context context);

        Observable addtenant(String tenantID, String type);

        Observable<List<AttentionInfo>> getSingleTagsInfo(SortedMap<String, String> map, int pageNum);
        Observable<List<RulesEntity>> getAnswerInfo();

    }
}
