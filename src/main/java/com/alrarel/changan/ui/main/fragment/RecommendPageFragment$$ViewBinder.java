/*
 * Binds the fragment's three view fields: bind looks up each id as a required view in the source
 * and casts it into the matching field, and unbind nulls the same fields. The view lookups are
 * required, so an id missing from the layout fails inside bind rather than leaving a field null.
 */
package com.alrarel.changan.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.alrarel.changan.R;
import com.alrarel.common.base.LoadDataLayout;
import com.alrarel.common.commonwidget.LoadingTip;

public class RecommendPageFragment$$ViewBinder<T extends RecommendPageFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.irc, "field 'irc'");
        target.irc = (IRecyclerView) finder.castView(view, R.id.irc, "field 'irc'");
        view = (View) finder.findRequiredView(source, R.id.ldl, "field 'ldl'");
        target.ldl = (LoadDataLayout) finder.castView(view, R.id.ldl, "field 'ldl'");
        view = (View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
        target.loadedTip = (LoadingTip) finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    }

    /**
     * After this runs, the fragment no longer holds references to the list, the data layout or the
     * loading tip.
     */
    public void unbind(T target) {
        target.irc = null;
        target.ldl = null;
        target.loadedTip = null;
    }
}
