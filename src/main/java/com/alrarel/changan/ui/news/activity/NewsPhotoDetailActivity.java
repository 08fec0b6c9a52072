/*
 * Shows one photo article. startAction puts the type and article id into the intent, and initView
 * reads them back and asks BillboardPresenter for the detail. returnTopDetailData then sets the
 * title and renders the HTML body with its images. Share results, loading and errors leave the
 * screen unchanged.
 */
package com.alrarel.changan.ui.news.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.ui.news.contract.BillboardContract;
import com.alrarel.changan.ui.news.model.BillboardModel;
import com.alrarel.changan.ui.news.presenter.BillboardPresenter;
import com.alrarel.changan.widget.URLImageGetter;
import com.alrarel.common.base.BaseActivity;

/**
 * 图集: an article of photos (articleType "3"), its title and its photos with their captions, which
 * its HTML body holds.
 */
public class NewsPhotoDetailActivity extends BaseActivity<BillboardPresenter, BillboardModel> implements BillboardContract.View {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;

    /**
     * @param type the article's detail type ("1", an article)
     */
    public static void startAction(Context context, String type, String articleID, String tenantID) {
        Intent intent = new Intent(context, NewsPhotoDetailActivity.class);
        // The key "news_type" must match the one initView reads.
        intent.putExtra("news_type", type);
        intent.putExtra(AppConstant.NEWS_POST_ID, articleID);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_photo_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Both extras come from startAction; if the activity is started another way, they reach
        // the presenter as null.
        mPresenter.getTopDetailRequest(getIntent().getStringExtra("news_type"), getIntent().getStringExtra(AppConstant.NEWS_POST_ID));
    }

    @Override
    public void returnTopDetailData(TopDetailEntity detail) {
        tvTitle.setText(detail.title);
        // Html.fromHtml turns the body into styled text and asks the URLImageGetter for each img
        // tag; the getter receives the target TextView, the same HTML and the value 1.
        tvContent.setText(Html.fromHtml(detail.dcontent, new URLImageGetter(tvContent, detail.dcontent, 1), null));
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
}
