/*
 * Shows a paged FAQ list of type "1" with pull-to-refresh and load-more, and a button that opens
 * MyFrequestQuestionActivity. initView requests page 1, and each reply arrives in
 * returnFaqListData. That method either replaces the list or appends to it, depending on the
 * adapter's refresh flag. onRefresh and onLoadMore set that flag before each request, and
 * mStartPage holds the page number that the next request uses.
 */
package com.alrarel.changan.ui.mine.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.alrarel.changan.R;
import com.alrarel.changan.bean.FaqEntity;
import com.alrarel.changan.ui.mine.activity.MyFrequestQuestionActivity;
import com.alrarel.changan.ui.mine.adapter.FaqListAdapter;
import com.alrarel.changan.ui.mine.contract.FaqContract;
import com.alrarel.changan.ui.mine.model.FaqModel;
import com.alrarel.changan.ui.mine.presenter.FaqPresenter;
import com.alrarel.changan.utils.IntentUtil;
import com.alrarel.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FaqFragment extends BaseFragment<FaqPresenter, FaqModel> implements FaqContract.View, OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.iv_add_frequest)
    ImageView ivAddFrequest;
    @Bind(R.id.irc_question)
    IRecyclerView ircQuestion;
    private FaqListAdapter faqListAdapter;
    private List<FaqEntity> datas = new ArrayList<>();
    /**
     * Next page to request, counted from 1; it is reset to 1 on refresh and raised by one after
     * each non-null reply.
     */
    private int mStartPage = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_faq;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mStartPage = 1;
        // The type is fixed at "1" for this fragment, and VideoErrorFragment sends "2" through the
        // same presenter.
        mPresenter.getFaqListDataRequest("1", mStartPage);
        faqListAdapter = new FaqListAdapter(getActivity(), R.layout.item_faq, datas);
        ircQuestion.setLayoutManager(new LinearLayoutManager(getActivity()));
        ircQuestion.setItemAnimator(new DefaultItemAnimator());
        ircQuestion.setAdapter(faqListAdapter);
        ircQuestion.setOnRefreshListener(this);
        ircQuestion.setOnLoadMoreListener(this);
    }


    @OnClick(R.id.iv_add_frequest)
    public void addFrequest() {
        IntentUtil.startIntent(getActivity(), MyFrequestQuestionActivity.class);
    }

    @Override
    public void returnFaqListData(List<FaqEntity> faqEntityList) {
        // A null list changes nothing here: mStartPage stays the same, and the refresh indicator
        // and load-more footer keep their current state.
        if (faqEntityList != null) {
            // Example: a refresh asks for page 1, and a non-null reply raises mStartPage to 2, so
            // the next load-more asks for page 2.
            mStartPage++;
            int dataSize = faqEntityList.size();
            // The flag was set by whichever of onRefresh or onLoadMore sent the request, so a
            // refresh reply replaces the list and a load-more reply appends to it.
            if (faqListAdapter.getPageBean().isRefresh()) {
                ircQuestion.setRefreshing(false);
                faqListAdapter.replaceAll(faqEntityList);
            } else {
                if (dataSize > 0) {
                    ircQuestion.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    faqListAdapter.addAll(faqEntityList);
                } else {
                    // An empty load-more page still raises mStartPage. For example, an empty page
                    // 3 leaves mStartPage at 4, and the footer then shows THE_END.
                    ircQuestion.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // The flag must be cleared before the request, so that the reply appends instead of
        // replacing the list.
        faqListAdapter.getPageBean().setRefresh(false);
        ircQuestion.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.getFaqListDataRequest("1", mStartPage);
    }

    @Override
    public void onRefresh() {
        faqListAdapter.getPageBean().setRefresh(true);
        // Resetting to page 1 means the replacing reply holds the first page again, and it raises
        // mStartPage to 2.
        mStartPage = 1;
        ircQuestion.setRefreshing(true);
        mPresenter.getFaqListDataRequest("1", mStartPage);
    }

    /**
     * This fragment shows no loading or error state; the three BaseView callbacks do nothing.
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
}
