/*
 * Wires MessageListActivity's layout to its code: it looks up the message RecyclerView into
 * rvMessage and makes the back arrow call close(), and unbind drops the view reference.
 */
package com.alrarel.changan.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_message, "field 'rvMessage'");
    target.rvMessage = finder.castView(view, R.id.rv_message, "field 'rvMessage'");
    // findRequiredView throws if iv_back is missing from the layout, and the debouncing listener
    // ignores repeat taps that arrive before the first one has been handled.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvMessage = null;
  }
}
