/*
 * Shows a pull-to-refresh, paged article list for the one channel named by the "naviID" argument.
 * initView builds the adapter and requests page 1. onRefresh resets to page 1 and onLoadMore
 * requests the current page. returnArticleListData reads the adapter's refresh flag to decide
 * whether to replace or append. Tapping an item opens a video or article detail screen, and the
 * tapped read-count view is kept so that a ReadEvent can increase its number.
 */
package com.alrarel.changan.ui.main.fragment;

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
import com.alrarel.changan.ui.main.contract.OtherChannelContract;
import com.alrarel.changan.ui.main.model.OtherChannelModel;
import com.alrarel.changan.ui.main.presenter.OtherChannelPresenter;
import com.alrarel.changan.ui.mine.adapter.ArticlePageAdapter;
import com.alrarel.changan.ui.news.activity.NewsTopDetailActivity;
import com.alrarel.changan.ui.news.fragment.VideosDetailActivity;
import com.alrarel.common.base.BaseFragment;
import com.alrarel.common.base.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherPageFragment extends BaseFragment<OtherChannelPresenter, OtherChannelModel> implements OtherChannelContract.View, OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.irc_news)
    IRecyclerView ircNews;
    @Bind(R.id.ldl)
    LoadDataLayout ldl;
    /**
     * Next page to request. It starts at 1, is reset to 1 by onRefresh, and goes up by one after
     * each non-null reply.
     */
    private int mStartPage = 1;
    private ArticlePageAdapter areaPageAdapter;
    private List<AttentionListEntity> datas = new ArrayList<>();
    private TextView tvRead;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_other_channel;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        ldl.setBindView(ircNews);
        areaPageAdapter = new ArticlePageAdapter(getActivity(), datas);
        areaPageAdapter.setUnRead(true);
        areaPageAdapter.setType("1");
        areaPageAdapter.openLoadAnimation(new ScaleInAnimation());
        ircNews.setLayoutManager(new LinearLayoutManager(getContext()));
        ircNews.setAdapter(areaPageAdapter);
        ircNews.setOnRefreshListener(this);
        ircNews.setOnLoadMoreListener(this);
        setLoading(ldl);
        mStartPage = 1;
        mPresenter.getArticleListDataRequest(getActivity(), getArguments().getString("naviID"), mStartPage);
        areaPageAdapter.setOnItemListener(new ArticlePageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, AttentionListEntity newsSummary, String type) {
                // The clicked view is treated as the TextView that holds the read count. It is
                // kept for ReadEvent, and its text is passed along to the article detail screen.
                tvRead = (TextView) v;
                //type 1文章  2视频
                if (newsSummary.articleType.equals("2")){
                    Intent intent = new Intent(getActivity(), VideosDetailActivity.class);
                    intent.putExtra("tenantID",newsSummary.tenantID);
                    // Whether the publisher is followed is decided by whether its tenantID is in
                    // AppConstant.attentionInfos.
                    intent.putExtra("isAttention", AppConstant.attentionInfos.contains(newsSummary.tenantID));
                    intent.putExtra("articleID",newsSummary.articleID);
                    intent.putExtra("type",type);
                    getActivity().startActivity(intent);
                }else {
                    NewsTopDetailActivity.startAction(getActivity(),newsSummary.articleID,newsSummary.tenantID,"1",tvRead.getText().toString());
                }
            }
        });
    }


    @Override
    public void returnArticleListData(List<AttentionListEntity> areaArticleEntities) {
        if (areaArticleEntities != null) {
            mStartPage++;
            // The flag set by onRefresh or onLoadMore decides the outcome. On a refresh the list
            // is replaced, even by an empty page. On a load-more a non-empty page is appended, and
            // an empty one shows the end footer. A null reply changes nothing and leaves the page
            // number where it was.
            if (areaPageAdapter.getPageBean().isRefresh()) {
                ircNews.setRefreshing(false);
                areaPageAdapter.replaceAll(areaArticleEntities);
            } else {
                if (areaArticleEntities.size() > 0) {
                    ircNews.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    areaPageAdapter.addAll(areaArticleEntities);
                } else {
                    ircNews.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {
        // Stopping the loading state switches the load layout to its success view.
        ldl.showSuccess();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // The flag is cleared first so the reply is appended, not used to replace the list.
        areaPageAdapter.getPageBean().setRefresh(false);
        ircNews.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.getArticleListDataRequest(getActivity(), getArguments().getString("naviID"), mStartPage);
    }

    @Override
    public void onRefresh() {
        areaPageAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        ircNews.setRefreshing(true);
        mPresenter.getArticleListDataRequest(getActivity(), getArguments().getString("naviID"), mStartPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadEvent event){
        if (tvRead !=null){
            // The shown count must parse as an integer; for example "12" becomes "13". Nothing
            // happens until an item has been tapped.
            tvRead.setText(""+(Integer.parseInt(tvRead.getText().toString())+1));
        }
    }
}
