/*
 * Copies AdActivity's three text views from the inflated layout into its annotated fields, and
 * clears them again on unbind. bind looks up each required id and then casts it to the field's
 * declared type. unbind only nulls those same fields, so it pairs with an earlier bind on the same
 * target.
 */
package com.alrarel.changan.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrarel.changan.R;

public class AdActivity$$ViewBinder<T extends AdActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what appears in the error raised when this id is not found in
        // the source.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_ad_title, "field 'tvAdTitle'");
        target.tvAdTitle = finder.castView(view, R.id.tv_ad_title, "field 'tvAdTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvAdTitle = null;
        target.tvContent = null;
    }
}
