/*
 * Injects AreaLocationActivity's views and click handlers from the inflated layout. bind resolves
 * seven views into the activity's annotated fields and casts each one to its declared type. It
 * also attaches debounced click listeners: the tv_tran_area text calls tranArea, and the close
 * icon calls close. The close icon is only a click target, so it has no field. unbind nulls the
 * seven fields and leaves the listeners on the views. The fields are assigned directly, so they
 * cannot be private in the activity.
 */
package com.alrarel.changan.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

public class AreaLocationActivity$$ViewBinder<T extends AreaLocationActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_area, "field 'rvArea'");
        target.rvArea = finder.castView(view, R.id.rv_area, "field 'rvArea'");
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = (View) finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
        target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
        // This view is both a field and a click target, so its lookup description names both. A
        // missing id produces an error that names the field and the method.
        view = (View) finder.findRequiredView(source, R.id.tv_tran_area, "field 'tvTranArea' and method 'tranArea'");
        target.tvTranArea = finder.castView(view, R.id.tv_tran_area, "field 'tvTranArea'");
        // DebouncingOnClickListener ignores further clicks until the re-enable runnable it posts
        // to the view has run, so a quick double tap calls tranArea once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tranArea();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_location_area, "field 'tvLocationArea'");
        target.tvLocationArea = finder.castView(view, R.id.tv_location_area, "field 'tvLocationArea'");
        view = (View) finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
        target.llHistory = finder.castView(view, R.id.ll_history, "field 'llHistory'");
        view = (View) finder.findRequiredView(source, R.id.rv_history_location, "field 'rvHistoryLocation'");
        target.rvHistoryLocation = finder.castView(view, R.id.rv_history_location, "field 'rvHistoryLocation'");
        view = (View) finder.findRequiredView(source, R.id.iv_location_close, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rvArea = null;
        target.etSearch = null;
        target.tvArea = null;
        target.tvTranArea = null;
        target.tvLocationArea = null;
        target.llHistory = null;
        target.rvHistoryLocation = null;
    }
}
