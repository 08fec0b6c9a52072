/*
 * Connects ActivityRulesActivity's views to its layout: bind looks up four required views, assigns
 * them to the activity's fields and attaches click handlers that call onBack and start.
 * findRequiredView fails when a view is missing, and the string names the field or method in that
 * failure. unbind clears the four view fields but leaves the click listeners on the views.
 */
package com.alrarel.changan.ui.answer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

public class ActivityRulesActivity$$ViewBinder<T extends ActivityRulesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_remainder, "field 'tvRemainder'");
    target.tvRemainder = finder.castView(view, R.id.tv_remainder, "field 'tvRemainder'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_btn, "method 'start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivImage = null;
    target.tvContent = null;
    target.tvRemainder = null;
  }
}
