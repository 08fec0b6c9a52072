/*
 * Attaches the detail screen's views to the activity's fields and wires its click handlers. bind
 * looks up each required view by id in source and casts it into the matching target field. For
 * tv_attention, iv_right and iv_back it also installs debouncing listeners that call attention,
 * share and close. unbind clears the ten view fields, but the listeners stay on the views. Each
 * description string names the field or method that a missing or mistyped view belongs to, for the
 * failure message.
 */
package com.alrarel.changan.ui.attention;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;

public class PrussianDetailActivity$$ViewBinder<T extends com.alrarel.changan.ui.attention.PrussianDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // In ButterKnife, findRequiredView fails with an exception instead of returning null when the
    // id is absent, so every field assigned here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_fans_number, "field 'tvFansNumber'");
    target.tvFansNumber = finder.castView(view, R.id.tv_fans_number, "field 'tvFansNumber'");
    view = finder.findRequiredView(source, R.id.tv_collect_number, "field 'tvCollectNumber'");
    target.tvCollectNumber = finder.castView(view, R.id.tv_collect_number, "field 'tvCollectNumber'");
    view = finder.findRequiredView(source, R.id.tv_read_number, "field 'tvReadNumber'");
    target.tvReadNumber = finder.castView(view, R.id.tv_read_number, "field 'tvReadNumber'");
    // One view serves both a field and a click method, so the description string names both.
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'attention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not send two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.attention();
      }
    });
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'share'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.share();
      }
    });
    // iv_back has no field on the target; only the close handler is attached, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.close();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind remain on their views and still
   * reference the target.
   */
  @Override
  public void unbind(final T target) {
    target.imgLogo = null;
    target.tvArea = null;
    target.tvName = null;
    target.tvFansNumber = null;
    target.tvCollectNumber = null;
    target.tvReadNumber = null;
    target.tvAttention = null;
    target.tabs = null;
    target.viewPager = null;
    target.ivRight = null;
  }
}
