/*
 * Shows the user's answer history as a pull-to-refresh, load-more list and, on a second tab, their
 * prizes as a horizontal card strip with page dots. Answer requests go through the presenter,
 * which calls back returnAnswerInfo; that method either replaces or appends rows, depending on the
 * refresh flag held in the adapter's page bean, and then advances mStartPage. onRefresh, the
 * answer tab and onLoadMore each set that flag and the page before they call getAnswerInfo. The
 * prize tab calls getMyPrize, and the answer rebuilds the prize adapter, card scaling helper and
 * dots in returnMyPrize.
 */
package com.alrarel.changan.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.alrarel.changan.R;
import com.alrarel.changan.bean.PrizeInfo;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.ui.mine.adapter.MyAnswerAdapter;
import com.alrarel.changan.ui.mine.adapter.MyPrizeAdapter;
import com.alrarel.changan.ui.mine.contract.MyAnswerContract;
import com.alrarel.changan.ui.mine.model.MyAnswerModel;
import com.alrarel.changan.ui.mine.presenter.MyAnswerPresenter;
import com.alrarel.changan.widget.CardScaleHelper;
import com.alrarel.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerActivity extends BaseActivity<MyAnswerPresenter, MyAnswerModel> implements MyAnswerContract.View, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.irv_answer)
    IRecyclerView irvAnswer;
    @Bind(R.id.irv_prize)
    RecyclerView irvPrize;
    @Bind(R.id.ll_prize_dot)
    LinearLayout llPrizeDot;
    @Bind(R.id.ll_details_top_dot)
    LinearLayout llTopDot;
    @Bind(R.id.iv_answer)
    ImageView ivAnswer;
    @Bind(R.id.tv_answer)
    TextView tvAnswer;
    @Bind(R.id.iv_prize)
    ImageView ivPrize;
    @Bind(R.id.tv_prize)
    TextView tvPrize;
    /**
     * Next page to request. It is reset to 1 for a reload and advanced by one after each non-null
     * answer, so once pages 1 and 2 have arrived it holds 3.
     */
    private int mStartPage = 1;
    private MyAnswerAdapter mMyAnswerAdapter;
    /**
     * Replaced by a new helper on every prize answer; it is given the dot views together with the
     * cards.
     */
    private CardScaleHelper mCardScaleHelper = null;
    private List<PrizeInfo> mList = new ArrayList<>();
    private MyPrizeAdapter myPrizeAdapter;

    private List<RulesEntity> answerInfos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_answer;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.my_answer));
        irvAnswer.setOnRefreshListener(this);
        irvAnswer.setOnLoadMoreListener(this);
        mStartPage=1;
        mPresenter.getAnswerInfo(mStartPage);
        mMyAnswerAdapter = new MyAnswerAdapter(MyAnswerActivity.this, R.layout.item_my_answer);
        irvAnswer.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        irvAnswer.setAdapter(mMyAnswerAdapter);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @OnClick({R.id.iv_back, R.id.ll_prize, R.id.ll_answer})
    public void onBack(View view) {
        // One handler serves the back button, the prize tab and the answer tab, and it tells them
        // apart by the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Prize tab: highlight its icon and text, dim the answer tab, hide the answer list,
            // show the dot area, and then ask for the prizes.
            case R.id.ll_prize:
                ivPrize.setImageResource(R.drawable.ic_prize_selected);
                tvPrize.setTextColor(getResources().getColor(R.color.main_color));
                ivAnswer.setImageResource(R.drawable.ic_answer_normal);
                tvAnswer.setTextColor(getResources().getColor(R.color.text_666));
                irvAnswer.setVisibility(View.GONE);
                llPrizeDot.setVisibility(View.VISIBLE);
                mPresenter.getMyPrize();
                break;
            // Answer tab: the reverse highlighting; it also hides the dot area and shows the
            // answer list again.
            case R.id.ll_answer:
                ivPrize.setImageResource(R.drawable.ic_prize_normal);
                tvPrize.setTextColor(getResources().getColor(R.color.text_666));
                ivAnswer.setImageResource(R.drawable.ic_answer_selected);
                tvAnswer.setTextColor(getResources().getColor(R.color.main_color));
                irvAnswer.setVisibility(View.VISIBLE);
                llPrizeDot.setVisibility(View.GONE);
                // Returning to the answer tab reloads from page 1, replacing the list.
                mMyAnswerAdapter.getPageBean().setRefresh(true);
                mStartPage=1;
                mPresenter.getAnswerInfo(mStartPage);
                break;
        }
    }


    @Override
    public void returnAnswerInfo(List<RulesEntity> data) {
        // A null answer changes nothing: the page counter stays the same, and the refresh spinner
        // and load-more footer keep their state.
        if (data != null) {
            this.answerInfos = data;
            mStartPage++;
            // In refresh mode the page replaces all rows, even when it is empty. In load-more mode
            // an empty page sets the footer to THE_END, while a non-empty one is appended and the
            // footer is hidden.
            if (mMyAnswerAdapter.getPageBean().isRefresh()) {
                irvAnswer.setRefreshing(false);
                mMyAnswerAdapter.replaceAll(data);
            } else {
                if (data.size() > 0) {
                    irvAnswer.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    mMyAnswerAdapter.addAll(data);
                } else {
                    irvAnswer.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    @Override
    public void returnMyPrize(List<PrizeInfo> data) {
        // Each call builds a new adapter and a new CardScaleHelper, so nothing from an earlier
        // prize load is kept.
        myPrizeAdapter = new MyPrizeAdapter(data);
        irvPrize.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        irvPrize.setAdapter(myPrizeAdapter);
        mCardScaleHelper = new CardScaleHelper();
        // The strip starts on the first card, which matches the dot marked as selected in the loop
        // below.
        mCardScaleHelper.setCurrentItemPos(0);
        mCardScaleHelper.attachToRecyclerView(irvPrize);
        llPrizeDot.setVisibility(View.VISIBLE);
        // The dots of an earlier load go first, so there is one dot per card.
        llTopDot.removeAllViews();
        List<ImageView> mDotView = new ArrayList<>();
        // One dot per prize: three prizes, for example, give three dots, the first one selected
        // and the other two normal.
        for (int i = 0; i < data.size(); i++) {
            LinearLayout.LayoutParams params;
            ImageView imageView = new ImageView(mContext);
            params = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // LayoutParams margins are raw pixels, not density-independent units.
            params.leftMargin = 5;
            params.rightMargin = 5;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.ic_dot_selected);
            } else {
                imageView.setBackgroundResource(R.drawable.ic_dot_normal);
            }
            llTopDot.addView(imageView, params);
            mDotView.add(imageView);

        }
        // mDotView holds the dots in card order, so a dot's index equals its card's position.
        mCardScaleHelper.setDotData(data.size(), mDotView);
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Load-more mode: the answer will be appended, and mStartPage already points at the next
        // page.
        mMyAnswerAdapter.getPageBean().setRefresh(false);
        irvAnswer.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.getAnswerInfo(mStartPage);
    }

    @Override
    public void onRefresh() {
        // Refresh mode with page 1, so the answer replaces every row. The spinner stays on until
        // returnAnswerInfo turns it off.
        mMyAnswerAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        irvAnswer.setRefreshing(true);
        mPresenter.getAnswerInfo(mStartPage);
    }
}
