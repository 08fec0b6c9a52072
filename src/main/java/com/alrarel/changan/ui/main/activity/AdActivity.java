/*
 * Shows one advertisement article. initView reads the article id from the launching Intent and
 * asks the presenter for its detail. When the presenter calls returnTopDetailData, the screen
 * fills the title view and renders the body as HTML. The generated binder injects the views, and
 * initPresenter connects the presenter to this view and the model before initView sends the
 * request.
 */
package com.alrarel.changan.ui.main.activity;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.Bind;

import com.alrarel.changan.R;
import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.ui.main.contract.AdContract;
import com.alrarel.changan.ui.main.model.AdModel;
import com.alrarel.changan.ui.main.presenter.AdPresenter;
import com.alrarel.changan.widget.MyTagHandler;
import com.alrarel.changan.widget.URLImageGetter;
import com.alrarel.common.base.BaseActivity;

/**
 * desc:广告
 */
public class AdActivity extends BaseActivity<AdPresenter, AdModel> implements AdContract.View {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_ad_title)
    TextView tvAdTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    private String articleID;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.ad));
        articleID = getIntent().getStringExtra("articleID");
        mPresenter.getTopDetailRequest(articleID);
    }

    @Override
    public void returnTopDetailData(TopDetailEntity newsDetail) {
        tvAdTitle.setText(newsDetail.title);
        setBody(newsDetail.dcontent);
    }


    /**
     * Parses the body as HTML. The image getter is tied to tvContent so images in the body can be
     * loaded into that view, and MyTagHandler receives the tags that Html cannot handle on its
     * own.
     */
    private void setBody(final String newsBody) {
        final URLImageGetter mUrlImageGetter = new URLImageGetter(tvContent, newsBody, 1);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Only the last movement method set stays in effect, so links in the body respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(Html.fromHtml(newsBody, mUrlImageGetter, new MyTagHandler()));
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
