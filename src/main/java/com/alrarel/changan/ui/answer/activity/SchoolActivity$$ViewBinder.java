/*
 * Binds SchoolActivity's views and click handlers from its layout. bind looks up each id and
 * stores the title, search box and school list in the activity's fields. It also routes taps on
 * tv_search and iv_back to search() and onBack(), and unbind clears the three fields again.
 */
package com.alrarel.changan.ui.answer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

public class SchoolActivity$$ViewBinder<T extends SchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field in that error; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rv_school, "field 'rvSchool'");
    target.rvSchool = finder.castView(view, R.id.rv_school, "field 'rvSchool'");
    view = finder.findRequiredView(source, R.id.tv_search, "method 'search'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the first one has been
    // handled, so one quick double tap runs search() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay on the views, and the activity must
   * not use these fields after unbind.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etSearch = null;
    target.rvSchool = null;
  }
}
