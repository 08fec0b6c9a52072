/*
 * Attaches HistoryOrCollectionActivity's list, title and loading-tip fields to views in the given
 * source. Back-button clicks go through a debounced listener to attention, together with the
 * clicked view. unbind clears those three fields.
 */
package com.alrarel.changan.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.alrarel.changan.R;
import com.alrarel.common.commonwidget.LoadingTip;

public class HistoryOrCollectionActivity$$ViewBinder<T extends HistoryOrCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.irc_his_collection, "field 'ircHisCollection'");
    target.ircHisCollection = finder.castView(view, R.id.irc_his_collection, "field 'ircHisCollection'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    // The back button is bound to attention, which receives the clicked view p0. findRequiredView
    // fails with the quoted text if iv_back is absent.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ircHisCollection = null;
    target.tvTitle = null;
    target.loadedTip = null;
  }
}
