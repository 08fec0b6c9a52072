/*
 * Binds shareActivity's score, class and name text views by resource id into its fields, with no
 * click handlers. unbind sets the three fields back to null.
 */
package com.alrarel.changan.ui.answer.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrarel.changan.R;

public class shareActivity$$ViewBinder<T extends shareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A layout missing any of these ids makes binding fail with the quoted field named in the
    // error.
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvScore = null;
    target.tvClass = null;
    target.tvName = null;
  }
}
