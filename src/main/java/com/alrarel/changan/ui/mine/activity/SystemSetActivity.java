/*
 * Runs the settings page with two presenters that both report to this activity. SystemSetPresenter
 * handles version checks and answers through returnVersion. An AboutPresenter built by hand in
 * initView fills the about text through returnAbout. The quit label is shown only while the stored
 * isLogin flag is true; tapping it clears the login, posts a QuitEvent and closes the page.
 */
package com.alrarel.changan.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrarel.changan.R;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.bean.QuitEvent;
import com.alrarel.changan.bean.AboutEntity;
import com.alrarel.changan.bean.VersionEntity;
import com.alrarel.changan.ui.mine.contract.SystemSetContract;
import com.alrarel.changan.ui.mine.model.SystemSetModel;
import com.alrarel.changan.ui.mine.model.UpdateInfo;
import com.alrarel.changan.ui.mine.presenter.SystemSetPresenter;
import com.alrarel.changan.ui.news.contract.AboutContract;
import com.alrarel.changan.ui.news.model.AboutModel;
import com.alrarel.changan.ui.news.presenter.AboutPresenter;
import com.alrarel.changan.utils.PackageUtils;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.commonutils.ToastUitl;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 设置: the version check (the update dialog when the backend has a newer version), the "about
 * us" entries and, while logged in, 退出登录.
 */
public class SystemSetActivity extends BaseActivity<SystemSetPresenter, SystemSetModel>
        implements SystemSetContract.View, AboutContract.View {
    @Bind(R.id.tv_about)
    TextView tvAbout;
    @Bind(R.id.tv_quit)
    TextView tvQuit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_set;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // BaseActivity does not create this second presenter, so its context, RxManager and
        // view/model pair are set here before getAboutRequest is called.
        AboutPresenter aboutPresenter = new AboutPresenter();
        aboutPresenter.mContext = this;
        aboutPresenter.mRxManager = mRxManager;
        aboutPresenter.setVM(this, new AboutModel());
        aboutPresenter.getAboutRequest();
        // SharePreferenceUtil.get returns an Object, so the cast expects isLogin to be stored as a
        // Boolean; the default false hides the quit label when nothing is stored.
        tvQuit.setVisibility((boolean) SharePreferenceUtil.get(this, "isLogin", false) ? View.VISIBLE : View.GONE);
    }

    /** Clears the stored login as mFunc does for an expired session and tells the mine tab. */
    @OnClick(R.id.tv_quit)
    public void quit() {
        // The stored login is cleared before QuitEvent is posted, and the page closes last.
        mFunc.clearLogin();
        EventBus.getDefault().post(new QuitEvent());
        finish();
    }

    @OnClick(R.id.ll_version)
    public void checkVersion() {
        mPresenter.getVersionDataRequest();
    }

    @OnClick(R.id.iv_back)
    public void close() {
        finish();
    }

    @Override
    public void returnVersion(VersionEntity versionEntity) {
        // The backend's version string is parsed and compared with the installed version code. For
        // example, "12" against a local 11 opens the dialog, while "11" shows the up-to-date
        // toast. A non-numeric version makes parseInt throw a NumberFormatException.
        if (Integer.parseInt(versionEntity.version) > PackageUtils.getLocalVersion(this)) {
            // isForce is passed on as the raw string, and UpdateInfo treats only "1" as a forced
            // update.
            UpdateInfo.getInstance(this).showUpdateDialog(versionEntity.url, versionEntity.isForce, this);
        } else {
            ToastUitl.showShort("当前已是最新版本");
        }
    }

    @Override
    public void returnAbout(List<AboutEntity> aboutEntities) {
        // Each entry adds its title, a line break, its content and a blank line, and trim removes
        // the trailing newlines. So entries A/x and B/y give "A\nx\n\nB\ny", and an empty list
        // gives empty text.
        StringBuilder about = new StringBuilder();
        for (AboutEntity entity : aboutEntities) {
            about.append(entity.title).append('\n').append(entity.content).append("\n\n");
        }
        tvAbout.setText(about.toString().trim());
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
