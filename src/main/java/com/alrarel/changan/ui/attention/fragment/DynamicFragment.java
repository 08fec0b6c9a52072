/*
 * Shows a tenant's articles in a refreshable, paged IRecyclerView, taking the tenant ID from the
 * fragment arguments. onRefresh and onLoadMore set the adapter's page-bean refresh flag before
 * requesting a page. returnArticleListData, showLoading and showErrorTip read that flag to choose
 * between replacing and appending, and between the full-screen tip and the footer. Tapping an
 * article opens a detail screen and keeps the tapped view so that a later ReadEvent can raise its
 * number.
 */
package com.alrarel.changan.ui.attention.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.ReadEvent;
import com.alrarel.changan.ui.attention.contract.DynamicContract;
import com.alrarel.changan.ui.attention.model.DynamicModel;
import com.alrarel.changan.ui.attention.presenter.DynamicPresenter;
import com.alrarel.changan.ui.mine.adapter.ArticlePageAdapter;
import com.alrarel.changan.ui.news.activity.NewsTopDetailActivity;
import com.alrarel.changan.ui.news.fragment.VideosDetailActivity;
import com.alrarel.common.base.BaseFragment;
import com.alrarel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicFragment extends BaseFragment<DynamicPresenter, DynamicModel> implements DynamicContract.View,
        OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.irc_news)
    IRecyclerView ircNews;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    private List<AttentionListEntity> datas = new ArrayList<>();
    private ArticlePageAdapter articlePageAdapter;
    /**
     * The next page to request: 1 at start and on refresh, and advanced after every non-null
     * result, even an empty one.
     */
    private int mStartPage = 1;
    private String  tenantID;
    /**
     * The view from the last article tap; it stays null until the first tap, which is why onEvent
     * checks it.
     */
    private TextView tvRead;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        ircNews.setLayoutManager(new LinearLayoutManager(getContext()));
        datas.clear();
        // The arguments must carry a tenantID string; it is reused for every later page request.
        tenantID = getArguments().getString("tenantID");
        articlePageAdapter = new ArticlePageAdapter(getContext(), datas);
        articlePageAdapter.setType("1");
        articlePageAdapter.setOnItemListener(new ArticlePageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AttentionListEntity article, String type) {
                // The clicked view is treated as a TextView that shows a read count, and the same
                // text goes to the article screen.
                tvRead = (TextView) view;
                // Type "2" opens VideosDetailActivity with the follow state looked up at tap time;
                // any other type goes to NewsTopDetailActivity.startAction.
                if (article.articleType.equals("2")) {
                    Intent intent = new Intent(getActivity(), VideosDetailActivity.class);
                    intent.putExtra("tenantID", article.tenantID);
                    intent.putExtra("isAttention", AppConstant.attentionInfos.contains(article.tenantID));
                    intent.putExtra("articleID", article.articleID);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    NewsTopDetailActivity.startAction(getActivity(), article.articleID, article.tenantID, "1",tvRead.getText().toString());
                }
            }


        });
        articlePageAdapter.openLoadAnimation(new ScaleInAnimation());
        ircNews.setAdapter(articlePageAdapter);
        ircNews.setOnRefreshListener(this);
        ircNews.setOnLoadMoreListener(this);
        mStartPage = 1;
        mPresenter.getArticleListDataRequest(getActivity(), mStartPage, tenantID);
    }


    @Override
    public void returnArticleListData(List<AttentionListEntity> attentionListEntityList) {
        // Example: a refresh gets 10 items, so the list is replaced and mStartPage becomes 2; a
        // later load more that gets 0 items shows THE_END and still moves mStartPage to 3.
        if (attentionListEntityList != null) {
            mStartPage++;
            if (articlePageAdapter.getPageBean().isRefresh()) {
                ircNews.setRefreshing(false);
                articlePageAdapter.replaceAll(attentionListEntityList);
            } else {
                if (attentionListEntityList.size() > 0) {
                    ircNews.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    articlePageAdapter.addAll(attentionListEntityList);
                } else {
                    ircNews.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }


    @Override
    public void showLoading(String title) {
        // The full-screen loading tip appears only when a refresh starts on an empty list, so rows
        // already shown stay visible.
        if (articlePageAdapter.getPageBean().isRefresh() && articlePageAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        // On refresh the spinner always stops, but the error tip replaces content only when no
        // rows exist; a failed load more marks just the footer.
        if (articlePageAdapter.getPageBean().isRefresh()) {
            if (articlePageAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            ircNews.setRefreshing(false);
        } else {
            ircNews.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // The flag must be cleared before the request, because the result and error callbacks read
        // it to take the append path.
        articlePageAdapter.getPageBean().setRefresh(false);
        ircNews.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.getArticleListDataRequest(getActivity(), mStartPage, tenantID);
    }

    @Override
    public void onRefresh() {
        articlePageAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        ircNews.setRefreshing(true);
        mPresenter.getArticleListDataRequest(getActivity(), mStartPage, tenantID);
    }

    /**
     * Parses the shown number and adds one, so "41" becomes "42"; the event is delivered on the
     * main thread, so the view can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadEvent readEvent) {
        if (tvRead != null)
        tvRead.setText(Integer.parseInt(tvRead.getText().toString())+1+ "");
    }
}
