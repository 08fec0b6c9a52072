/*
 * Connects a VideosDetailActivity to its layout views: bind looks up each id in source, casts it
 * into the target's matching field, and attaches click listeners to five views that call the
 * target's OnClick, praise, share, back and onItem methods. unbind nulls the same ten fields that
 * bind fills. The target's fields can only be used after bind has run.
 */
package com.alrarel.changan.ui.news.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.alrarel.changan.R;
import com.alrarel.common.base.LoadDataLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Typed on T, so a subclass of VideosDetailActivity can be bound with the same lookups.
 */
public class VideosDetailActivity$$ViewBinder<T extends VideosDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id raises an error naming the quoted field or method. A
    // layout that lacks any of these ids therefore fails at bind time instead of leaving a null
    // field behind.
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'jcVideoPlayerStandard'");
    target.jcVideoPlayerStandard = finder.castView(view, R.id.videoplayer, "field 'jcVideoPlayerStandard'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.tv_official_name, "field 'tvOfficialName'");
    target.tvOfficialName = finder.castView(view, R.id.tv_official_name, "field 'tvOfficialName'");
    view = finder.findRequiredView(source, R.id.tv_attention_name, "field 'tvAttentionName' and method 'OnClick'");
    target.tvAttentionName = finder.castView(view, R.id.tv_attention_name, "field 'tvAttentionName'");
    // The debouncing listener drops a repeat click that lands before the main thread has
    // re-enabled it after the previous one, so a fast double tap calls target.OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.irv_article, "field 'irvArticle'");
    target.irvArticle = finder.castView(view, R.id.irv_article, "field 'irvArticle'");
    view = finder.findRequiredView(source, R.id.ldl, "field 'ldl'");
    target.ldl = finder.castView(view, R.id.ldl, "field 'ldl'");
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'ivPraise' and method 'praise'");
    target.ivPraise = finder.castView(view, R.id.iv_praise, "field 'ivPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praise();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_topic_praise, "field 'tvTopicPraise'");
    target.tvTopicPraise = finder.castView(view, R.id.tv_topic_praise, "field 'tvTopicPraise'");
    view = finder.findRequiredView(source, R.id.tv_topic_forward, "field 'tvTopicForward'");
    target.tvTopicForward = finder.castView(view, R.id.tv_topic_forward, "field 'tvTopicForward'");
    // These three views are looked up only to attach listeners and get no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_topic_forward, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item, "method 'onItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners attached in bind stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.jcVideoPlayerStandard = null;
    target.tvTitle = null;
    target.imgLogo = null;
    target.tvOfficialName = null;
    target.tvAttentionName = null;
    target.irvArticle = null;
    target.ldl = null;
    target.ivPraise = null;
    target.tvTopicPraise = null;
    target.tvTopicForward = null;
  }
}
