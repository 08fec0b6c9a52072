/*
 * Binds VideoErrorFragment's list field to its layout id and clears it on unbind, so no view stays
 * referenced afterwards.
 */
package com.alrarel.changan.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrarel.changan.R;

public class VideoErrorFragment$$ViewBinder<T extends VideoErrorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.irc_question, "field 'ircQuestion'");
    target.ircQuestion = finder.castView(view, R.id.irc_question, "field 'ircQuestion'");
  }

  @Override
  public void unbind(T target) {
    target.ircQuestion = null;
  }
}
