/*
 * Hosts the app's five bottom tabs and decides when their fragments are created. initView asks for
 * version data, then, after an optional city-change dialog, initTabPage requests the area list
 * and, for a logged-in user, the attention list, and builds the tab bar. initFragment makes the
 * fragments once a district reply has set the city and district IDs in AppConstant, or at once
 * when there is no network. returnAreaLocation and returnDistrictList match the replies against
 * AppConstant.city and AppConstant.area, fall back to a fixed default city and district, and copy
 * the IDs into the stored city list. switchTo hides every fragment and shows or lazily adds the
 * chosen one, and a MENU_SHOW_HIDE message animates the tab bar's height and alpha.
 */
package com.alrarel.changan.ui.main.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.bean.RefreshAttentionListEn;
import com.alrarel.changan.bean.SwitchEvent;
import com.alrarel.changan.bean.TabEntity;
import com.alrarel.changan.bean.VersionEntity;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.main.contract.MainContract;
import com.alrarel.changan.ui.main.fragment.AttentionMainFragment;
import com.alrarel.changan.ui.main.fragment.CareMainFragment;
import com.alrarel.changan.ui.main.fragment.NewsMainFragment;
import com.alrarel.changan.ui.main.fragment.ServiceMainFragment;
import com.alrarel.changan.ui.main.fragment.VideoMainFragment;
import com.alrarel.changan.ui.main.model.MainModel;
import com.alrarel.changan.ui.main.presenter.MainPresenter;
import com.alrarel.changan.ui.mine.model.UpdateInfo;
import com.alrarel.changan.utils.IntentUtil;
import com.alrarel.changan.utils.PackageUtils;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.commonutils.LogUtils;
import com.alrarel.common.commonutils.NetWorkUtils;
import com.alrarel.common.commonutils.ToastUitl;
import com.alrarel.common.daynightmodeutils.ChangeModeController;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 主页
 */
public class MainActivity extends BaseActivity<MainPresenter, MainModel> implements MainContract.View {

    /**
     * The three arrays below run in parallel: index i is tab i and matches cases 0 to 4 in
     * switchTo. An entry added or moved here must be added or moved in all three and in the
     * switch. The middle tab has an empty title and shows only its icon.
     */
    private String[] mTitles = {"首页", "法制号", "", "法音", "我的"};
    private int[] mIconUnselectIds = {
            R.drawable.tabbar_home_default, R.drawable.tabbar_focus_default, R.drawable.tabbar_focus_default,
            R.drawable.tabbar_video_default, R.drawable.tabbar_mine_default};
    private int[] mIconSelectIds = {
            R.drawable.tabbar_home_pressed, R.drawable.tabbar_focus_pressed, R.drawable.tabbar_video_pressed,
            R.drawable.tabbar_video_pressed, R.drawable.tabbar_mine_pressed};
    /**
     * Filled by initTab from the three arrays; it is appended to on each call, not cleared.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * The five tab fragments stay null until initFragment creates or finds them, switchTo adds one
     * on first use, or onAttachFragment picks up one the manager attaches; hideAllFragments skips
     * any that are null.
     */
    private NewsMainFragment newsMainFragment;

    private AttentionMainFragment attentionMainFragment;

    private ServiceMainFragment serviceMainFragment;

    private VideoMainFragment videoMainFragment;

    private CareMainFragment careMainFragment;

    /**
     * Null until initFragment runs; switchTo ignores tab changes while it is null, and
     * returnDistrictList checks it to tell whether the pages were already built.
     */
    private FragmentManager fragmentManager;

    /**
     * Set by MainActivity$$ViewBinder during binding and cleared on unbind.
     */
    @Bind(R.id.tab_layout)
    CommonTabLayout tabLayout;

    /**
     * Tab to open first: 0 unless the launching intent carries a nonzero "position" extra; a
     * position saved by onSaveInstanceState takes its place in initFragment.
     */
    private int currentPosition;

    private Fragment mCurrentFragment;

    /**
     * Full tab bar height, measured in onCreate and used by startAnimation as the shown height;
     * being static, it is shared by every instance and measured again on each onCreate.
     */
    private static int tabLayoutHeight;

    /**
     * Kept because initFragment may run later, from returnDistrictList, when the bundle is no
     * longer at hand as a parameter.
     */
    private Bundle savedInstanceState;

