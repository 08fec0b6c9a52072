/*
 * Shows a paged, pull-to-refresh list of AttentionInfo rows for one tag and an optional search
 * word, fetched through the presenter. Each request rebuilds a sorted parameter map with setMap
 * for the page in mStartPage. The presenter answers through returnSingleTagsInfo, showErrorTip and
 * the loading callbacks. The page bean's refresh flag decides whether a result replaces the rows
 * or is appended. An attention tap sends a toggle whose success updates the shared
 * AppConstant.attentionInfos set, and an EventBus event redraws the rows for one tenant.
 */
package com.alrarel.changan.ui.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.alrarel.changan.bean.PrussianRefreshEvent;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.attention.adapter.AttentionMainAdapter;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.news.contract.NewsListContract;
import com.alrarel.changan.ui.news.model.NewsListModel;
import com.alrarel.changan.ui.news.presenter.NewsListPresenter;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.changan.widget.LoginDialog;
import com.alrarel.common.base.BaseFragment;
import com.alrarel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFrament extends BaseFragment<NewsListPresenter, NewsListModel>
        implements NewsListContract.View, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.irc)
    IRecyclerView irc;

    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    private List<AttentionListEntity> datas = new ArrayList<AttentionListEntity>();

    /**
     * isAttention, id and position hold the last attention tap; returnSuccess reads them, so it
     * acts on the most recent tap.
     */
    private boolean isAttention;
    private TextView tvAttention;
    private boolean isVisible;
    private boolean isPrepared;
    /**
     * Next page to request, starting at 1; returnSingleTagsInfo advances it after each result and
     * showErrorTip recomputes it after a failed refresh.
     */
    private int mStartPage = 1;
    /**
     * Created only in initView (while the list is empty) and in setDatas; onRefresh and onLoadMore
     * clear and refill it.
     */
    SortedMap<String, String> map;
    private String mTagID;
    private String keyWord;
    private String id;
    private int position;

    private AttentionMainAdapter attentionMainAdapter;
    private List<AttentionInfo> attentionInfos = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.framents_news;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            mTagID = getArguments().getString(AppConstant.NEWS_TAG_ID);
            keyWord = getArguments().getString(AppConstant.NEWS_KEY_ID);
        }
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        datas.clear();
        attentionMainAdapter = new AttentionMainAdapter(getActivity(), R.layout.item_attention, attentionInfos);
        attentionMainAdapter.openLoadAnimation(new ScaleInAnimation());

        irc.setAdapter(attentionMainAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        attentionMainAdapter.setOnItemListener(new AttentionMainAdapter.OnItemClickListener() {
            @Override
            public void onItemAttentionClick(View view,String id, boolean isAttention, int position) {
                // The tapped view and row state are kept in fields because the presenter's answer
                // arrives later, in returnSuccess.
                tvAttention = (TextView) view;
                NewsFrament.this.isAttention = isAttention;
                NewsFrament.this.id = id;
                NewsFrament.this.position = position;
                boolean isLogin = (boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false);
                if (isLogin) {
                    // An item already attended sends "2", otherwise "1"; returnSuccess then
                    // removes or adds the id to match.
                    if (isAttention) {
                        mPresenter.addtenant(id,"2");
                    } else {
                        mPresenter.addtenant(id, "1");
                    }
                } else {
                    // When not logged in, no request is sent; after a successful login the list is
                    // refreshed from page 1.
                    new LoginDialog(getActivity(), new LoginDialog.OnRefreshListerner() {
                        @Override
                        public void success() {
                            onRefresh();
                        }
                    }).showDialog();
                }
            }

            @Override
            public void onItemClick(View view,String id) {
                Intent intent = new Intent(getActivity(), PrussianDetailActivity.class);
                intent.putExtra("tenantID", id);
                startActivity(intent);
            }
        });
        // 第一次进来初始化数据
        if (attentionMainAdapter.getSize() <= 0) {
            mStartPage = 1;
            map = new TreeMap<String, String>();
            setMap(map, mStartPage);
            mPresenter.getSingleTagsInfo(map, mStartPage);
        }
    }

    /**
     * Only puts entries, so callers clear the map first, or a search key from an earlier call
     * would stay. With keyWord "a" and page 2, the sorted keys are districtID, pageIndex,
     * pageSize, search, tagID.
     */
    private void setMap(SortedMap<String, String> map, int startPage) {
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("search", keyWord);
        }
        map.put("pageIndex", startPage + "");
        map.put("pageSize", "10");
        map.put("tagID", mTagID);
        map.put("districtID", AppConstant.districtID);
    }

    @Override
    public void returnNewsListData(List<AttentionListEntity> newsSummaries) {
    }

    @Override
    public void scrolltoTop() {
        irc.smoothScrollToPosition(0);
    }

    @Override
    public void returnTopListData(List<AttentionListEntity> newsSummaries) {
    }

    @Override
    public void returnTopicListData(List<AttentionListEntity> newsSummaries) {

    }

    @Override
    public void returnSingleTagsInfo(List<AttentionInfo> singleTags) {
        // Advanced on every result, refresh included: after page 1 replaces the list, the next
        // load-more asks for page 2.
        mStartPage += 1;
        // A refresh replaces the rows; a load-more appends them, and an empty page marks the
        // footer as the end without changing the list.
        if (attentionMainAdapter.getPageBean().isRefresh()) {
            irc.setRefreshing(false);
            attentionMainAdapter.replaceAll(singleTags);
        } else {
            if (singleTags.size() > 0) {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                attentionMainAdapter.addAll(singleTags);
            } else {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
        }

    }

    @Override
    public void returnSuccess() {
        // Mirrors the toggle in the shared set: an id that was attended is removed, otherwise it
        // is added; only the tapped row is redrawn.
        if (isAttention) {
            AppConstant.attentionInfos.remove(id);
        } else {
            AppConstant.attentionInfos.add(id);
        }
        attentionMainAdapter.notifyItemChanged(position);
    }

    @Override
    public void returnAnswerInfo(List<RulesEntity> answerEntity) {

    }

    @Override
    public void onRefresh() {
        // Marks the request as a refresh, so the result replaces the list and a failure takes the
        // refresh branch of showErrorTip.
        attentionMainAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        // Clearing before setMap drops a stale search key when keyWord is now empty.
        map.clear();
        setMap(map, mStartPage);
        mPresenter.getSingleTagsInfo(map, mStartPage);
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Uses mStartPage as the last result advanced it, so it asks for the page after the last
        // one received.
        attentionMainAdapter.getPageBean().setRefresh(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        map.clear();
        setMap(map, mStartPage);
        mPresenter.getSingleTagsInfo(map, mStartPage);
    }

    @Override
    public void showLoading(String title) {
        // The full-screen loading tip appears only for a refresh of an empty list; otherwise the
        // list's own indicators show progress.
        if (attentionMainAdapter.getPageBean().isRefresh() && attentionMainAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        // On a failed refresh the error tip appears only when no rows remain; rows that are kept
        // stay visible.
        if (attentionMainAdapter.getPageBean().isRefresh()) {
            if (attentionMainAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            // Load-more goes on after the rows kept (pages of 10, as setMap asks for), not from
            // page 1 again.
            mStartPage = (attentionMainAdapter.getSize() + 9) / 10 + 1;
            // For 23 rows kept the page becomes (23 + 9) / 10 + 1 = 4, and for 0 rows it becomes
            // 1; then the refresh spinner stops.
            irc.setRefreshing(false);
        } else {
            // A failed load-more only sets the footer to error; mStartPage is unchanged, so the
            // next load-more asks for the same page.
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }


    /**
     * Switches the list to the tag and search word in bundle: builds a fresh map for page 1 and
     * requests it as a refresh, so the result replaces the current rows. It uses the adapter, so
     * initView must have run first.
     */
    public void setDatas(Bundle bundle) {
        map = new TreeMap<String, String>();
        mStartPage = 1;
        keyWord = bundle.getString(AppConstant.NEWS_KEY_ID);
        mTagID = bundle.getString(AppConstant.NEWS_TAG_ID);
        setMap(map, mStartPage);
        attentionMainAdapter.getPageBean().setRefresh(true);
        mPresenter.getSingleTagsInfo(map, mStartPage);
    }

    /**
     * EventBus calls this on the main thread; it redraws every row whose tenantID equals the
     * event's, without changing the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrussianRefreshEvent event){
        for (int i = 0;i<attentionMainAdapter.getSize();i++){
            if (event.mTenantID.equals(attentionMainAdapter.get(i).tenantID)){
                attentionMainAdapter.notifyItemChanged(i);
            }
        }
    }


}
