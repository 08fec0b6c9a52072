/*
 * Binds the fragment's two view fields to layout views by id on bind, casting each view to its
 * field type, and sets both fields back to null on unbind.
 */
package com.alrarel.changan.ui.news.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.alrarel.changan.R;
import com.alrarel.common.commonwidget.LoadingTip;

public class VideosPrussianFragment$$ViewBinder<T extends VideosPrussianFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.irv_video, "field 'irc'");
        target.irc = finder.castView(view, R.id.irv_video, "field 'irc'");
        view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
        target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both references here drops the fragment's hold on views whose layout is being
        // released.
        target.irc = null;
        target.loadedTip = null;
    }
}
