/*
 * Binds the channel page's two grids to rvMine and rvMore and the edit label to tvEdit, whose tap
 * calls edit() through a debouncing listener. unbind nulls all three fields, so code running after
 * it finds them null.
 */
package com.alrarel.changan.ui.news.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

public class NewsChannelActivity$$ViewBinder<T extends NewsChannelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_mine, "field 'rvMine'");
    target.rvMine = finder.castView(view, R.id.rv_mine, "field 'rvMine'");
    view = finder.findRequiredView(source, R.id.rv_more, "field 'rvMore'");
    target.rvMore = finder.castView(view, R.id.rv_more, "field 'rvMore'");
    // tv_edit is both a field and the trigger for edit(), so one lookup serves both.
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'edit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvMine = null;
    target.rvMore = null;
    target.tvEdit = null;
  }
}
