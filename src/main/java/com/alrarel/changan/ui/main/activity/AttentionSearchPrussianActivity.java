/*
 * Shows a tag-based search screen: initView asks the presenter for tenant tags, and
 * returnTenantTags builds one NewsFrament per tag in a ViewPager with a color-tracking tab strip.
 * The typed keyword and the current tag id are pushed into a fragment through setDatas, both on
 * every text change and on page selection. A separate IRecyclerView list is paged through
 * searchPrussian. onRefresh and onLoadMore set the adapter's refresh flag, and the presenter
 * answers in returnSingleTagsInfo. setData then replaces or appends rows while mStartPage counts
 * pages.
 */
package com.alrarel.changan.ui.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.TenantTags;
import com.alrarel.changan.ui.attention.adapter.AttentionMainAdapter;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.main.contract.AttentionPrussianContract;
import com.alrarel.changan.ui.main.model.AttentionPrussianModel;
import com.alrarel.changan.ui.main.presenter.AttentionPrussianPresenter;
import com.alrarel.changan.ui.news.fragment.NewsFrament;
import com.alrarel.changan.widget.ColorTrackTabViewIndicator;
import com.alrarel.changan.widget.ColorTrackView;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.base.BaseFragmentAdapter;
import com.alrarel.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 描述：关注搜索普鲁士
 */

