/*
 * Loads the "link" extra into a WebView with JavaScript enabled, shows the "title" extra in the
 * title bar, and closes the screen on iv_back.
 */
package com.alrarel.changan.ui.main.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrarel.changan.R;
import com.alrarel.common.base.BaseActivity;

/**
 * A web page: extra "link" in a WebView, under the extra "title".
 */
public class WebViewActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.web_view)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));
    }

    @OnClick(R.id.iv_back)
    public void close() {
        finish();
    }
}
