/*
 * Connects LoginActivity's views: bind finds each required id and casts seven of them into the
 * activity's fields. It routes clicks on six views to target.attention(View) through debouncing
 * listeners, passing the clicked view so attention can switch on its id. unbind clears the seven
 * fields only.
 */
package com.alrarel.changan.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both stored in ivQQ and given a listener, so one lookup serves the field and
    // the method.
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQQ' and method 'attention'");
    target.ivQQ = (ImageView) finder.castView(view, R.id.iv_qq, "field 'ivQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention(p0);
      }
    });
    // The variable view is reused for the next lookup; the listener was already set on the
    // previous view before reassignment.
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = (EditText) finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.tv_send_vercode, "field 'tvSendVerCode' and method 'attention'");
    target.tvSendVerCode = (TextView) finder.castView(view, R.id.tv_send_vercode, "field 'tvSendVerCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention(p0);
      }
    });
    // Cast to ImageView, so the layout must hold an ImageView or a subclass at this id, or
    // castView fails.
    view = finder.findRequiredView(source, R.id.tv_image_vercode, "field 'tvImageVerCode'");
    target.tvImageVerCode = (ImageView) finder.castView(view, R.id.tv_image_vercode, "field 'tvImageVerCode'");
    view = finder.findRequiredView(source, R.id.et_image_code, "field 'etImageCode'");
    target.etImageCode = (EditText) finder.castView(view, R.id.et_image_code, "field 'etImageCode'");
    view = finder.findRequiredView(source, R.id.et_vercode, "field 'etVerCode'");
    target.etVerCode = (EditText) finder.castView(view, R.id.et_vercode, "field 'etVerCode'");
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose'");
    target.ivChoose = (ImageView) finder.castView(view, R.id.iv_choose, "field 'ivChoose'");
    // These four ids get listeners only and no fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same attention method, which tells the views apart by getId.
        target.attention(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weixin, "method 'attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_protocol, "method 'attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_close, "method 'attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are dropped; the listeners stay on the views.
    target.ivQQ = null;
    target.etAccount = null;
    target.tvSendVerCode = null;
    target.tvImageVerCode = null;
    target.etImageCode = null;
    target.etVerCode = null;
    target.ivChoose = null;
  }
}