public class AttentionSearchPrussianActivity extends BaseActivity<AttentionPrussianPresenter, AttentionPrussianModel>
        implements AttentionPrussianContract.View, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.et_keyword)
    EditText etKeyWord;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention_list;

    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Rebuilt on each searchPrussian call; a TreeMap keeps the keys sorted.
     */
    private SortedMap<String, String> map = new TreeMap<>();
    private BaseFragmentAdapter fragmentAdapter;
    private List<Fragment> mNewsFragmentList;
    /**
     * Page index last reported by onPageScrolled; afterTextChanged uses it to pick the tag and
     * fragment that get the new keyword.
     */
    private int mPosition;
    @Bind(R.id.tabs)
    ColorTrackTabViewIndicator tabs;


    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.irv_comment)
    IRecyclerView rvComment;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Next page to request: reset to 1 by onRefresh and raised by one on every response in
     * setData.
     */
    private int mStartPage = 1;

    /**
     * Set only by returnTenantTags with a non-empty list; while null, no tagID is added to
     * requests.
     */
    private List<TenantTags> tenantTagses;
    private AttentionMainAdapter attentionMainAdapter;

    private List<AttentionInfo> attentionInfos = new ArrayList<>();

    @Override
    public void initView() {

        // Keeps the soft keyboard hidden when the screen opens, even though the keyword field is
        // on it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        tvTitle.setText(getString(R.string.commend));
        mPresenter.getTenantTags();
        // The adapter shares the attentionInfos list with this activity; it is attached to
        // rvComment only when a list response arrives.
        attentionMainAdapter = new AttentionMainAdapter(this, R.layout.item_attention, attentionInfos);
        etKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit sends the tag id and the whole current keyword to the fragment at
                // mPosition.
                Bundle bundle = new Bundle();
                if (tenantTagses != null) {
                    bundle.putString(AppConstant.NEWS_TAG_ID, tenantTagses.get(mPosition).tagID);
                    bundle.putString(AppConstant.NEWS_KEY_ID,etKeyWord.getText().toString() );
                    ((NewsFrament) mNewsFragmentList.get(mPosition)).setDatas(bundle);
                }
            }
        });


    }

    private void searchPrussian() {
        // Cleared first so keys from the previous call do not carry over, for example paging keys
        // once a keyword is typed.
        map.clear();


        // With a keyword, only search is sent and no paging keys. With an empty box, pageIndex is
        // mStartPage and pageSize is 10, so right after a refresh pageIndex is "1".
        if (!TextUtils.isEmpty(etKeyWord.getText().toString())) {

            map.put("search", etKeyWord.getText().toString());

        } else {

            map.put("pageIndex", mStartPage + "");
            map.put("pageSize", "10");

        }

        if (tenantTagses != null) {

            // The first tag in the list supplies tagID.
            map.put("tagID", tenantTagses.get(0).tagID);

        }
        map.put("districtID", AppConstant.districtID);
        mPresenter.getSingleTagsInfo(map, mStartPage);
    }


    @OnClick(R.id.iv_back)
    public void back() {

        finish();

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


    @Override
    public void returnTenantTags(List<TenantTags> tenantTags) {

        // No tags, no tabs: tenantTagses stays null, so typing sends nothing.
        if (tenantTags.isEmpty()) {
            return;
        }
        // Stored before the pages are built so both listeners can look up tag ids by index.
        tenantTagses = tenantTags;
        List<String> channelNames = new ArrayList<>();
        mNewsFragmentList = new ArrayList<>();
        // Titles and fragments are built in the same order, so index i in channelNames,
        // mNewsFragmentList and tenantTagses names the same tag.
        for (int i = 0; i < tenantTags.size(); i++) {
            channelNames.add(tenantTags.get(i).tag);
            mNewsFragmentList.add(createListFragments(tenantTags.get(i)));
        }

        // On a later tag response, the existing adapter gets the new lists instead of being
        // recreated.
        if (fragmentAdapter == null) {
            fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList, channelNames);
        } else {
            fragmentAdapter.setFragments(getSupportFragmentManager(), mNewsFragmentList, channelNames);
        }
        viewPager.setAdapter(fragmentAdapter);
        tabs.setTitles(channelNames.toArray(new String[channelNames.size()]), new ColorTrackTabViewIndicator.ColorTrackTabBack() {
            @Override
            public void onClickButton(Integer position, ColorTrackView colorTrackView) {
                viewPager.setCurrentItem(position, false);
            }
        });

        // The first tab child is measured with unspecified size before setupViewPager. The early
        // return above guarantees that at least one tab exists.
        View tabChild = tabs.getChildAt(0);
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tabChild.measure(w, h);

        tabs.setupViewPager(viewPager);

        // The page listener is added only after this, so this selection does not call setDatas.
        // The first fragment relies on the arguments set in createListFragments.
        viewPager.setCurrentItem(0, false);

        setPageChangeListener();

    }

    /**
     * ViewPager滑动事件监听
     */
    private void setPageChangeListener() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Updated on every scroll callback, so mPosition follows the position reported
                // while scrolling, not only settled pages.
                mPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                // On selection, the fragment at that index gets its own tag id plus the current
                // keyword, so switching tabs reapplies the search text.
                Bundle bundle = new Bundle();
                bundle.putString(AppConstant.NEWS_TAG_ID, tenantTagses.get(position).tagID);
                bundle.putString(AppConstant.NEWS_KEY_ID,etKeyWord.getText().toString() );
                ((NewsFrament) mNewsFragmentList.get(position)).setDatas(bundle);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public void returnSingleTagsInfo(List<AttentionInfo> singleTags) {

        // The layout manager, animator, adapter and both listeners are set again on every
        // response, before the rows are applied.
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setItemAnimator(new DefaultItemAnimator());
        rvComment.setAdapter(attentionMainAdapter);
        rvComment.setOnRefreshListener(this);
        rvComment.setOnLoadMoreListener(this);
        setData(singleTags, rvComment);

    }


    private void setData(List<AttentionInfo> attentionInfos, IRecyclerView iRecyclerView) {
        // Raised before the flag is checked, so after a refresh that asked for page 1, the next
        // load-more asks for page 2.
        mStartPage++;
        // The flag set by onRefresh or onLoadMore decides whether every row is replaced or the new
        // rows are appended.
        if (attentionMainAdapter.getPageBean().isRefresh()) {
            iRecyclerView.setRefreshing(false);
            attentionMainAdapter.replaceAll(attentionInfos);
        } else {
            // A non-empty page hides the footer and appends; an empty one marks the footer as the
            // end and shows a short toast.
            if (attentionInfos.size() > 0) {
                iRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                attentionMainAdapter.addAll(attentionInfos);
            } else {
                iRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                ToastUitl.showShort("无更多数据");
            }

        }

    }

    private NewsFrament createListFragments(TenantTags newsChannel) {

        // Each fragment starts with its tag id and the keyword typed at creation time as its
        // arguments.
        NewsFrament fragment = new NewsFrament();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.NEWS_TAG_ID, newsChannel.tagID);
        bundle.putString(AppConstant.NEWS_KEY_ID,etKeyWord.getText().toString() );
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onLoadMore(View loadMoreView) {

        // Clearing the flag makes setData append, and the loading footer shows while the request
        // runs.
        attentionMainAdapter.getPageBean().setRefresh(false);
        rvComment.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        searchPrussian();
    }

    @Override
    public void onRefresh() {

        // Marks the next response as a replacement of the whole list, from the first page.
        attentionMainAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        rvComment.setRefreshing(true);
        searchPrussian();
    }


}
