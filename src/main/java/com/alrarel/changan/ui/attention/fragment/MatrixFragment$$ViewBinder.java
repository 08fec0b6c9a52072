/*
 * Assigns MatrixFragment's iRecyclerView from the irv_matrix view, failing with the quoted field
 * description if it is absent; unbind sets the field back to null.
 */
package com.alrarel.changan.ui.attention.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.alrarel.changan.R;

public class MatrixFragment$$ViewBinder<T extends MatrixFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.irv_matrix, "field 'iRecyclerView'");
        target.iRecyclerView = finder.castView(view, R.id.irv_matrix, "field 'iRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.iRecyclerView = null;
    }
}
