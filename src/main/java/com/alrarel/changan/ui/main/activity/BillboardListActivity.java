/*
 * Shows one billboard article. startAction puts the list entity and a detail type into the intent,
 * initView reads them back and asks the presenter for the article's detail, and
 * returnTopDetailData fills the title, time and HTML body and keeps the detail. share() builds the
 * share board from that stored detail and, on success, records the share through the presenter.
 * The loading and error callbacks do nothing here.
 */
package com.alrarel.changan.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrarel.changan.R;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.ui.news.contract.BillboardContract;
import com.alrarel.changan.ui.news.model.BillboardModel;
import com.alrarel.changan.ui.news.presenter.BillboardPresenter;
import com.alrarel.changan.utils.ShareBoardUtil;
import com.alrarel.changan.utils.TimeUtil;
import com.alrarel.changan.widget.URLImageGetter;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.commonutils.ToastUitl;

/**
 * 公示公告: a billboard article (articleType "4") with its title, time and HTML body; iv_right
 * shares it.
 */
public class BillboardListActivity extends BaseActivity<BillboardPresenter, BillboardModel> implements BillboardContract.View {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_billboard_title)
    TextView tvBillboardTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content)
    TextView tvContent;
    /**
     * Read from the intent in initView and sent again with every share record.
     */
    private String type;
    /**
     * Null until returnTopDetailData runs; share() reads its fields, so it relies on the detail
     * having arrived.
     */
    private TopDetailEntity detail;

    /**
     * @param type the detail type the list asks for ("1" an article, "3" a pinned one)
     */
    public static void startAction(Context context, AttentionListEntity entity, String type) {
        Intent intent = new Intent(context, BillboardListActivity.class);
        // Stored as a Serializable extra and read back with getSerializableExtra in initView, so
        // AttentionListEntity has to stay Serializable.
        intent.putExtra("entity", entity);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_billboard_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.billboard));
        type = getIntent().getStringExtra("type");
        // Only the entity's articleID is used, as the key of the detail request.
        AttentionListEntity entity = (AttentionListEntity) getIntent().getSerializableExtra("entity");
        mPresenter.getTopDetailRequest(type, entity.articleID);
    }

    @Override
    public void returnTopDetailData(TopDetailEntity detail) {
        this.detail = detail;
        tvBillboardTitle.setText(detail.title);
        tvTime.setText(TimeUtil.getTime(detail.tscreate));
        // Html.fromHtml turns dcontent into styled text; URLImageGetter supplies the drawables for
        // its images, and the null third argument means no custom tag handler.
        tvContent.setText(Html.fromHtml(detail.dcontent, new URLImageGetter(tvContent, detail.dcontent, 1), null));
    }

    @OnClick(R.id.iv_right)
    public void share() {
        // On success the share is recorded with the intent's type and the detail's icon, tenant
        // name and tenant id; collection() does nothing on this screen.
        ShareBoardUtil shareUtil = ShareBoardUtil.getInstance(this, new ShareBoardUtil.OnItemClickListener() {
            @Override
            public void success() {
                mPresenter.addShare(type, detail.icon, detail.tenantName, detail.tenantID);
            }

            @Override
            public void collection() {
            }
        });
        shareUtil.setShareType(null);
        // The parameters built from the detail go in with its title, brief and icon, and this
        // activity as the host.
        shareUtil.setTextAndImage(ShareBoardUtil.setShareParamer(detail), detail.title, detail.brief, detail.icon, this);
    }

    @Override
    public void returnShareSuccess() {
        ToastUitl.showShort(getString(R.string.share_success));
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * Errors are not shown on this screen, unlike SchoolActivity, which toasts them.
     */
    @Override
    public void showErrorTip(String msg) {
    }

    @OnClick(R.id.iv_back)
    public void close() {
        finish();
    }
}
