/*
 * Builds the video tab from the server's tags. initView asks the presenter for them, and
 * returnVideoTagsListData makes one VideosFragment per tag, with the tag's name as its title. The
 * same titles list feeds both the pager adapter and the tab indicator, so tab i and page i name
 * the same tag. The request goes through mPresenter, which initPresenter wires to this fragment
 * and its model.
 */
package com.alrarel.changan.ui.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.alrarel.changan.R;
import com.alrarel.changan.bean.TenantTags;
import com.alrarel.changan.ui.main.contract.VideoTagsContract;
import com.alrarel.changan.ui.main.model.VideoTagsModel;
import com.alrarel.changan.ui.main.presenter.VideoTagsPresenter;
import com.alrarel.changan.ui.news.fragment.VideosFragment;
import com.alrarel.changan.widget.ColorTrackTabViewIndicator;
import com.alrarel.changan.widget.ColorTrackView;
import com.alrarel.common.base.BaseFragment;
import com.alrarel.common.base.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 法音: one VideosFragment per video tag, in a ViewPager under the tags' titles.
 */
public class VideoMainFragment extends BaseFragment<VideoTagsPresenter, VideoTagsModel> implements VideoTagsContract.View {
    @Bind(R.id.tabs)
    ColorTrackTabViewIndicator tabs;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_video_main;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this fragment as its view and the base fragment's model, so replies
        // come back to returnVideoTagsListData.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mPresenter.getVideoTagsListRequest();
    }

    @Override
    public void returnVideoTagsListData(List<TenantTags> result) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (TenantTags tag : result) {
            titles.add(tag.tag);
            VideosFragment fragment = new VideosFragment();
            Bundle bundle = new Bundle();
            // The tag's id travels to its page in the fragment's arguments.
            bundle.putString("VIDEO_TYPE", tag.tagID);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Uses the child fragment manager because the pages live inside this fragment. An empty
        // result gives an adapter with no pages and no titles.
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments, titles));
        tabs.setTitles(titles.toArray(new String[titles.size()]), new ColorTrackTabViewIndicator.ColorTrackTabBack() {
            @Override
            public void onClickButton(Integer position, ColorTrackView view) {
                // Passing false jumps straight to the tapped page without the scroll animation.
                viewPager.setCurrentItem(position, false);
            }
        });
        tabs.setupViewPager(viewPager);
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
}
