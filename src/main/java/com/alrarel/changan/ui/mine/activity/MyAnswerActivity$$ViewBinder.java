/*
 * Binds the answer screen's views to fields of a MyAnswerActivity and sends clicks on three of its
 * views to that activity's onBack handler. bind looks up each view by resource id through the
 * Finder. The quoted text names the field or method in the error reported when a required view is
 * missing. The three click routes share one handler, which tells them apart by view id. unbind
 * clears the view fields again.
 */
package com.alrarel.changan.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.alrarel.changan.R;

public class MyAnswerActivity$$ViewBinder<T extends MyAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the type of the field being assigned, so each view in the layout must
    // match that field's type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.irv_answer, "field 'irvAnswer'");
    target.irvAnswer = finder.castView(view, R.id.irv_answer, "field 'irvAnswer'");
    view = finder.findRequiredView(source, R.id.irv_prize, "field 'irvPrize'");
    target.irvPrize = finder.castView(view, R.id.irv_prize, "field 'irvPrize'");
    view = finder.findRequiredView(source, R.id.ll_prize_dot, "field 'llPrizeDot'");
    target.llPrizeDot = finder.castView(view, R.id.ll_prize_dot, "field 'llPrizeDot'");
    view = finder.findRequiredView(source, R.id.ll_details_top_dot, "field 'llTopDot'");
    target.llTopDot = finder.castView(view, R.id.ll_details_top_dot, "field 'llTopDot'");
    view = finder.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer'");
    target.ivAnswer = finder.castView(view, R.id.iv_answer, "field 'ivAnswer'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.iv_prize, "field 'ivPrize'");
    target.ivPrize = finder.castView(view, R.id.iv_prize, "field 'ivPrize'");
    view = finder.findRequiredView(source, R.id.tv_prize, "field 'tvPrize'");
    target.tvPrize = finder.castView(view, R.id.tv_prize, "field 'tvPrize'");
    // Each listener is a DebouncingOnClickListener, which drops clicks that arrive right after one
    // has been handled. Each one passes the clicked view on, so onBack can switch on its id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_prize, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_answer, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.irvAnswer = null;
    target.irvPrize = null;
    target.llPrizeDot = null;
    target.llTopDot = null;
    target.ivAnswer = null;
    target.tvAnswer = null;
    target.ivPrize = null;
    target.tvPrize = null;
  }
}
