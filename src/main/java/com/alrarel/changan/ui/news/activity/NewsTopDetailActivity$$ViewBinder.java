/*
 * Connects NewsTopDetailActivity to its layout. bind looks up each view by resource id in source,
 * casts it to the field's declared type and stores it in the target. For twelve of the ids, bind
 * also installs a click listener that forwards to target.attention. unbind later clears every
 * stored field, so it belongs after bind; the listeners set during bind stay on the views. Only
 * package-visible fields and the public attention method are used, so renaming any of them in the
 * activity needs the same change here.
 */
package com.alrarel.changan.ui.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrarel.changan.R;
import com.alrarel.changan.widget.GradationScrollView;
import com.alrarel.common.base.LoadDataLayout;

/**
 * The type parameter lets any subclass of NewsTopDetailActivity be bound with the same lookups,
 * because every write goes through the field names declared on NewsTopDetailActivity.
 */
public class NewsTopDetailActivity$$ViewBinder<T extends NewsTopDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each entry takes two steps. findRequiredView fetches the view and fails with the given
   * description when the id is absent. castView then checks the view against the field's type, so
   * a layout that swaps a TextView for another widget fails here rather than at first use. One
   * local variable is reused for every lookup, so each listener is attached before view is
   * reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The WebView found here later receives the article HTML through setBody; the description
    // string only names the field so a lookup failure can be traced to it.
    view = finder.findRequiredView(source, R.id.news_detail_body_tv, "field 'newsDetailBodyTv'");
    target.newsDetailBodyTv = (WebView) finder.castView(view, R.id.news_detail_body_tv, "field 'newsDetailBodyTv'");
    view = finder.findRequiredView(source, R.id.news_summary_title_tv, "field 'newsSummaryTitleTv'");
    target.newsSummaryTitleTv = (TextView) finder.castView(view, R.id.news_summary_title_tv, "field 'newsSummaryTitleTv'");
    view = finder.findRequiredView(source, R.id.img_atlas_logo, "field 'imgAtlasLogo'");
    target.imgAtlasLogo = (ImageView) finder.castView(view, R.id.img_atlas_logo, "field 'imgAtlasLogo'");
    // ldl is stored as a LoadDataLayout; initView later binds it to the WebView above.
    view = finder.findRequiredView(source, R.id.ldl, "field 'ldl'");
    target.ldl = (LoadDataLayout) finder.castView(view, R.id.ldl, "field 'ldl'");
    view = finder.findRequiredView(source, R.id.iv_altas_back, "field 'ivAltasBack'");
    target.ivAltasBack = (ImageView) finder.castView(view, R.id.iv_altas_back, "field 'ivAltasBack'");
    view = finder.findRequiredView(source, R.id.irv_recommend, "field 'irvRecommend'");
    target.irvRecommend = (RecyclerView) finder.castView(view, R.id.irv_recommend, "field 'irvRecommend'");
    view = finder.findRequiredView(source, R.id.irv_prussian, "field 'irvPrussian'");
    target.irvPrussian = (RecyclerView) finder.castView(view, R.id.irv_prussian, "field 'irvPrussian'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tanentname, "field 'tvTanentName'");
    target.tvTanentName = (TextView) finder.castView(view, R.id.tv_tanentname, "field 'tvTanentName'");
    // The description names both the field and the attention method because this one view is
    // stored in tvAttention and also gets the listener below.
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'attention'");
    target.tvAttention = (TextView) finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap yields one attention call. The tapped view is
    // passed on so attention can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attention(p0);
      }
    });
    // tvAltasAttention uses the same handler as tvAttention, and attention treats both ids as one
    // case, so either button toggles the same follow state.
    view = finder.findRequiredView(source, R.id.tv_altas_attention, "field 'tvAltasAttention' and method 'attention'");
    target.tvAltasAttention = (TextView) finder.castView(view, R.id.tv_altas_attention, "field 'tvAltasAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attention(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = (ImageView) finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = (ImageView) finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    // ll_collection is both a field and a click source; its click reaches the collection case of
    // attention.
    view = finder.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'attention'");
    target.llCollection = (LinearLayout) finder.castView(view, R.id.ll_collection, "field 'llCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attention(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'ivPraise'");
    target.ivPraise = (ImageView) finder.castView(view, R.id.iv_praise, "field 'ivPraise'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = (TextView) finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    // iv_right and iv_altas_right, wired below, both land in attention's share case.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'attention'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attention(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_altas_right, "field 'ivAltasRight' and method 'attention'");
    target.ivAltasRight = (ImageView) finder.castView(view, R.id.iv_altas_right, "field 'ivAltasRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attention(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_read, "field 'tvReadNum'");
    target.tvReadNum = (TextView) finder.castView(view, R.id.tv_read, "field 'tvReadNum'");
    view = finder.findRequiredView(source, R.id.ll_attention, "field 'llAttention'");
    target.llAttention = (LinearLayout) finder.castView(view, R.id.ll_attention, "field 'llAttention'");
    view = finder.findRequiredView(source, R.id.rl_atlas_top, "field 'rlAtlasTop'");
    target.rlAtlasTop = (RelativeLayout) finder.castView(view, R.id.rl_atlas_top, "field 'rlAtlasTop'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (GradationScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_atlas, "field 'tvAltas'");
    target.tvAltas = (TextView) finder.castView(view, R.id.tv_atlas, "field 'tvAltas'");
    // iv_back is the last view that is both stored and clickable; its click makes attention finish
    // the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'attention'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attention(p0);
      }
    });
    // From here on the views only receive the listener and no field holds them, which is why
    // unbind has nothing to clear for ll_detail, ll_praise, tv_more, ll_item, ll_wechat and
    // ll_friend_zone. They are still looked up as required, so a layout missing any of them fails
    // at bind time.
    view = finder.findRequiredView(source, R.id.ll_detail, "method 'attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attention(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_praise, "method 'attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attention(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "method 'attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attention(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item, "method 'attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attention(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat, "method 'attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attention(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_friend_zone, "method 'attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attention(p0);
      }
    });
  }

  /**
   * Sets each of the 26 stored fields back to null so the activity stops referring to those views.
   * The click listeners attached in bind are not removed and keep a reference to the target.
   */
  @Override public void unbind(T target) {
    target.newsDetailBodyTv = null;
    target.newsSummaryTitleTv = null;
    target.imgAtlasLogo = null;
    target.ldl = null;
    target.ivAltasBack = null;
    target.irvRecommend = null;
    target.irvPrussian = null;
    target.tvTitle = null;
    target.tvTanentName = null;
    target.tvAttention = null;
    target.tvAltasAttention = null;
    target.imgLogo = null;
    target.tvTime = null;
    target.ivCollect = null;
    target.llCollection = null;
    target.ivPraise = null;
    target.tvPraise = null;
    target.ivRight = null;
    target.ivAltasRight = null;
    target.tvReadNum = null;
    target.llAttention = null;
    target.rlAtlasTop = null;
    target.rlTop = null;
    target.scrollView = null;
    target.tvAltas = null;
    target.ivBack = null;
  }
}
