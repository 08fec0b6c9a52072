/*
 * Binds BillboardListActivity's four TextViews by id into the activity's fields. It also sends
 * taps on iv_right to share() and taps on iv_back to close(). unbind nulls the four fields, and
 * the listeners stay on the views.
 */
package com.alrarel.changan.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

public class BillboardListActivity$$ViewBinder<T extends BillboardListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id must be present in the activity's layout, or findRequiredView throws with the
        // quoted field name; castView gives back the field's TextView type.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_billboard_title, "field 'tvBillboardTitle'");
        target.tvBillboardTitle = finder.castView(view, R.id.tv_billboard_title, "field 'tvBillboardTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.iv_right, "method 'share'");
        // Debounced, so two quick taps on iv_right do not run share() twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four view fields are nulled; the activity must not touch them after unbind.
        target.tvTitle = null;
        target.tvBillboardTitle = null;
        target.tvTime = null;
        target.tvContent = null;
    }
}
