/*
 * Wires the fragment's layout to its fields and click handlers. bind looks up each view by id in
 * source and stores it in the matching field of target. For clickable views it attaches a
 * DebouncingOnClickListener that forwards to friendZone, headImage or login. unbind clears the
 * stored view fields so the fragment stops holding them, but the listeners stay on the views.
 */
package com.alrarel.changan.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

/**
 * Implements ButterKnife's ViewBinder contract; the bound on T lets it write the package-visible
 * fields of CareMainFragment or any subclass.
 */
public class CareMainFragment$$ViewBinder<T extends CareMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the text given here when the id is absent from
    // source, so every id below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ll_friend_zone, "field 'llFriendZone' and method 'friendZone'");
    target.llFriendZone = finder.castView(view, R.id.ll_friend_zone, "field 'llFriendZone'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friendZone();
      }
    });
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo' and method 'headImage'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headImage();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.fl_already_login, "field 'flAlreadyLogin'");
    target.flAlreadyLogin = finder.castView(view, R.id.fl_already_login, "field 'flAlreadyLogin'");
    view = finder.findRequiredView(source, R.id.fl_not_login, "field 'flNotLogin'");
    target.flNotLogin = finder.castView(view, R.id.fl_not_login, "field 'flNotLogin'");
    // The three login icons and the menu rows below share one handler; login tells them apart by
    // the id of the clicked view, passed on as p0.
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQQ' and method 'login'");
    target.ivQQ = finder.castView(view, R.id.iv_qq, "field 'ivQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeiXin' and method 'login'");
    target.ivWeiXin = finder.castView(view, R.id.iv_weixin, "field 'ivWeiXin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'login'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    // From here on the views get no field, only a click handler, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.ll_history, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collection, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_question, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_system_set, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_burst, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_attention, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_answer, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eight fields set in bind are cleared; after this the fragment must not touch them
    // until bind runs again.
    target.llFriendZone = null;
    target.imgLogo = null;
    target.tvName = null;
    target.flAlreadyLogin = null;
    target.flNotLogin = null;
    target.ivQQ = null;
    target.ivWeiXin = null;
    target.ivPhone = null;
  }
}
