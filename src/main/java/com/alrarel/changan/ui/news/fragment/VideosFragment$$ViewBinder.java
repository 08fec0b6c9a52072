/*
 * Connects a VideosFragment to its layout: bind looks up the recycler view and loading tip by id
 * in the source and assigns them to the fragment's fields, and unbind sets both fields back to
 * null.
 */
package com.alrarel.changan.ui.news.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.alrarel.changan.R;
import com.alrarel.common.commonwidget.LoadingTip;

public class VideosFragment$$ViewBinder<T extends VideosFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description passed here is what a missing id is reported against.
    view = finder.findRequiredView(source, R.id.irv_video, "field 'irc'");
    target.irc = finder.castView(view, R.id.irv_video, "field 'irc'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
  }

  @Override
  public void unbind(T target) {
    target.irc = null;
    target.loadedTip = null;
  }
}
