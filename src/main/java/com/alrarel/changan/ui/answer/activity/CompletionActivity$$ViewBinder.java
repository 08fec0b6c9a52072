/*
 * Connects the completion screen's layout to its activity. bind looks up each view by id in
 * source, stores the cast view in the matching target field, and gives the back, retry, share and
 * right-hand views a click listener that forwards to target.onClick or target.share. unbind clears
 * the same thirteen fields afterwards, so the activity no longer holds the views.
 */
package com.alrarel.changan.ui.answer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

public class CompletionActivity$$ViewBinder<T extends CompletionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if source has no view with this id; the string only names the field
    // and method in that failure message. The same view reference is then reused to attach the
    // listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener collapses rapid repeat taps into one doClick call. The back view,
    // both retry views and iv_right all route to the single onClick, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_remainder, "field 'tvRemainder'");
    target.tvRemainder = finder.castView(view, R.id.tv_remainder, "field 'tvRemainder'");
    view = finder.findRequiredView(source, R.id.ll_full, "field 'llFulll'");
    target.llFulll = finder.castView(view, R.id.ll_full, "field 'llFulll'");
    view = finder.findRequiredView(source, R.id.ll_not_full, "field 'llNotFulll'");
    target.llNotFulll = finder.castView(view, R.id.ll_not_full, "field 'llNotFulll'");
    view = finder.findRequiredView(source, R.id.ll_err, "field 'llErr'");
    target.llErr = finder.castView(view, R.id.ll_err, "field 'llErr'");
    // Both share views forward to share(), which takes no view argument, so the two buttons behave
    // the same way.
    view = finder.findRequiredView(source, R.id.tv_share1, "field 'tvShare1' and method 'share'");
    target.tvShare1 = finder.castView(view, R.id.tv_share1, "field 'tvShare1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvCont'");
    target.tvCont = finder.castView(view, R.id.tv_content, "field 'tvCont'");
    view = finder.findRequiredView(source, R.id.tv_again1, "field 'tvAgain1' and method 'onClick'");
    target.tvAgain1 = finder.castView(view, R.id.tv_again1, "field 'tvAgain1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share2, "field 'tvShare2' and method 'share'");
    target.tvShare2 = finder.castView(view, R.id.tv_share2, "field 'tvShare2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_again2, "field 'tvAgain2' and method 'onClick'");
    target.tvAgain2 = finder.castView(view, R.id.tv_again2, "field 'tvAgain2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_right only gets a listener and is never stored in a field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned. The listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvScore = null;
    target.tvTime = null;
    target.tvRemainder = null;
    target.llFulll = null;
    target.llNotFulll = null;
    target.llErr = null;
    target.tvShare1 = null;
    target.tvCont = null;
    target.tvAgain1 = null;
    target.tvShare2 = null;
    target.tvAgain2 = null;
  }
}