    /**
     * 类似于伪构造函数,外部获取Activity通过该方法
     *
     * @param context
     */
    public static void startAction(Activity context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        // Must follow startActivity so that the fade pair replaces the default transition for this
        // launch.
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, so that each request reports back through
        // the return methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The version check runs alongside the location flow; its reply goes to returnVersion.
        mPresenter.getVersionDataRequest();
        // If a city change is pending, tab setup waits in tranDialog until the user answers.
        tranDialog();
    }

    private void initTabPage() {
        // The reply goes to returnAreaLocation, which asks for districts; returnDistrictList then
        // builds the fragments when the device is online.
        mPresenter.areaListRequest();
        // The stored login flag defaults to false, so without it the attention list is not
        // fetched.
        if ((boolean) SharePreferenceUtil.get(this, "isLogin", false)) {
            mPresenter.lodeAlreayAttentionRequest();
        }
        // The tab bar exists before any fragment does; taps before initFragment are dropped by
        // switchTo.
        initTab();
        //如果有向不同fragment传值的话
        if (getIntent().getIntExtra("position", 0) != 0) {
            // An extra of 0 leaves currentPosition unchanged, so only a nonzero value takes
            // effect; for example, position 3 opens VideoMainFragment.
            currentPosition = getIntent().getIntExtra("position", 0);
        }
        //没有网络时不等待区域数据，直接加载fragment
        if (!NetWorkUtils.isNetConnected(this)) {
            // Offline, no district reply is expected, so the pages are built now with whatever
            // AppConstant holds.
            initFragment(savedInstanceState, currentPosition);
        }
    }

    /**
     * Stored city list as last read by returnDistrictList or locationFail.
     */
    List<AreaLocationTable> cityList;

