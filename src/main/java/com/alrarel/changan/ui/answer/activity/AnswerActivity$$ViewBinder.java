/*
 * Connects the answer screen's layout views to AnswerActivity. bind looks up each id in the given
 * source, casts it into the matching field, and wires the previous, next and back views through
 * debouncing click listeners to last, next and close. unbind clears the fields again.
 */
package com.alrarel.changan.ui.answer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

public class AnswerActivity$$ViewBinder<T extends AnswerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes the finder fail rather
   * than leave a field null. The description strings name the field or method for that failure
   * message. tv_last and tv_next are both stored and clickable, while iv_back gets only a listener
   * and no field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.lv_msg, "field 'lvMsg'");
    target.lvMsg = finder.castView(view, R.id.lv_msg, "field 'lvMsg'");
    view = finder.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'last'");
    target.tvLast = finder.castView(view, R.id.tv_last, "field 'tvLast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.last();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'next'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qus_title, "field 'tvQusTitle'");
    target.tvQusTitle = finder.castView(view, R.id.tv_qus_title, "field 'tvQusTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * Clears only the eight view fields. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivRight = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.ivImage = null;
    target.lvMsg = null;
    target.tvLast = null;
    target.tvNext = null;
    target.tvQusTitle = null;
  }
}
