/*
 * Connects SearchWordActivity's view fields and click methods to its layout. bind looks up six
 * views by id and assigns them to the target's fields, then attaches debounced click listeners
 * that call onClick for tv_cancel and onDelete for tv_delete. unbind clears those six fields but
 * leaves the listeners on the views.
 */
package com.alrarel.changan.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

public class SearchWordActivity$$ViewBinder<T extends SearchWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted text names the field
    // or method in that error. castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.et_input_info, "field 'etInputInfo'");
    target.etInputInfo = finder.castView(view, R.id.et_input_info, "field 'etInputInfo'");
    view = finder.findRequiredView(source, R.id.ll_information, "field 'llInfomation'");
    target.llInfomation = finder.castView(view, R.id.ll_information, "field 'llInfomation'");
    view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
    target.llHistory = finder.castView(view, R.id.ll_history, "field 'llHistory'");
    view = finder.findRequiredView(source, R.id.irv_attention, "field 'ircAttenton'");
    target.ircAttenton = finder.castView(view, R.id.irv_attention, "field 'ircAttenton'");
    view = finder.findRequiredView(source, R.id.irv_history, "field 'ircHistory'");
    target.ircHistory = finder.castView(view, R.id.irv_history, "field 'ircHistory'");
    view = finder.findRequiredView(source, R.id.irv_information, "field 'ircInformation'");
    target.ircInformation = finder.castView(view, R.id.irv_information, "field 'ircInformation'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    // DebouncingOnClickListener drops taps that come right after one it accepted, so a rapid
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etInputInfo = null;
    target.llInfomation = null;
    target.llHistory = null;
    target.ircAttenton = null;
    target.ircHistory = null;
    target.ircInformation = null;
  }
}
