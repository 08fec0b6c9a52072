/*
 * Binds the settings page: tvAbout and tvQuit get their views, and taps on tv_quit, ll_version and
 * iv_back run quit(), checkVersion() and close() through debouncing listeners. unbind clears the
 * two fields but leaves the listeners on the views.
 */
package com.alrarel.changan.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

public class SystemSetActivity$$ViewBinder<T extends SystemSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    // One lookup serves both as the tvQuit field and as the quit() trigger, so the listener goes
    // on the view that was just cast.
    view = finder.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'quit'");
    target.tvQuit = finder.castView(view, R.id.tv_quit, "field 'tvQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.quit();
      }
    });
    // ll_version is not kept in a field; only its click handler is wired.
    view = finder.findRequiredView(source, R.id.ll_version, "method 'checkVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkVersion();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvAbout = null;
    target.tvQuit = null;
  }
}
