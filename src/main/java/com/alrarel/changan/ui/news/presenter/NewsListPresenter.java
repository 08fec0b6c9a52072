/*
 * Forwards the home feed's separate requests to the model, one per section, and hands each result
 * to its own view callback. Because each section has its own callback, the sections load and
 * arrive independently of one another. Writes such as following a tenant report only success.
 */
package com.alrarel.changan.ui.news.presenter;

import android.content.Context;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.news.contract.NewsListContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;
import java.util.SortedMap;

/**
 * The home page's feed (quiz banner, top items, topics, news) and a tag's tenants, and following a
 * tenant.
 */
@SuppressWarnings("unchecked")
public class NewsListPresenter extends NewsListContract.Presenter {

    @Override
    public void getNewsListDataRequest(int page) {
        // The page number goes to the model unchanged.
        mRxManager.add(mModel.getNewsListData(page).subscribe(new RxSubscriber<List<AttentionListEntity>>(mView) {
            @Override
            public void onNext(List<AttentionListEntity> result) {
                mView.returnNewsListData(result);
            }
        }));
    }

    @Override
    public void getTopListDataRequest(Context context) {
        // The context is passed through to the model along with the request.
        mRxManager.add(mModel.getTopListData(context).subscribe(new RxSubscriber<List<AttentionListEntity>>(mView) {
            @Override
            public void onNext(List<AttentionListEntity> result) {
                mView.returnTopListData(result);
            }
        }));
    }

    @Override
    public void getTopicListDataRequest(Context context) {
        // Topics arrive through a callback separate from the top items, even though both lists
        // hold AttentionListEntity.
        mRxManager.add(mModel.getTopicListData(context).subscribe(new RxSubscriber<List<AttentionListEntity>>(mView) {
            @Override
            public void onNext(List<AttentionListEntity> result) {
                mView.returnTopicListData(result);
            }
        }));
    }

    /**
     * The pages pass the tenant first and the follow type ("1" follow, "2" unfollow) second, as the
     * model takes them.
     */
    @Override
    public void addtenant(String tenantID, String type) {
        mRxManager.add(mModel.addtenant(tenantID, type).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnSuccess();
            }
        }));
    }

    @Override
    public void getSingleTagsInfo(SortedMap<String, String> map, int pageNum) {
        // The filter map and page number reach the model as given, and the tenants come back as
        // AttentionInfo.
        mRxManager.add(mModel.getSingleTagsInfo(map, pageNum).subscribe(new RxSubscriber<List<AttentionInfo>>(mView) {
            @Override
            public void onNext(List<AttentionInfo> result) {
                mView.returnSingleTagsInfo(result);
            }
        }));
    }

    @Override
    public void getAnswerInfo() {
        // The rules list reaches the view unchanged.
        mRxManager.add(mModel.getAnswerInfo().subscribe(new RxSubscriber<List<RulesEntity>>(mView) {
            @Override
            public void onNext(List<RulesEntity> result) {
                mView.returnAnswerInfo(result);
            }
        }));
    }
}
