/*
 * Assigns DynamicFragment's ircNews and loadedTip fields from the views with ids irc_news and
 * loadedTip. Each lookup fails with the quoted field description if its view is absent, and
 * castView converts the view to the field's type.
 */
package com.alrarel.changan.ui.attention.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.alrarel.changan.R;
import com.alrarel.common.commonwidget.LoadingTip;

public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.irc_news, "field 'ircNews'");
        target.ircNews = finder.castView(view, R.id.irc_news, "field 'ircNews'");
        view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
        target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields leaves the fragment with no reference to the views once unbound.
        target.ircNews = null;
        target.loadedTip = null;
    }
}
