/*
 * Connects PersonalInfoActivity to its layout. bind looks up each view by its resource id and
 * stores it in the matching field of the target. For the city, school, class, submit and back
 * views it also attaches a debounced click listener that calls the target's handler. unbind sets
 * the stored fields back to null but leaves the click listeners in place.
 */
package com.alrarel.changan.ui.answer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so a layout that drops one of these ids breaks binding at once instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'showPickerView'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    // DebouncingOnClickListener drops a click that arrives right after another, so one double tap
    // cannot run showPickerView or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPickerView();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'search'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass' and method 'selectClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClass();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'submit'");
    target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.rg_degree, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_degree, "field 'radioGroup'");
    // The back arrow gets only a click handler and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvCity = null;
    target.tvSchool = null;
    target.tvClass = null;
    target.tvBtn = null;
    target.tvName = null;
    target.tvPhone = null;
    target.radioGroup = null;
  }
}
