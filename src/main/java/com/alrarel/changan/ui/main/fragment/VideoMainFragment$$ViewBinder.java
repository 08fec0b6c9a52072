/*
 * Binds the two views VideoMainFragment marks with @Bind. bind looks each id up in the source and
 * casts it to the field's type, and unbind clears both fields so the fragment stops holding the
 * views.
 */
package com.alrarel.changan.ui.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.alrarel.changan.R;
import com.alrarel.changan.widget.ColorTrackTabViewIndicator;

public class VideoMainFragment$$ViewBinder<T extends VideoMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing from the layout,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (ColorTrackTabViewIndicator) finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabs = null;
    target.viewPager = null;
  }
}
