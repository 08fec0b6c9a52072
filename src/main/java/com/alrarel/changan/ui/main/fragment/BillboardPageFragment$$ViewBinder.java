/*
 * Binds BillboardPageFragment's single view: bind finds ll_view as a required view, which throws
 * if it is missing, stores it in llView, and makes debounced clicks on it call the fragment's to
 * method. unbind clears llView again.
 */
package com.alrarel.changan.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

public class BillboardPageFragment$$ViewBinder<T extends com.alrarel.changan.ui.main.fragment.BillboardPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_view, "field 'llView' and method 'to'");
    target.llView = finder.castView(view, R.id.ll_view, "field 'llView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.to();
        }
      });
  }

  /**
   * Only the field reference is cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.llView = null;
  }
}
