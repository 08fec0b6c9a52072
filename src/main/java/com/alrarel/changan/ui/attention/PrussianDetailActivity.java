/*
 * Shows one tenant's detail page, identified by the "tenantID" intent extra. initView asks the
 * presenter for the details and builds three tab fragments, each given the same id, into a
 * ViewPager tied to the TabLayout. The presenter calls back returnPrussianDetail to fill the
 * header and cache the entity; share and attention do nothing until it arrives. A follow or
 * unfollow request changes the button only in returnSuccess, which flips the cached fllow flag,
 * updates AppConstant.attentionInfos and posts a PrussianRefreshEvent. reflex resizes the tab
 * views after layout so each indicator spans its tab's text.
 */
package com.alrarel.changan.ui.attention;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.PrussianDetailEntity;
import com.alrarel.changan.bean.PrussianRefreshEvent;
import com.alrarel.changan.ui.attention.contract.PrussianDetailContract;
import com.alrarel.changan.ui.attention.fragment.DynamicFragment;
import com.alrarel.changan.ui.attention.fragment.MatrixFragment;
import com.alrarel.changan.ui.attention.model.PrussianDetailModel;
import com.alrarel.changan.ui.attention.presenter.PrussianDetailPresenter;
import com.alrarel.changan.ui.news.fragment.VideosPrussianFragment;
import com.alrarel.changan.utils.MyUtils;
import com.alrarel.changan.utils.ShareBoardUtil;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.base.BaseFragmentAdapter;
import com.alrarel.common.commonutils.ImageLoaderUtils;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrussianDetailActivity extends BaseActivity<PrussianDetailPresenter, PrussianDetailModel> implements PrussianDetailContract.View {

    @Bind(R.id.img_logo)
    ImageView imgLogo;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_fans_number)
    TextView tvFansNumber;
    @Bind(R.id.tv_collect_number)
    TextView tvCollectNumber;
    @Bind(R.id.tv_read_number)
    TextView tvReadNumber;
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.iv_right)
    ImageView ivRight;

    /**
     * Read once in initView and passed to the presenter, every fragment, attentionInfos and the
     * refresh event; it is null if the extra was not supplied.
     */
    private String tenantID;
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Stays null until returnPrussianDetail runs; share and attention test it before touching
     * fllow or the share fields.
     */
    private PrussianDetailEntity prussianDetailEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prussian_detail;
    }

    @Override
    public void initPresenter() {
        // initView calls into mPresenter, so the presenter must already hold this view and the
        // model by then.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tenantID = getIntent().getStringExtra("tenantID");
        ivRight.setImageResource(R.drawable.ic_more);

        // The request goes out before the tabs are built; its result arrives later through
        // returnPrussianDetail.
        mPresenter.getPrussianDetailRequest(tenantID);

        List<String> tabsName = new ArrayList<>();//存放tab的名字
        List<Fragment> tabFragments = new ArrayList<>();//存放所有的fragment,注意与tab相对应
        tabsName.add("动态");
        tabsName.add("视频");
        tabsName.add("矩阵");
        //给fragment传递tenantID
        initFragment(tabFragments);
        // On a first call the adapter is always null; the else branch reuses it if initView runs
        // again.
        if (fragmentAdapter == null) {
            fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), tabFragments, tabsName);
        } else {
            fragmentAdapter.setFragments(getSupportFragmentManager(), tabFragments, tabsName);
        }

        viewPager.setAdapter(fragmentAdapter);
        // setupWithViewPager creates the tabs from the adapter's page titles, so the tab views
        // that reflex resizes exist only after this line.
        tabs.setupWithViewPager(viewPager);
        MyUtils.dynamicSetTabLayoutMode(tabs);
        reflex(tabs);
    }

    /**
     * Fragments are appended in the same order as the tab names, so index 0 is dynamic, 1 is video
     * and 2 is matrix; each fragment gets its own Bundle holding tenantID.
     */
    private void initFragment(List<Fragment> tabFragments) {
        //动态
        Bundle bundle = new Bundle();
        DynamicFragment dynamicFragment = new DynamicFragment();
        bundle.putString("tenantID", tenantID);
        dynamicFragment.setArguments(bundle);
        tabFragments.add(dynamicFragment);

        //视频
        Bundle bundle1 = new Bundle();
        VideosPrussianFragment videoFragment = new VideosPrussianFragment();
        bundle1.putString("tenantID", tenantID);
        videoFragment.setArguments(bundle1);
        tabFragments.add(videoFragment);

        //矩阵
        Bundle bundle2 = new Bundle();
        MatrixFragment matrixFragment = new MatrixFragment();
        bundle2.putString("tenantID", tenantID);
        matrixFragment.setArguments(bundle2);
        tabFragments.add(matrixFragment);
    }

    @Override
    public void returnPrussianDetail(PrussianDetailEntity prussianDetailEntity) {
        this.prussianDetailEntity = prussianDetailEntity;
        ImageLoaderUtils.displayRound(mContext, imgLogo, prussianDetailEntity.icon);
        tvArea.setText(prussianDetailEntity.tenantName);
        tvName.setText(prussianDetailEntity.depName);
        tvFansNumber.setText(prussianDetailEntity.memberNum);
        tvReadNumber.setText(prussianDetailEntity.readNum);
        // A null or empty collectNum shows "0" instead of a blank count.
        if(!TextUtils.isEmpty(prussianDetailEntity.collectNum)){
            tvCollectNumber.setText(prussianDetailEntity.collectNum);
        }else{
            tvCollectNumber.setText("0");
        }


        // fllow "0" means not followed and "1" means followed; any other value leaves the button
        // text as the layout set it.
        if (prussianDetailEntity.fllow.equals("0")) {
            //未关注
            tvAttention.setText(getResources().getString(R.string.care));
        } else if (prussianDetailEntity.fllow.equals("1")) {
            //已关注
            tvAttention.setText(getResources().getString(R.string.cared));
        }

    }

    @Override
    public void returnSuccess() {
        // Flips the cached state so the next attention call sends the opposite request. For
        // example, fllow "1" becomes "0", tenantID leaves attentionInfos and the button reads
        // care.
        if (prussianDetailEntity.fllow.equals("1")) {
            prussianDetailEntity.setFllow("0");
            AppConstant.attentionInfos.remove(tenantID);
            tvAttention.setText(getResources().getString(R.string.care));

        } else if (prussianDetailEntity.fllow.equals("0")) {
            prussianDetailEntity.setFllow("1");
            AppConstant.attentionInfos.add(tenantID);
            tvAttention.setText(getResources().getString(R.string.cared));
        }

        // The event carries tenantID so that listeners elsewhere can refresh that tenant's follow
        // state.
        EventBus.getDefault().post(new PrussianRefreshEvent(tenantID));

    }

    @Override
    public void returnShareSuccess() {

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

    @OnClick(R.id.iv_back)
    public void close() {
        finish();
    }

    @OnClick(R.id.iv_right)
    public void share() {
        // Nothing to share until the detail has arrived.
        if (prussianDetailEntity == null) {
            return;
        }
        // When a share succeeds, the presenter records it with the tenant's icon, name and id.
        ShareBoardUtil shareBoardUtil = ShareBoardUtil.getInstance(this, new ShareBoardUtil.OnItemClickListener() {
            @Override
            public void success() {
                mPresenter.addShare(prussianDetailEntity.icon, prussianDetailEntity.tenantName, tenantID);
            }

            @Override
            public void collection() {

            }
        });
        shareBoardUtil.setShareType(null);
        // The share content comes from the entity: parameters built from it, tenantName as title,
        // brief as text and icon as image.
        shareBoardUtil.setTextAndImage(ShareBoardUtil.setShareParamer(prussianDetailEntity), prussianDetailEntity.tenantName, prussianDetailEntity.brief, prussianDetailEntity.icon, this);
    }

    @OnClick(R.id.tv_attention)
    public void attention() {
        // Sends "1" to follow and "2" to unfollow. The text changes only when returnSuccess is
        // called. Until the detail has arrived the follow state is unknown, so nothing is sent.
        if (prussianDetailEntity == null) {
            return;
        }
        // A fllow value other than "0" or "1" sends nothing.
        if (prussianDetailEntity.fllow.equals("0")) {
            mPresenter.addtenant("1", tenantID);
        } else if (prussianDetailEntity.fllow.equals("1")) {
            mPresenter.addtenant("2", tenantID);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the Umeng share API so it can finish callbacks from share
        // targets launched from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode,data);
    }


    /**
     * Runs in a post so the tabs have been laid out before their widths are read.
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp10 = MyUtils.dp2px(tabLayout.getContext(), 10.0F);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so that the tab's width, which sets the indicator's
                        // width, equals the text width.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // The width is 0 while the text has not been laid out; measure(0, 0)
                        // passes unspecified specs, which yields the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // For example, with 84 px of text and dp10 at 30 px, each tab is 84 px
                        // wide with 30 px on each side, and its indicator spans 84 px.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // Tabs resized before the failure keep their new size.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