    private void tranDialog() {
        // isTranCity marks a pending move to AppConstant.city; both buttons clear it and then call
        // initTabPage, so the tab pages are built on either path.
        if (AppConstant.isTranCity) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            // Not cancelable, so the dialog can only be closed by a button, and each button leads
            // to initTabPage.
            dialog.setCancelable(false);
            dialog.setMessage("到达新城市，是否切换到" + AppConstant.city);
            dialog.setNegativeButton("暂不切换", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declined: the saved CITY and AREA are restored into AppConstant so requests
                    // use the old location, and the question is not asked again.
                    AppConstant.isTranCity = false;
                    AppConstant.city = (String) SharePreferenceUtil.get(MainActivity.this, "CITY", "");
                    AppConstant.area = (String) SharePreferenceUtil.get(MainActivity.this, "AREA", "");
                    dialog.dismiss();
                    initTabPage();
                }
            });
            dialog.setPositiveButton("切换", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppConstant.isTranCity = false;
                    // Accepted: the new city and area become the saved CITY and AREA, so later
                    // starts and a later decline use them.
                    SharePreferenceUtil.put(MainActivity.this, "CITY", AppConstant.city);
                    SharePreferenceUtil.put(MainActivity.this, "AREA", AppConstant.area);
                    dialog.dismiss();
                    initTabPage();
                }
            });
            dialog.show();
        } else {
            initTabPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ChangeModeController.getInstance().init(this, R.attr.class);
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        //获得tabLayout的高度
        tabLayout.measure(0, 0);
        // measure(0, 0) passes an UNSPECIFIED spec of size 0, so the bar reports its natural
        // height before layout; tabLayout must already be bound when super.onCreate returns.
        tabLayoutHeight = tabLayout.getMeasuredHeight();
        // A message of true shows the bar and false hides it.
        mRxManager.on("MENU_SHOW_HIDE", new Action1<Boolean>() {
            @Override
            public void call(Boolean show) {
                startAnimation(show);
            }
        });
    }

    private void initTab() {
        //底部Tab
        for (int i = 0; i < mTitles.length; i++) {
            // Entry i pairs title i with icon i from each array, so both icon arrays need at least
            // mTitles.length entries.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],
                    mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setMsgMargin(2, 0, 120);
        // Reselecting the current tab does nothing; selecting another one goes through switchTo.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTo(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Sets fragmentManager, which switchTo needs before it does anything, then shows the tab at
     * currentTabPosition. After recreation the fragments already exist in the manager and are
     * looked up by tag instead of being added again. The saved tab position then replaces the one
     * passed in, and is 0 if none was saved.
     */
    private void initFragment(Bundle savedInstanceState, int currentTabPosition) {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        hideAllFragments(transaction);
        if (savedInstanceState != null) {//如果activity曾经被系统gc过，比如配置改变，内存不足等原因
            // 屏幕旋转时恢复savedInstanceState
            newsMainFragment = (NewsMainFragment) fragmentManager.findFragmentByTag("newsMainFragment");
            // The attention fragment is registered under the tag "attentionMainFragment" here, and
            // onEvent(SwitchEvent) looks it up by that same tag; changing one means changing the
            // other.
            attentionMainFragment = (AttentionMainFragment) fragmentManager.findFragmentByTag("attentionMainFragment");
            videoMainFragment = (VideoMainFragment) fragmentManager.findFragmentByTag("videoMainFragment");
            careMainFragment = (CareMainFragment) fragmentManager.findFragmentByTag("careMainFragment");
            serviceMainFragment = (ServiceMainFragment) fragmentManager.findFragmentByTag("serviceMainFragment");
            currentTabPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        } else {
            newsMainFragment = new NewsMainFragment();
            attentionMainFragment = new AttentionMainFragment();
            videoMainFragment = new VideoMainFragment();
            careMainFragment = new CareMainFragment();
            // CareMainFragment gets the launching intent's map under "userInfo"; switchTo and
            // setDefaultFragment pass the same argument when they create it.
            Bundle bundle = new Bundle();
            bundle.putSerializable("userInfo", IntentUtil.getMapSerializable(getIntent()));
            careMainFragment.setArguments(bundle);
            //最后一个参数为Tag，用于Fragment的查找与find
            transaction.add(R.id.fl_body, newsMainFragment, "newsMainFragment");
            // ServiceMainFragment is not added here; switchTo creates it the first time tab 2 is
            // selected.
            transaction.add(R.id.fl_body, attentionMainFragment, "attentionMainFragment");
            transaction.add(R.id.fl_body, videoMainFragment, "videoMainFragment");
            transaction.add(R.id.fl_body, careMainFragment, "careMainFragment");
            // Committed before switchTo, whose own transaction hides all four and shows the chosen
            // one; for example, currentTabPosition 2 adds ServiceMainFragment and hides the other
            // four.
            transaction.commit();
        }
        switchTo(currentTabPosition);
        // Moves the bar's indicator to match, because switchTo only changes the fragments.
        tabLayout.setCurrentTab(currentTabPosition);
    }

    /**
     * Add-or-show logic for one position, like switchTo; it uses fragmentManager without a null
     * check, so initFragment must have run first.
     */
    private void setDefaultFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        switch (position) {
            case 0:
                if (newsMainFragment == null) {
                    newsMainFragment = new NewsMainFragment();
                    transaction.add(R.id.fl_body, newsMainFragment, "newsMainFragment").commit();
                } else {
                    transaction.show(newsMainFragment).commit();
                }
                break;
            case 1:
                if (attentionMainFragment == null) {
                    attentionMainFragment = new AttentionMainFragment();
                    transaction.add(R.id.fl_body, attentionMainFragment, "attentionMainFragment").commit();
                } else {
                    transaction.show(attentionMainFragment).commit();
                }
                break;
            case 2:
                if (serviceMainFragment == null) {
                    serviceMainFragment = new ServiceMainFragment();
                    transaction.add(R.id.fl_body, serviceMainFragment, "serviceMainFragment").commit();
                } else {
                    transaction.show(serviceMainFragment).commit();
                }
                break;
            case 3:
                if (videoMainFragment == null) {
                    videoMainFragment = new VideoMainFragment();
                    transaction.add(R.id.fl_body, videoMainFragment, "videoMainFragment").commit();
                } else {
                    transaction.show(videoMainFragment).commit();
                }
                break;
            case 4:
                if (careMainFragment == null) {
                    careMainFragment = new CareMainFragment();
                    transaction.add(R.id.fl_body, careMainFragment, "careMainFragment");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userInfo", IntentUtil.getMapSerializable(getIntent()));
                    careMainFragment.setArguments(bundle);
                } else {
                    transaction.show(careMainFragment);
                }
                break;
        }

    }

    /**
     * Queues a hide for each fragment that exists; the null checks cover fragments not yet
     * created, such as ServiceMainFragment before tab 2 is first chosen. Nothing takes effect
     * until the caller commits.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (attentionMainFragment != null) {
            transaction.hide(attentionMainFragment);
        }

        if (videoMainFragment != null) {
            transaction.hide(videoMainFragment);
        }

        if (serviceMainFragment != null) {
            transaction.hide(serviceMainFragment);
        }

        if (careMainFragment != null) {
            transaction.hide(careMainFragment);
        }

        if (newsMainFragment != null) {
            transaction.hide(newsMainFragment);
        }
    }

    /**
     * Changes only the fragments, not the tab bar; the bar's select listener calls it.
     */
    private void switchTo(int position) {
        LogUtils.logd("主页菜单position" + position);
        // Until initFragment sets the manager, the call does nothing and the page stays as it is.
        if (null != fragmentManager) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideAllFragments(transaction);
            // Each case adds its fragment under its tag on first use and shows it afterwards; the
            // tags must match the lookups in initFragment and switchFragment. A position outside 0
            // to 4 leaves every fragment hidden.
            switch (position) {
                case 0:
                    if (newsMainFragment == null) {
                        newsMainFragment = new NewsMainFragment();
                        transaction.add(R.id.fl_body, newsMainFragment, "newsMainFragment");
                    } else {
                        transaction.show(newsMainFragment);
                    }
                    break;
                case 1:
                    if (attentionMainFragment == null) {
                        attentionMainFragment = new AttentionMainFragment();
                        transaction.add(R.id.fl_body, attentionMainFragment, "attentionMainFragment");
                    } else {
                        transaction.show(attentionMainFragment);
                    }
                    break;
                case 2:
                    if (serviceMainFragment == null) {
                        serviceMainFragment = new ServiceMainFragment();
                        transaction.add(R.id.fl_body, serviceMainFragment, "serviceMainFragment");
                    } else {
                        transaction.show(serviceMainFragment);
                    }
                    break;
                case 3:
                    if (videoMainFragment == null) {
                        videoMainFragment = new VideoMainFragment();
                        transaction.add(R.id.fl_body, videoMainFragment, "videoMainFragment");
                    } else {
                        transaction.show(videoMainFragment);
                    }
                    break;
                case 4:
                    if (careMainFragment == null) {
                        careMainFragment = new CareMainFragment();
                        transaction.add(R.id.fl_body, careMainFragment, "careMainFragment");
                        // Arguments are set before the commit below, so the fragment has them when
                        // it is attached.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userInfo", IntentUtil.getMapSerializable(getIntent()));
                        careMainFragment.setArguments(bundle);
                    } else {
                        transaction.show(careMainFragment);
                    }
                    break;
            }
            transaction.commit();
        }
    }

    /**
     * Animates the bar's height between 0 and tabLayoutHeight and its alpha between 0 and 1,
     * together over 500 ms; hiding, for example, runs alpha from 1f to 0f while the height shrinks
     * from tabLayoutHeight to 0.
     */
    private void startAnimation(boolean show) {
        final ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
        ValueAnimator valueAnimator;
        ObjectAnimator alpha;
        if (!show) {
            valueAnimator = ValueAnimator.ofInt(tabLayoutHeight, 0);
            alpha = ObjectAnimator.ofFloat(tabLayout, "alpha", 1f, 0f);
        } else {
            valueAnimator = ValueAnimator.ofInt(0, tabLayoutHeight);
            alpha = ObjectAnimator.ofFloat(tabLayout, "alpha", 0f, 1f);
        }

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The new height is written into the same LayoutParams and set again, which
                // requests a fresh layout on each frame.
                layoutParams.height = (int) valueAnimator.getAnimatedValue();
                tabLayout.setLayoutParams(layoutParams);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(valueAnimator, alpha);
        animatorSet.start();
    }

    @Override
    public void onBackPressed() {
        //视频全屏时先退出全屏
        if (JCVideoPlayer.backPress()) {
            // The video player handled the press, for example by leaving full screen, so the
            // activity stays open.
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.loge("onSaveInstanceState进来了1");
        if (tabLayout != null) {
            LogUtils.loge("onSaveInstanceState进来了2");
            // initFragment reads this back as the tab to reopen after recreation.
            outState.putInt("HOME_CURRENT_TAB_POSITION", tabLayout.getCurrentTab());//记忆当前Tab位置
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the IDs makes the next area and district replies look them up again instead of
        // keeping this activity's values; the empty checks in returnAreaLocation and
        // returnDistrictList rely on this.
        AppConstant.districtID = "";
        AppConstant.cityID = "";
    }

    /**
     * Loading and error callbacks from the presenter are ignored by this view.
     */
    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnAreaLocation(List<AreaLocationTable> areaLocationTables) {
        // For each area row, a match with AppConstant.city sets cityID and asks for districts, and
        // the default city's row sets defaultCityID and also asks while cityID is still empty.
        // With rows [default, X] and city X, two requests go out; with [X, default], only X's
        // does.
        for (int i = 0; i < areaLocationTables.size(); i++) {
            if (areaLocationTables.get(i).city.equals(AppConstant.city)) {
                AppConstant.cityID = areaLocationTables.get(i).cityID;
                mPresenter.districtListRequest(this);
            }
            if (areaLocationTables.get(i).city.equals("福州市")) {
                AppConstant.defaultCityID = areaLocationTables.get(i).cityID;
                if (TextUtils.isEmpty(AppConstant.cityID)) {
                    mPresenter.districtListRequest(this);
                }
            }
            // The stored list is read again for each row, and every entry with the same city gets
            // the row's cityID and is saved back at once.
            List<AreaLocationTable> cityList = SharePreferenceUtil.getDataList(this, "cityList");
            for (int j = 0; j < cityList.size(); j++) {
                // The Gson round trip turns each stored entry, whatever type getDataList yields,
                // into an AreaLocationTable that can be edited and set back into the list.
                Gson gson = new Gson();
                String jsonString = gson.toJson(cityList.get(j));
                AreaLocationTable areaLocationTable = gson.fromJson(jsonString, AreaLocationTable.class);
                if (areaLocationTable.city.equals(areaLocationTables.get(i).city)) {
                    areaLocationTable.cityID = areaLocationTables.get(i).cityID;
                    cityList.set(j, areaLocationTable);
                    SharePreferenceUtil.setDataList(this, "cityList", cityList);
                }
            }
        }
        // If no row matched the current city, the default city is used: its ID is taken if the
        // list held it; otherwise cityID stays empty and districts are requested anyway.
        if (TextUtils.isEmpty(AppConstant.cityID)) {
            if (!TextUtils.isEmpty(AppConstant.defaultCityID)) {
                AppConstant.city = "福州市";
                AppConstant.cityID = AppConstant.defaultCityID;
            } else {
                AppConstant.city = "福州市";
                mPresenter.districtListRequest(this);
            }
        }
    }

    @Override
    public void returnDistrictList(List<AreaLocationTable> areaLocationTables) {
        // Districts are matched the same way: AppConstant.area sets districtID, and the default
        // district within the default city sets defaultDistrictID.
        for (int i = 0; i < areaLocationTables.size(); i++) {
            if (areaLocationTables.get(i).district.equals(AppConstant.area)) {
                AppConstant.districtID = areaLocationTables.get(i).districtID;
            }
            if (areaLocationTables.get(i).city.equals("福州市") && areaLocationTables.get(i).district.equals("鼓楼区")) {
                AppConstant.defaultDistrictID = areaLocationTables.get(i).districtID;
            }
            // The stored city list, whose entries take the reply's district IDs.
            cityList = SharePreferenceUtil.getDataList(this, "cityList");

            for (int j = 0; j < cityList.size(); j++) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(cityList.get(j));
                AreaLocationTable areaLocationTable = gson.fromJson(jsonString, AreaLocationTable.class);
                if (areaLocationTable.district.equals(areaLocationTables.get(i).district)) {
                    areaLocationTable.districtID = areaLocationTables.get(i).districtID;
                    cityList.set(j, areaLocationTable);
                    SharePreferenceUtil.setDataList(this, "cityList", cityList);
                }

            }
        }

        // Without a match, the area becomes the default district, taking its ID when known;
        // otherwise districtID stays empty.
        if (TextUtils.isEmpty(AppConstant.districtID)) {
            if (!TextUtils.isEmpty(AppConstant.defaultDistrictID)) {
                AppConstant.area = "鼓楼区";
                AppConstant.districtID = AppConstant.defaultDistrictID;
            } else {
                AppConstant.area = "鼓楼区";
            }
        }
        // Runs on every district reply, but only writes anything while no CITY has been saved.
        locationFail();
        // A second district reply (the default city's and the located city's were both asked
        // for), or one after an offline start, finds the tab pages made already.
        if (fragmentManager == null) {
            initFragment(savedInstanceState, currentPosition);
        }
    }

    /**
     * Records the resolved location only while CITY is empty: it appends the current city, area
     * and their IDs to the stored city list and saves CITY and AREA, so later calls change
     * nothing.
     */
    private void locationFail() {
        String oldCity = (String) SharePreferenceUtil.get(this, "CITY", "");
        if (TextUtils.isEmpty(oldCity)) {
            AreaLocationTable areaLocationTable = new AreaLocationTable();
            areaLocationTable.city = AppConstant.city;
            areaLocationTable.district = AppConstant.area;
            areaLocationTable.cityID = AppConstant.cityID;
            areaLocationTable.districtID = AppConstant.districtID;
            // Read again here: an empty district reply leaves the field unset.
            cityList = SharePreferenceUtil.getDataList(this, "cityList");
            cityList.add(areaLocationTable);

            SharePreferenceUtil.put(this, "CITY", AppConstant.city);
            SharePreferenceUtil.put(this, "AREA", AppConstant.area);
            SharePreferenceUtil.setDataList(this, "cityList", cityList);
        }
    }

    @Override
    public void returnAlreadyAttentions(List<AttentionInfo> attentionInfos) {
        // The list is replaced with the reply's tenantIDs; an empty reply leaves it empty.
        AppConstant.attentionInfos.clear();
        for (int i = 0; i < attentionInfos.size(); i++) {
            AppConstant.attentionInfos.add(attentionInfos.get(i).tenantID);
        }
    }

    /**
     * 刷新关注列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAttentionListEn event) {
        // The reply comes back through returnAlreadyAttentions, which rebuilds
        // AppConstant.attentionInfos.
        mPresenter.lodeAlreayAttentionRequest();
    }

    /**
     * 切换到第二个Tab
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchEvent event) {
        // Passes tab 1 and status 1, so an attention fragment that is already added gets
        // showPane(1) before it is shown.
        MainActivity.this.switchFragment("newsMainFragment", "attentionMainFragment", 1, 1);
    }

    @Override
    public void returnVersion(VersionEntity versionEntity) {//返回版本更新信息
        // version must parse as an int, or parseInt throws NumberFormatException; for example, 12
        // from the server against local 11 opens the update dialog, while 11 against 11 shows the
        // up-to-date toast.
        if (Integer.parseInt(versionEntity.version) > PackageUtils.getLocalVersion(this)) {//有新版本
            UpdateInfo.getInstance(this).showUpdateDialog(versionEntity.url, versionEntity.isForce, this);
        } else {//当前版本是最新版本
            ToastUitl.showShort("当前已是最新版本");
        }
    }

    /**
     * 从fromTag对应的Fragment切换到toTag对应的Fragment
     *
     * @param fromTag
     * @param toTag
     */
    public void switchFragment(String fromTag, String toTag, int currentTabPosition, int status) {
        // Both tags must name fragments already in the manager, and fragmentManager must be set,
        // so initFragment has to have run.
        Fragment from = fragmentManager.findFragmentByTag(fromTag);
        Fragment to = fragmentManager.findFragmentByTag(toTag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);

        // A target that is not yet added is added without a tag; one that is added is shown, and
        // for tab 1 the attention fragment first gets showPane(status).
        if (!to.isAdded()) {
            transaction.hide(from).add(R.id.fl_body, to).commit();
        } else {
            if (currentTabPosition == 1) {
                attentionMainFragment.showPane(status);
            }
            transaction.hide(from).show(to).commit();
        }
        // Moves the bar's indicator to the given tab to match the page now shown.
        tabLayout.setCurrentTab(currentTabPosition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so that flows it started from this activity receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fills only fields that are still null with the attached fragment, such as ones the
        // manager restores after recreation; each call sets at most one field.
        if (newsMainFragment == null && fragment instanceof NewsMainFragment) {
            newsMainFragment = (NewsMainFragment) fragment;
        } else if (attentionMainFragment == null && fragment instanceof AttentionMainFragment) {
            attentionMainFragment = (AttentionMainFragment) fragment;
        } else if (videoMainFragment == null && fragment instanceof VideoMainFragment) {
            videoMainFragment = (VideoMainFragment) fragment;
        } else if (careMainFragment == null && fragment instanceof CareMainFragment) {
            careMainFragment = (CareMainFragment) fragment;
        }
    }
}
