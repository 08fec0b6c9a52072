/*
 * Wires the search screen's views into an AttentionSearchPrussianActivity: bind looks up each id,
 * casts it onto the matching target field, and hooks the back button to target.back() through a
 * debouncing click listener. unbind nulls the same five fields so the activity stops holding those
 * views.
 */
package com.alrarel.changan.ui.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.alrarel.changan.R;
import com.alrarel.changan.widget.ColorTrackTabViewIndicator;

public class AttentionSearchPrussianActivity$$ViewBinder<T extends AttentionSearchPrussianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted text if the id is absent from source, so the layout
    // must contain every id bound here.
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyWord'");
    target.etKeyWord = (EditText) finder.castView(view, R.id.et_keyword, "field 'etKeyWord'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (ColorTrackTabViewIndicator) finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.irv_comment, "field 'rvComment'");
    target.rvComment = (IRecyclerView) finder.castView(view, R.id.irv_comment, "field 'rvComment'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The back button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listener stays attached to the view.
    target.etKeyWord = null;
    target.tabs = null;
    target.viewPager = null;
    target.rvComment = null;
    target.tvTitle = null;
  }
}
