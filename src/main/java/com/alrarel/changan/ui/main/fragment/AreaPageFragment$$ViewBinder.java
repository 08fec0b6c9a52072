/*
 * Wires AreaPageFragment's views: bind finds the ldl, irc_news and loadedTip views in source,
 * casts them into the fragment's fields, and attaches a debounced click on ll_location that calls
 * jumpAreaLocation. unbind nulls those three fields so the fragment keeps no views after teardown.
 */
package com.alrarel.changan.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.alrarel.changan.R;
import com.alrarel.common.base.LoadDataLayout;
import com.alrarel.common.commonwidget.LoadingTip;

public class AreaPageFragment$$ViewBinder<T extends AreaPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ldl, "field 'ldl'");
    target.ldl = finder.castView(view, R.id.ldl, "field 'ldl'");
    view = finder.findRequiredView(source, R.id.irc_news, "field 'ircNews'");
    target.ircNews = finder.castView(view, R.id.irc_news, "field 'ircNews'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    // The ll_location view is not kept in a field; only its listener refers to the fragment, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_location, "method 'jumpAreaLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpAreaLocation();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ldl = null;
    target.ircNews = null;
    target.loadedTip = null;
  }
}
