/*
 * Shows a paged FAQ list of type "2" with pull-to-refresh and load-more, using the same presenter,
 * model and adapter classes as FaqFragment. Replies arrive in returnFaqListData, which replaces or
 * appends depending on the adapter's refresh flag. onRefresh and onLoadMore set that flag and also
 * move mStartPage between requests.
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
import com.alrarel.changan.bean.FaqEntity;
import com.alrarel.changan.ui.mine.adapter.FaqListAdapter;
import com.alrarel.changan.ui.mine.contract.FaqContract;
import com.alrarel.changan.ui.mine.model.FaqModel;
import com.alrarel.changan.ui.mine.presenter.FaqPresenter;
import com.alrarel.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoErrorFragment extends BaseFragment<FaqPresenter, FaqModel> implements FaqContract.View, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.irc_question)
    IRecyclerView ircQuestion;
    private FaqListAdapter faqListAdapter;
    private List<FaqEntity> datas = new ArrayList<>();
    /**
     * Next page to request, counted from 1; it is reset on refresh and raised after each non-null
     * reply.
     */
    private int mStartPage = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_video_error;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mStartPage = 1;
        // The type is fixed at "2" for this fragment, and FaqFragment sends "1" through the same
        // presenter.
        mPresenter.getFaqListDataRequest("2", mStartPage);
        faqListAdapter = new FaqListAdapter(getActivity(), R.layout.item_faq, datas);
        // No item animator is set here, unlike FaqFragment, so the RecyclerView keeps its default
        // animator.
        ircQuestion.setLayoutManager(new LinearLayoutManager(getActivity()));
        ircQuestion.setAdapter(faqListAdapter);
        ircQuestion.setOnRefreshListener(this);
        ircQuestion.setOnLoadMoreListener(this);

    }

    /**
     * The loading and error callbacks are empty, so this fragment shows nothing for a failed
     * request.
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
    public void returnFaqListData(List<FaqEntity> faqEntityList) {
        // A null list leaves mStartPage unchanged, so load-more repeats the same page; it only ends
        // the refresh or load-more.
        if (faqEntityList != null) {
            // Example: after a refresh for page 1 returns, mStartPage is 2, and the next load-more
            // requests page 2.
            mStartPage++;
            int dataSize = faqEntityList.size();
            // Refresh replies replace the list and end the refresh indicator, while load-more
            // replies go to the branch below.
            if (faqListAdapter.getPageBean().isRefresh()) {
                ircQuestion.setRefreshing(false);
                faqListAdapter.replaceAll(faqEntityList);
            } else {
                if (dataSize > 0) {
                    ircQuestion.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    faqListAdapter.addAll(faqEntityList);
                } else {
                    // An empty load-more page still raises mStartPage and sets the footer to
                    // THE_END.
                    ircQuestion.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        } else {
            ircQuestion.setRefreshing(false);
            ircQuestion.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Clearing the flag first makes the coming reply append instead of replacing the list.
        faqListAdapter.getPageBean().setRefresh(false);
        ircQuestion.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.getFaqListDataRequest("2", mStartPage);
    }

    @Override
    public void onRefresh() {
        faqListAdapter.getPageBean().setRefresh(true);
        // Both this reset and the refresh flag must be set before the request, so the reply
        // replaces the list starting from page 1.
        mStartPage = 1;
        ircQuestion.setRefreshing(true);
        mPresenter.getFaqListDataRequest("2", mStartPage);
    }
}
