/*
 * Binds the feedback screen's grid, text inputs and labels to fields of a
 * MyFrequestQuestionActivity, and sends clicks on the submit and back views to its onSubmit and
 * close methods. Each view is looked up by resource id and cast to its field's type; the quoted
 * text names the field or method when a required view is missing. unbind clears the fields.
 */
package com.alrarel.changan.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;
import com.alrarel.common.commonwidget.NoScrollGridView;

public class MyFrequestQuestionActivity$$ViewBinder<T extends MyFrequestQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.et_feek_content, "field 'evFeekContent'");
    target.evFeekContent = finder.castView(view, R.id.et_feek_content, "field 'evFeekContent'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_feek_content, "field 'tvFeekContent'");
    target.tvFeekContent = finder.castView(view, R.id.tv_feek_content, "field 'tvFeekContent'");
    // onSubmit and close take no arguments, so the clicked view p0 is not passed on.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.gridview = null;
    target.evFeekContent = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.tvFeekContent = null;
  }
}
