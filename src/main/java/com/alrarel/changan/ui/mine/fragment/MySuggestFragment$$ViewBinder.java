/*
 * Binds MySuggestFragment's list field to its layout id and clears it on unbind, so the fragment
 * holds no view reference afterwards.
 */
package com.alrarel.changan.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrarel.changan.R;

public class MySuggestFragment$$ViewBinder<T extends MySuggestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.irc_help, "field 'ircHelp'");
    target.ircHelp = finder.castView(view, R.id.irc_help, "field 'ircHelp'");
  }

  @Override
  public void unbind(T target) {
    target.ircHelp = null;
  }
}
