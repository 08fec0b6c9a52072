/*
 * Shows three tabbed pages in a ViewPager driven by a fragment adapter: the user's own
 * suggestions, frequent questions and video playback problems. initView builds the tab titles and
 * the fragments in the same order, hands both lists to the adapter, links the TabLayout to the
 * pager and opens the middle tab. No presenter is used.
 */
package com.alrarel.changan.ui.mine.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrarel.changan.R;
import com.alrarel.changan.ui.mine.fragment.FaqFragment;
import com.alrarel.changan.ui.mine.fragment.MySuggestFragment;
import com.alrarel.changan.ui.mine.fragment.VideoErrorFragment;
import com.alrarel.changan.utils.MyUtils;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.base.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class FrequestQuestionActivity extends BaseActivity {
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private BaseFragmentAdapter fragmentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_frequent_question;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.frequest_question));
        // Titles and fragments are matched by index, so the order of tabsName must follow the
        // order in which initFragment adds the pages.
        List<String> tabsName = new ArrayList<>();
        List<Fragment> tabFragments = new ArrayList<>();
        tabsName.add("我的意见");
        tabsName.add("常见问题");
        tabsName.add("视频播放异常");
        initFragment(tabFragments);
        // An existing adapter is reused, and setFragments swaps in the new lists.
        if (fragmentAdapter == null) {
            fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), tabFragments, tabsName);
        } else {
            fragmentAdapter.setFragments(getSupportFragmentManager(), tabFragments, tabsName);
        }
        viewPager.setAdapter(fragmentAdapter);
        tabs.setupWithViewPager(viewPager);
        // Index 1 selects the frequent-questions page, which is the second entry in both lists.
        viewPager.setCurrentItem(1);
        MyUtils.dynamicSetTabLayoutMode(tabs);
    }

    private void initFragment(List<Fragment> tabFragments) {
        /**
         * 我的意见
         */
        Bundle bundle = new Bundle();
        // Each of the three fragments gets its own empty Bundle as arguments.
        MySuggestFragment mySuggestFragment = new MySuggestFragment();
        mySuggestFragment.setArguments(bundle);
        tabFragments.add(mySuggestFragment);

        /**
         * 常见问题
         */
        Bundle faqBundle = new Bundle();
        FaqFragment faqFragment = new FaqFragment();
        faqFragment.setArguments(faqBundle);
        tabFragments.add(faqFragment);

        /**
         * 视频异常
         */
        Bundle videoErrorBundle = new Bundle();
        VideoErrorFragment videoErrorFragment = new VideoErrorFragment();
        videoErrorFragment.setArguments(videoErrorBundle);
        tabFragments.add(videoErrorFragment);
    }

    @OnClick(R.id.iv_back)
    public void close() {
        finish();
    }
}
