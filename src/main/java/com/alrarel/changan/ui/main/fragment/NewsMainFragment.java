/*
 * Hosts the news tab strip and pager and keeps the tab titles and the page fragments aligned by
 * position. Slot 0 is a recommend page, slot 1 an area page titled with the current district, and
 * every later slot is a channel page built from its naviID. initView asks the presenter for the
 * user's channels, and returnMineNewsChannels rebuilds the titles, fragments and adapter from that
 * list. On a first load it also requests the full channel list; if nothing is cached yet,
 * returnMoreNewsChannels appends the default channels and caches the result under "CHANNEL_MINE".
 * The channel editor's result, area events and page swipes all rebuild or reselect through
 * setTabs, using the last selected index.
 */
package com.alrarel.changan.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrarel.changan.R;
import com.alrarel.changan.api.ApiConstants;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AreaEvent;
import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.bean.ChannelEvent;
import com.alrarel.changan.bean.ChannelNameEntity;
import com.alrarel.changan.bean.NewsChannelTable;
import com.alrarel.changan.bean.RefreshDataEvent;
import com.alrarel.changan.ui.main.activity.AreaLocationActivity;
import com.alrarel.changan.ui.main.activity.SearchWordActivity;
import com.alrarel.changan.ui.main.adapter.NewsMainAdapter;
import com.alrarel.changan.ui.main.contract.NewsMainContract;
import com.alrarel.changan.ui.main.model.NewsMainModel;
import com.alrarel.changan.ui.main.presenter.NewsMainPresenter;
import com.alrarel.changan.ui.news.activity.NewsChannelActivity;
import com.alrarel.changan.ui.news.fragment.NewsFrament;
import com.alrarel.changan.utils.IntentUtil;
import com.alrarel.changan.widget.ColorTrackTabViewIndicator;
import com.alrarel.changan.widget.ColorTrackView;
import com.alrarel.common.base.BaseFragment;
import com.alrarel.common.base.BaseFragmentAdapter;
import com.alrarel.common.commonutils.ACache;
import com.alrarel.common.commonutils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsMainFragment extends BaseFragment<NewsMainPresenter, NewsMainModel> implements NewsMainContract.View {


    @Bind(R.id.tabs)
    ColorTrackTabViewIndicator tabs;
    @Bind(R.id.add_channel_iv)
    ImageView addChannelIv;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_city)
    TextView tvCity;
    private BaseFragmentAdapter fragmentAdapter;
    private NewsMainAdapter newsMainAdapter;
    private List<ChannelNameEntity> newsChannelsMine; //我的频道
    RecommendPageFragment recommendPageFragment;
    AreaPageFragment areaPageFragment;
    /**
     * Holds one fragment per entry of channelNames at the same position; the adapter is fed both
     * lists together.
     */
    List<Fragment> mNewsFragmentList;
    FragmentTransaction transaction;
    List<String> channelNames; //我的频道名称集合
    /**
     * Copy of the user's channel list that is written back to the cache once default channels are
     * appended to it.
     */
    List<ChannelNameEntity> addChannelMine = new ArrayList<>(); //我的频道集合
    OtherPageFragment otherPageFragment = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.app_bar_news;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The city label drops the "市" suffix, for example "福州市" becomes "福州". When offline it
        // falls back to a fixed city name; otherwise the value is shown unchanged, even if it is
        // empty.
        String city;
        if (!TextUtils.isEmpty(AppConstant.city) && AppConstant.city.contains("市")) {
            city = AppConstant.city.replace("市","");
        }else if(!NetWorkUtils.isNetConnected(getActivity())){
            city ="福州";
        } else {
            city = AppConstant.city;
        }
        tvCity.setText(city);
        mPresenter.lodeMineChannelsRequest();
    }


    @OnClick({R.id.add_channel_iv, R.id.tv_search, R.id.et_search})
    public void clickAdd(View view) {
        // The icon opens the channel editor for a result with request code 1. The search label
        // falls through to the search box case, so both open the search screen.
        switch (view.getId()) {
            case R.id.add_channel_iv:  //频道管理
                Intent intent = new Intent(getContext(), NewsChannelActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_search:
                //跳转搜索界面
            case R.id.et_search:
                IntentUtil.startIntent(getActivity(), SearchWordActivity.class);
                break;
        }
    }


    /**
     * Position of the last selected page. It is updated by the page listener and reused whenever
     * the tabs are rebuilt, so the user stays on the same tab.
     */
    private int index = 0;

    /**
     * 回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the cached channel list whatever the request code or result is. With isChange
        // true this rebuilds the tabs at index before the branch below picks the final tab.
        returnMineNewsChannels((List<ChannelNameEntity>) ACache.get(AppApplication.getAppContext()).getAsObject("CHANNEL_MINE"), true);
        if (resultCode == Activity.RESULT_CANCELED && null != data) {
            String channelName = data.getStringExtra("tabs");
            // Selects the tab whose title matches the returned "tabs" name. If several titles
            // match, the last one wins; if none match, the pager stays where the rebuild left it.
            for (int i = 0; i < newsChannelsMine.size(); i++) {
                if (channelName.equals(newsChannelsMine.get(i).title)) {
                    setTabs(i);
                }
            }
        } else {
            // Any other outcome, including a result that carries no data, goes to the first tab.
            setTabs(0);
        }
    }


    @Override
    public void returnMineNewsChannels(List<ChannelNameEntity> newsChannelsMine, boolean isChange) {
        if (newsChannelsMine != null) {
            // Requires at least two entries: entry 1 is the area channel, and its title is
            // replaced with the current district name.
            newsChannelsMine.get(1).title = getArea();
            this.newsChannelsMine = newsChannelsMine;
            addChannelMine.clear();
            addChannelMine.addAll(newsChannelsMine);
            channelNames = new ArrayList<>();
            mNewsFragmentList = new ArrayList<>();
            recommendPageFragment = new RecommendPageFragment();
            mNewsFragmentList.add(recommendPageFragment);
            AreaPageFragment areaPageFragment = new AreaPageFragment();
            mNewsFragmentList.add(areaPageFragment);
            for (int i = 0; i < newsChannelsMine.size(); i++) {
                channelNames.add(newsChannelsMine.get(i).title);
                // Entries 0 and 1 already have their fixed recommend and area pages. From entry 2
                // onward each channel gets an OtherPageFragment with its naviID, so fragment i
                // always matches title i.
                if (i > 1) {
                    otherPageFragment = new OtherPageFragment();
                    mNewsFragmentList.add(otherPageFragment);
                    Bundle bundle = new Bundle();
                    bundle.putString("naviID", newsChannelsMine.get(i).naviID);
                    otherPageFragment.setArguments(bundle);
                }
            }
           //初始化title
            tabs.setTitles(channelNames.toArray(new String[channelNames.size()]), new ColorTrackTabViewIndicator.ColorTrackTabBack() {
                @Override
                public void onClickButton(Integer position, ColorTrackView view) {
                    viewPager.setCurrentItem(position, false);
                }
            });
            // The adapter is created once and afterwards only given the new lists, so the pager
            // keeps the same adapter object across rebuilds.
            if (fragmentAdapter == null) {
                fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), mNewsFragmentList, channelNames);
            } else {
                fragmentAdapter.setFragments(getChildFragmentManager(), mNewsFragmentList, channelNames);
            }
            // On a first load the full channel list is also requested, and its reply calls
            // setTabs. When offline the tabs are set up right away instead of waiting for that
            // reply.
            if (!isChange) {
                mPresenter.lodeChannelsRequest();
                if (!NetWorkUtils.isNetConnected(getActivity())) {
                    setTabs(index);
                }
            } else {
                setTabs(index);
            }
        }
    }

    /**
     * 设置tabs
     *
     * @param position
     */
    private void setTabs(int position) {
        viewPager.setAdapter(fragmentAdapter);
        // The first child of the tab strip is measured with UNSPECIFIED specs, where the size 0 is
        // ignored, before the strip is attached to the pager.
        final View tabChild = tabs.getChildAt(0);
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tabChild.measure(w, h);
        tabs.setupViewPager(viewPager);
        setPageChangeListener();
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void returnAreaLocation(List<AreaLocationTable> areaLocationTables) {
        // Each city whose name equals AppConstant.city stores its cityID and triggers a district
        // list request.
        for (int i = 0; i < areaLocationTables.size(); i++) {
            if (areaLocationTables.get(i).city.equals(AppConstant.city)) {
                AppConstant.cityID = areaLocationTables.get(i).cityID;
                mPresenter.districtListRequest(getActivity());
            }
        }
    }

    @Override
    public void returnDistrictList(List<AreaLocationTable> areaLocationTables) {
        for (int i = 0; i < areaLocationTables.size(); i++) {
            // Stores the districtID of each district whose name equals AppConstant.area; if
            // several match, the last one is kept.
            if (areaLocationTables.get(i).district.equals(AppConstant.area)) {
                AppConstant.districtID = areaLocationTables.get(i).districtID;
            }
        }
    }

    @Override
    public void returnMoreNewsChannels(List<ChannelNameEntity> newsChannelsMore) {
            // Runs only when nothing is cached under "CHANNEL_MINE". Each channel is marked not
            // fixed, given index i and a type from its naviID, and marked selected only for i ≤ 2.
            // For example, channels 0, 1 and 2 are selected and channel 3 onward are not.
            if (ACache.get(AppApplication.getAppContext()).getAsObject("CHANNEL_MINE") == null) {
                List<ChannelNameEntity> addChannel = new ArrayList<>();
                for (int i = 0; i < newsChannelsMore.size(); i++) {
                    newsChannelsMore.get(i).setNewsChannelFixed(false);
                    newsChannelsMore.get(i).setNewsChannelIndex(i);
                    newsChannelsMore.get(i).setNewsChannelSelect(i <= 2);
                    newsChannelsMore.get(i).setNewsChannelType(ApiConstants.getType(newsChannelsMore.get(i).naviID));
                    // Only channels flagged "1" become tabs. Each one is appended to the names,
                    // the fragments and the adapter together so that positions stay aligned.
                    if (newsChannelsMore.get(i).isDefalut != null && newsChannelsMore.get(i).isDefalut.equals("1")) {
                        addChannel.add(newsChannelsMore.get(i));
                        channelNames.add(newsChannelsMore.get(i).title);
                        otherPageFragment = new OtherPageFragment();
                        mNewsFragmentList.add(otherPageFragment);
                        if (fragmentAdapter == null) {
                            fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), mNewsFragmentList, channelNames);
                        } else {
                            fragmentAdapter.setFragments(getChildFragmentManager(), mNewsFragmentList, channelNames);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("naviID", newsChannelsMore.get(i).naviID);
                        otherPageFragment.setArguments(bundle);
                    }
                }
                //初始化title
                tabs.setTitles(channelNames.toArray(new String[channelNames.size()]), new ColorTrackTabViewIndicator.ColorTrackTabBack() {
                    @Override
                    public void onClickButton(Integer position, ColorTrackView view) {
                        viewPager.setCurrentItem(position, false);
                    }
                });

                // The defaults are appended to the current channel list and cached, so later loads
                // find the cache and skip this block.
                if (addChannel.size() > 0) {
                    addChannelMine.addAll(addChannel);
                    ACache.get(AppApplication.getAppContext()).put("CHANNEL_MINE", (ArrayList) addChannelMine);
                }
            }
        // Runs whether or not the cache existed, so the tabs are always reattached at the
        // remembered index.
        setTabs(index);
    }

    /**
     * 滚动监听
     */
    private void setPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Builds a NewsFrament whose arguments carry the channel's id, type and index under "news_id",
     * "news_type" and "channel_position".
     */
    private NewsFrament createListFragments(NewsChannelTable newsChannel) {
        NewsFrament fragment = new NewsFrament();
        Bundle bundle = new Bundle();
        bundle.putString("news_id", newsChannel.getNewsChannelId());
        bundle.putString("news_type", newsChannel.getNewsChannelType());
        bundle.putInt("channel_position", newsChannel.getNewsChannelIndex());
        fragment.setArguments(bundle);
        return fragment;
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AreaEvent event) {
        // An area change only renames tab 1 and redraws the titles; the fragments are left as they
        // are. Unlike initView, the city label here has no offline fallback.
        channelNames.set(1,getArea());
        tabs.setTitles(channelNames.toArray(new String[channelNames.size()]), new ColorTrackTabViewIndicator.ColorTrackTabBack() {
            @Override
            public void onClickButton(Integer position, ColorTrackView view) {
                viewPager.setCurrentItem(position, false);
            }
        });
        String city;
        if (!TextUtils.isEmpty(AppConstant.city) && AppConstant.city.contains("市")) {
            city = AppConstant.city.replace("市","");
        } else {
            city = AppConstant.city;
        }
        tvCity.setText(city);
        setTabs(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelEvent(ChannelEvent event) {

    }


    @OnClick(R.id.tv_city)
    public void chooseCity() {
        IntentUtil.startIntent(getActivity(), AreaLocationActivity.class);
    }

    /**
     * Each time the fragment becomes visible again it posts a RefreshDataEvent to the default bus.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 重新显示时通知刷新数据
        if (!hidden) {
        EventBus.getDefault().post(new RefreshDataEvent());
    }
    }

    /**
     * Drops the "区" suffix, for example "鼓楼区" becomes "鼓楼". When offline it falls back to a fixed
     * district; otherwise the raw value is returned, even if it is empty.
     */
    private String getArea(){
        String area;
        if (!TextUtils.isEmpty(AppConstant.area) && AppConstant.area.contains("区")) {
            area = AppConstant.area.replace("区","");
        } else if(!NetWorkUtils.isNetConnected(getActivity())){
            area ="鼓楼";
        } else{
            area = AppConstant.area;
        }
        return area;
    }

}
