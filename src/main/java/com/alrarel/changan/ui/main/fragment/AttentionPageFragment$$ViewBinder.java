/*
 * Binds the six views that AttentionPageFragment declares and clears them again. bind looks up
 * each id in the inflated source as a required view, casts it into the matching fragment field,
 * and sends clicks on the no-login area and the follow text to the fragment's attention method.
 * unbind nulls the same fields.
 */
package com.alrarel.changan.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.alrarel.changan.R;
import com.alrarel.common.base.LoadDataLayout;
import com.alrarel.common.commonwidget.LoadingTip;

/**
 * T is bounded by the fragment type so the code can write straight into its package-visible fields
 * and call attention on it.
 */
public class AttentionPageFragment$$ViewBinder<T extends com.alrarel.changan.ui.main.fragment.AttentionPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description goes
    // into the error message.
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.ldl, "field 'ldl'");
    target.ldl = finder.castView(view, R.id.ldl, "field 'ldl'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.ll_no_attention, "field 'llNoAttention'");
    target.llNoAttention = finder.castView(view, R.id.ll_no_attention, "field 'llNoAttention'");
    view = finder.findRequiredView(source, R.id.ll_no_login, "field 'llNoLogin' and method 'attention'");
    target.llNoLogin = finder.castView(view, R.id.ll_no_login, "field 'llNoLogin'");
    // The debouncing listener drops extra taps that arrive before the first one has been
    // dispatched, so attention runs once per burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.attention(p0);
        }
      });
    // Both clickable views call the same attention method, which then branches on the view's id.
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'attention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.attention(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.irc = null;
    target.ldl = null;
    target.loadedTip = null;
    target.llNoAttention = null;
    target.llNoLogin = null;
    target.tvAttention = null;
  }
}
