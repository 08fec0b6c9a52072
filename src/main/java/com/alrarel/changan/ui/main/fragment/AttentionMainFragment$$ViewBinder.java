/*
 * Connects an AttentionMainFragment to its layout: bind looks up each view by resource ID, casts
 * it to the type of the matching field and stores it on the target, and for three views also
 * installs click listeners that call the fragment's attention, find and comment methods. unbind
 * then nulls the same thirteen view fields. ll_comment is bound to a method only, so it has no
 * field to clear.
 */
package com.alrarel.changan.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.alrarel.changan.R;

/**
 * The type parameter lets this binder fill the fields of AttentionMainFragment or any subclass of
 * it.
 */
public class AttentionMainFragment$$ViewBinder<T extends AttentionMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these IDs fails binding; the description
   * string names the field or method in that failure message. target is final because the click
   * listeners capture it.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call has to come straight
    // after the lookup of its own view, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.fl_commend, "field 'flCommend'");
    target.flCommend = finder.castView(view, R.id.fl_commend, "field 'flCommend'");
    view = finder.findRequiredView(source, R.id.fl_attention, "field 'flAttention'");
    target.flAttention = finder.castView(view, R.id.fl_attention, "field 'flAttention'");
    view = finder.findRequiredView(source, R.id.irv_my_attention, "field 'rvMyAttention'");
    target.rvMyAttention = finder.castView(view, R.id.irv_my_attention, "field 'rvMyAttention'");
    view = finder.findRequiredView(source, R.id.fl_attention_info, "field 'flAttentionInfo'");
    target.flAttentionInfo = finder.castView(view, R.id.fl_attention_info, "field 'flAttentionInfo'");
    view = finder.findRequiredView(source, R.id.ll_attention_info, "field 'llAttentionInfo'");
    target.llAttentionInfo = finder.castView(view, R.id.ll_attention_info, "field 'llAttentionInfo'");
    view = finder.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'attention'");
    target.llAttention = finder.castView(view, R.id.ll_attention, "field 'llAttention'");
    // DebouncingOnClickListener ignores a second click that arrives before the first is handled,
    // so a quick double tap calls attention only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.attention();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_prussian, "field 'llPrussian'");
    target.llPrussian = finder.castView(view, R.id.ll_prussian, "field 'llPrussian'");
    view = finder.findRequiredView(source, R.id.irv_attention, "field 'rvAttention'");
    target.rvAttention = finder.castView(view, R.id.irv_attention, "field 'rvAttention'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault'");
    target.ivDefault = finder.castView(view, R.id.iv_default, "field 'ivDefault'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_find, "field 'tvFind' and method 'find'");
    target.tvFind = finder.castView(view, R.id.tv_find, "field 'tvFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.find();
      }
    });
    view = finder.findRequiredView(source, R.id.irv_left, "field 'irvLeft'");
    target.irvLeft = finder.castView(view, R.id.irv_left, "field 'irvLeft'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llleft'");
    target.llleft = finder.castView(view, R.id.ll_left, "field 'llleft'");
    // This view gets a listener but no field, which is why unbind has nothing to reset for it.
    view = finder.findRequiredView(source, R.id.ll_comment, "method 'comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.comment();
      }
    });
  }

  /**
   * Only the view fields are cleared; the listeners set in bind stay on their views and still hold
   * target.
   */
  @Override
  public void unbind(T target) {
    target.flCommend = null;
    target.flAttention = null;
    target.rvMyAttention = null;
    target.flAttentionInfo = null;
    target.llAttentionInfo = null;
    target.llAttention = null;
    target.llPrussian = null;
    target.rvAttention = null;
    target.ivDefault = null;
    target.tvInfo = null;
    target.tvFind = null;
    target.irvLeft = null;
    target.llleft = null;
  }
}
