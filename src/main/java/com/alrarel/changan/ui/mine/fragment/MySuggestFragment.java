/*
 * Shows the user's suggestions as a paged list with pull-to-refresh and load-more. The first page
 * is requested only when the stored "isLogin" flag is true; otherwise both gestures are switched
 * off. The adapter's refresh flag, set in onRefresh and onLoadMore, tells returnSuggestList
 * whether to replace or append each reply. mStartPage carries the page number from one reply to
 * the next request.
 */
package com.alrarel.changan.ui.mine.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.alrarel.changan.R;
import com.alrarel.changan.bean.SuggestEntity;
import com.alrarel.changan.ui.mine.adapter.MySuggestAdapter;
import com.alrarel.changan.ui.mine.contract.MySuggestContract;
import com.alrarel.changan.ui.mine.model.MySuggestModel;
import com.alrarel.changan.ui.mine.presenter.MySuggestPresenter;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MySuggestFragment extends BaseFragment<MySuggestPresenter, MySuggestModel> implements MySuggestContract.View, OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.irc_help)
    IRecyclerView ircHelp;
    private MySuggestAdapter mySuggestAdapter;
    /**
     * Page number for the next request, starting at 1; it is reset by onRefresh and raised after
     * each non-null reply.
     */
    private int mStartPage = 1;
    private List<SuggestEntity> datas = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_suggest;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mStartPage = 1;
        ircHelp.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mySuggestAdapter = new MySuggestAdapter(getActivity(), R.layout.item_suggest, datas);
        ircHelp.setAdapter(mySuggestAdapter);
        // SharePreferenceUtil.get returns the stored value or false by default, so a missing key
        // counts as logged out, and no request is made.
        if (((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false))) {
            mPresenter.getSuggestListData(mStartPage);
        }else {
            // With both gestures off, neither listener set below can start a request, so a
            // logged-out user sees an empty list.
            ircHelp.setRefreshEnabled(false);
            ircHelp.setLoadMoreEnabled(false);
        }

        // The listeners are attached in both branches, so they start working as soon as refresh or
        // load-more is enabled again.
        ircHelp.setOnRefreshListener(this);
        ircHelp.setOnLoadMoreListener(this);

    }

    /**
     * The loading and error callbacks are empty, so failures show no message in this fragment.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnSuggestList(List<SuggestEntity> suggestEntityList) {
        // A null list only ends the refresh or load-more, so the next load-more retries the same
        // page.
        if (suggestEntityList != null) {
            // Example: a refresh for page 1 that returns data moves mStartPage to 2, and the next
            // load-more asks for page 2.
            mStartPage++;
            int dataSize = suggestEntityList.size();
            // The adapter's page bean holds the refresh flag that the last onRefresh or onLoadMore
            // set, so this reply replaces the list or appends to it to match.
            if (mySuggestAdapter.getPageBean().isRefresh()) {
                ircHelp.setRefreshing(false);
                mySuggestAdapter.replaceAll(suggestEntityList);
            } else {
                if (dataSize > 0) {
                    ircHelp.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    mySuggestAdapter.addAll(suggestEntityList);
                } else {
                    // An empty load-more page still raises mStartPage, and the footer shows
                    // THE_END instead of the loading indicator.
                    ircHelp.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        } else {
            ircHelp.setRefreshing(false);
            ircHelp.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // The flag is cleared before the request, so that its reply goes to the append branch.
        mySuggestAdapter.getPageBean().setRefresh(false);
        ircHelp.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.getSuggestListData(mStartPage);
    }

    @Override
    public void onRefresh() {
        mySuggestAdapter.getPageBean().setRefresh(true);
        // Starting again from page 1 means the reply replaces the whole list.
        mStartPage = 1;
        ircHelp.setRefreshing(true);
        mPresenter.getSuggestListData(mStartPage);
    }

}
