/*
 * Binds a NewsMainFragment's layout views into its fields and wires its clicks. Each view is
 * looked up by id in the source, cast to the field's type and assigned. Four views get a
 * debouncing click listener: the add-channel icon, the search box and the search label all forward
 * to clickAdd, and the city label forwards to chooseCity. unbind sets the five view fields back to
 * null.
 */
package com.alrarel.changan.ui.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;
import com.alrarel.changan.widget.ColorTrackTabViewIndicator;

public class NewsMainFragment$$ViewBinder<T extends NewsMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup here is a required one, so every id bound in this method must be present in the
    // source layout.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.add_channel_iv, "field 'addChannelIv' and method 'clickAdd'");
    target.addChannelIv = finder.castView(view, R.id.add_channel_iv, "field 'addChannelIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'clickAdd'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'chooseCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity();
      }
    });
    // The search label has no field; only its click is bound. It shares clickAdd with the icon and
    // the search box, and clickAdd tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'clickAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tabs = null;
    target.addChannelIv = null;
    target.viewPager = null;
    target.etSearch = null;
    target.tvCity = null;
  }
}
