/*
 * Looks up the article list and the load-state layout of an OtherPageFragment by id, casts each to
 * its field type and assigns it; unbind clears both fields.
 */
package com.alrarel.changan.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.alrarel.changan.R;
import com.alrarel.common.base.LoadDataLayout;

public class OtherPageFragment$$ViewBinder<T extends OtherPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.irc_news, "field 'ircNews'");
    target.ircNews = finder.castView(view, R.id.irc_news, "field 'ircNews'");
    view = finder.findRequiredView(source, R.id.ldl, "field 'ldl'");
    target.ldl = finder.castView(view, R.id.ldl, "field 'ldl'");
  }

  @Override public void unbind(T target) {
    target.ircNews = null;
    target.ldl = null;
  }
}
