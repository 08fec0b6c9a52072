/*
 * Finds the activity's title image, title text and list views in the given source through the
 * ButterKnife finder and stores them in the target's fields. It also attaches a debounced click on
 * the back view that calls the target's close method. unbind clears the three stored view fields.
 */
package com.alrarel.changan.ui.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.alrarel.changan.R;

public class NewsSpecialDetailActivity$$ViewBinder<T extends NewsSpecialDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain every one of these ids.
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.iv_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_special_news, "field 'rvSpecialNews'");
    target.rvSpecialNews = finder.castView(view, R.id.rv_special_news, "field 'rvSpecialNews'");
    // The back view is looked up only to attach the listener and is never stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.close();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.ivTitle = null;
    target.tvTitle = null;
    target.rvSpecialNews = null;
  }
}
