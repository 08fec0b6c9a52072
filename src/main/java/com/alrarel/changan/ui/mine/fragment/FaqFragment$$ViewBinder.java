/*
 * Binds FaqFragment's add button and question list to their layout ids, and routes debounced taps
 * on the button to addFrequest. unbind clears both fields again.
 */
package com.alrarel.changan.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

public class FaqFragment$$ViewBinder<T extends FaqFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the string names the field and method in
    // that error.
    view = finder.findRequiredView(source, R.id.iv_add_frequest, "field 'ivAddFrequest' and method 'addFrequest'");
    target.ivAddFrequest = finder.castView(view, R.id.iv_add_frequest, "field 'ivAddFrequest'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so addFrequest is not
    // started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFrequest();
      }
    });
    view = finder.findRequiredView(source, R.id.irc_question, "field 'ircQuestion'");
    target.ircQuestion = finder.castView(view, R.id.irc_question, "field 'ircQuestion'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the fragment holding no views after unbinding.
    target.ivAddFrequest = null;
    target.ircQuestion = null;
  }
}
