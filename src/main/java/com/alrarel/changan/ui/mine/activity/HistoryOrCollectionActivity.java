/*
 * Shows a paged list of either viewing history or saved articles, chosen by the "type" extra, with
 * pull-to-refresh and load-more. Refresh and load-more set the refresh flag on the adapter's page
 * bean, then ask the presenter for page mStartPage. The result comes back through
 * returnHistoryListData or returnCollectionListData into setDatas, which reads that flag to
 * replace or append rows. The loading and error states read the same flag. Tapping an item opens
 * the video or article detail screen, and a later ReadEvent adds one to that item's read count.
 */
package com.alrarel.changan.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.ReadEvent;
import com.alrarel.changan.ui.mine.adapter.ArticlePageAdapter;
import com.alrarel.changan.ui.mine.contract.HisOrCollContract;
import com.alrarel.changan.ui.mine.model.HisOrCollModel;
import com.alrarel.changan.ui.mine.presenter.HisOrCollPresenter;
import com.alrarel.changan.ui.news.activity.NewsTopDetailActivity;
import com.alrarel.changan.ui.news.fragment.VideosDetailActivity;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryOrCollectionActivity extends BaseActivity<HisOrCollPresenter, HisOrCollModel> implements HisOrCollContract.View, OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.irc_his_collection)
    IRecyclerView ircHisCollection;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * The next page to request. It starts at 1, onRefresh resets it, and every non-null result
     * advances it.
     */
    private int mStartPage = 1;
    private ArticlePageAdapter articlePageAdapter;
    private int type;//1:历史    2:收藏
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    private List<AttentionListEntity> datas = new ArrayList<>();
    /**
     * Holds the text view passed with the last item click, and onEvent increments the number it
     * shows.
     */
    private TextView tvRead;

    @Override
    public int getLayoutId() {
        return R.layout.activity_his_collection;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {
        // Any other value, including the default 0 when the extra is absent, sets no title and
        // loads nothing.
        type = getIntent().getIntExtra("type", 0);
        articlePageAdapter = new ArticlePageAdapter(this, datas);
        articlePageAdapter.setType("1");
        articlePageAdapter.openLoadAnimation(new ScaleInAnimation());
        ircHisCollection.setLayoutManager(new LinearLayoutManager(this));
        ircHisCollection.setAdapter(articlePageAdapter);
        ircHisCollection.setOnRefreshListener(this);
        ircHisCollection.setOnLoadMoreListener(this);
        switch (type) {
            case 1:
                tvTitle.setText(getResources().getString(R.string.history));
                mPresenter.getHistoryListDataRequest(mStartPage);
                break;
            case 2:
                tvTitle.setText(getResources().getString(R.string.collection));
                mPresenter.getCollectionListDataRequest(mStartPage);
                break;
            default:
                break;
        }
        articlePageAdapter.setOnItemListener(new ArticlePageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AttentionListEntity newsSummary, String type) {
                tvRead = (TextView) view;
                // An articleType of "2" opens the video detail screen and passes whether the
                // tenant is in AppConstant.attentionInfos. Other types open the article detail
                // with the current read-count text.
                if (newsSummary.articleType.equals("2")) {
                    Intent intent = new Intent(HistoryOrCollectionActivity.this, VideosDetailActivity.class);
                    intent.putExtra("tenantID", newsSummary.tenantID);
                    intent.putExtra("isAttention", AppConstant.attentionInfos.contains(newsSummary.tenantID));
                    intent.putExtra("articleID", newsSummary.articleID);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    NewsTopDetailActivity.startAction(HistoryOrCollectionActivity.this, newsSummary.articleID,
                            newsSummary.tenantID, newsSummary.atype, tvRead.getText().toString());
                }
            }
        });
    }

    @Override
    public void returnHistoryListData(List<AttentionListEntity> historyEntities) {
        setDatas(historyEntities);
    }

    @Override
    public void returnCollectionListData(List<AttentionListEntity> collectionEntities) {
        setDatas(collectionEntities);
    }

    @Override
    public void showLoading(String title) {
        // The loading tip only shows for a refresh into an empty list, so load-more and refreshes
        // over existing rows keep the list visible.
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
        // On refresh, the error tip replaces only an empty list and the spinner stops. A failed
        // load-more shows an error footer instead.
        if (articlePageAdapter.getPageBean().isRefresh()) {
            if (articlePageAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            ircHisCollection.setRefreshing(false);
        } else {
            ircHisCollection.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }

    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Clearing the refresh flag makes setDatas append the result and makes errors show on the
        // footer.
        articlePageAdapter.getPageBean().setRefresh(false);
        ircHisCollection.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        switch (type) {
            case 1:
                mPresenter.getHistoryListDataRequest(mStartPage);
                break;
            case 2:
                mPresenter.getCollectionListDataRequest(mStartPage);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        articlePageAdapter.getPageBean().setRefresh(true);
        // Resetting to page 1 before the request means the reply replaces the list and the next
        // load-more asks for page 2.
        mStartPage = 1;
        ircHisCollection.setRefreshing(true);
        switch (type) {
            case 1:
                mPresenter.getHistoryListDataRequest(mStartPage);
                break;
            case 2:
                mPresenter.getCollectionListDataRequest(mStartPage);
                break;
            default:
                break;
        }
    }

    /**
     * A null list changes nothing, not even the page counter. Example: after a refresh returns
     * page 1, mStartPage is 2. A load-more reply with rows appends them and moves it to 3, and an
     * empty reply shows the end footer but still increments it.
     */
    private void setDatas(List<AttentionListEntity> historyEntities) {
        if (historyEntities != null) {
            mStartPage++;
            if (articlePageAdapter.getPageBean().isRefresh()) {
                ircHisCollection.setRefreshing(false);
                articlePageAdapter.replaceAll(historyEntities);
            } else if (historyEntities.size() > 0) {
                ircHisCollection.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                articlePageAdapter.addAll(historyEntities);
            } else {
                ircHisCollection.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

        }
    }

    @OnClick(R.id.iv_back)
    public void attention(View view) {
        finish();
    }

    /**
     * Runs on the main thread. It parses the tapped view's text as an integer and adds one, and
     * parseInt throws if that text is not a whole number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadEvent event) {
        if (tvRead != null)
            tvRead.setText(Integer.parseInt(tvRead.getText().toString()) + 1 + "");
    }

}
