/*
 * Renders a feed of articles from followed accounts as RecyclerView rows, in one of five layouts
 * picked from each entry's article type and cover type. The type-support callback maps an entry to
 * a view type and that type to a layout. convert then dispatches on the layout id to a binder for
 * that layout. Each binder fills the account header and follow button through attention. If the
 * entry has article data, the binder also fills text, images and the praise, collect and forward
 * buttons through praise; otherwise it hides the article block. Clicks either go to the listener
 * given to setOnItemListener, which must be set before such a click happens, or start a detail
 * activity directly.
 */
package com.alrarel.changan.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionArticleEntity;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.NewsPhotoDetail;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.news.activity.NewsPhotoDetailActivity;
import com.alrarel.changan.ui.news.fragment.VideosDetailActivity;
import com.alrarel.changan.utils.TimeUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class AttentionAritcleAdapter extends MultiItemRecycleViewAdapter<AttentionArticleEntity> {
    /**
     * Receives read, follow and action clicks from every row; it is dereferenced without a null
     * check inside the click handlers.
     */
    private AttentionAritcleAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Praise count of the plain-text item bound most recently; only setItemValues writes it, so it
     * is overwritten on every such bind.
     */
    String praiseNumber;
    /**
     * The holder from the latest convert call; each bind replaces it, so it points at whichever
     * row was bound last.
     */
    ViewHolderHelper mHolder;

    public void setOnItemListener(AttentionAritcleAdapter.OnItemClickListener onItemListener) {
        this.mOnItemClickListener = onItemListener;
    }

    /**
     * Callbacks for row clicks; the int positions passed in are already reduced by two from the
     * adapter position.
     */
    public interface OnItemClickListener {

        void onReadItemClick(View view, AttentionArticleEntity newsSummary);

        void onItemAttentionClick(View view, AttentionArticleEntity newsSummary, int i);

        /**
         * holder is the clicked row's view helper, so the receiver can reach that row's views;
         * clickItem carries the action code set in praise.
         */
        void onItemClick(View view, AttentionArticleEntity newsSummary, int position, ViewHolderHelper holder, int clickItem);
    }

    /**
     * The anonymous type-support object decides each row's view type and layout before convert
     * runs for that row.
     */
    public AttentionAritcleAdapter(Context context, final List<AttentionArticleEntity> datas) {
        super(context, datas, new MultiItemTypeSupport<AttentionArticleEntity>() {

            @Override
            public int getLayoutId(int itemType) {
                // Any type outside the five constants falls through to the plain item layout.
                if (itemType == TYPE_ONE_PHOTO_ITEM) {
                    return R.layout.item_home_attention_one;
                } else if (itemType == TYPE_MUI_PHONTO_ITEM) {
                    return R.layout.item_home_attention_three;
                } else if (itemType == TYPE_ITEM) {
                    return R.layout.item_home_attention;
                } else if (itemType == TYPE_VIDEO_ITEM) {
                    return R.layout.item_home_attention_video;
                } else if (itemType == TYPE_ONE_IMAGES) {
                    return R.layout.item_home_attention_image_one;
                }
                return R.layout.item_home_attention;
            }

            @Override
            public int getItemViewType(int position, AttentionArticleEntity msg) {
                if (!TextUtils.isEmpty(msg.article.articleType)) {
                    if (msg.article.articleType.equals("1")) {
                        if (msg.article.coverType.equals("0")) {
                            return TYPE_ITEM;
                        } else if (msg.article.coverType.equals("1")) {
                            return TYPE_ONE_PHOTO_ITEM;
                        } else if (msg.article.coverType.equals("2")) {
                            return TYPE_MUI_PHONTO_ITEM;
                        }
                    } else if (msg.article.articleType.equals("2")) {
                        return TYPE_VIDEO_ITEM;
                    } else if (msg.article.articleType.equals("3")) {
                        if (msg.article.coverType.equals("0")) {
                            return TYPE_ITEM;
                        } else if (msg.article.coverType.equals("1")) {
                            return TYPE_ONE_IMAGES;
                        } else if (msg.article.coverType.equals("2")) {
                            return TYPE_MUI_PHONTO_ITEM;
                        }
                    }
                }
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holder, final AttentionArticleEntity newsSummary) {
        this.mHolder = holder;
        // The branch is chosen by the layout returned from getLayoutId, not by the entry itself;
        // the one-photo and three-photo layouts share one binder.
        switch (holder.getLayoutId()) {
            case R.layout.item_home_attention:
                // Every binder gets the holder position minus two, e.g. a holder at position 5
                // hands 3 to the praise callbacks.
                setItemValues(holder, newsSummary, this.getPosition(holder) - 2);
                break;
            case R.layout.item_home_attention_one:
            case R.layout.item_home_attention_three:
                setPhotoItemValues(holder, newsSummary, this.getPosition(holder) - 2);
                break;
            case R.layout.item_home_attention_video:
                setVideoItemValues(holder, newsSummary, this.getPosition(holder) - 2);
                break;
            case R.layout.item_home_attention_image_one:
                setOneImage(holder, newsSummary, this.getPosition(holder) - 2);
                break;

            default:
                break;
        }
    }

    /**
     * Binds the single-image layout, reached for articleType "3" with coverType "1".
     */
    private void setOneImage(final ViewHolderHelper holder, final AttentionArticleEntity newsSummary, final int position) {
        String name = newsSummary.tenantName;
        final String imgSrc = newsSummary.icon;
        final String author = newsSummary.depName;
        holder.setText(R.id.tv_area, author);
        holder.setText(R.id.tv_official_name, name);
        holder.setImageRoundUrl(R.id.img_logo, imgSrc);
        holder.setVisible(R.id.rl_attention, true);
        attention(holder, newsSummary);
        // fastjson leaves out null fields by default, so an article whose fields are all null
        // serializes to "{}". In that case only the header and follow button are filled.
        if (!JSON.toJSONString(newsSummary.article).equals("{}")) {
            final AttentionArticleEntity.Article article = newsSummary.article;
            holder.setText(R.id.tv_attention_number, TimeUtil.compeleFormatTime(article.tscreate));
            holder.setText(R.id.news_summary_title_tv, article.brief);
            if (!TextUtils.isEmpty(article.content)) {
                holder.setVisible(R.id.tv_image_number, true);
                // content must parse as a JSON object; with content {"imgLength":4} the label
                // shows "4图".
                holder.setText(R.id.tv_image_number, JSON.parseObject(article.content).getString("imgLength") + "图");
            } else {
                holder.setVisible(R.id.tv_image_number, false);
            }
            setVisible(holder);
            holder.setImageUrl(R.id.news_summary_photo_iv_left, article.icon);
            praise(holder, newsSummary, position, article);
            holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the photo detail screen with the fixed mode "1" and the article's own
                    // IDs.
                    NewsPhotoDetailActivity.startAction(mContext, "1", article.articleID, article.tenantID);
                }
            });
        } else {
            // Without article data the article block is hidden, and the bottom action bar is left
            // as it was.
            holder.setVisible(R.id.rl_prussion, false);
        }
    }

    /**
     * Binds the video layout, reached whenever articleType is "2".
     */
    private void setVideoItemValues(final ViewHolderHelper holder, final AttentionArticleEntity newsSummary, final int position) {
        holder.setImageRoundUrl(R.id.img_logo, newsSummary.icon);
        holder.setText(R.id.tv_official_name, newsSummary.tenantName);
        holder.setText(R.id.tv_area, newsSummary.depName);
        holder.setVisible(R.id.rl_attention, true);
        attention(holder, newsSummary);
        if (!JSON.toJSONString(newsSummary.article).equals("{}")) {
            final AttentionArticleEntity.Article article = newsSummary.article;
            // The creation time is written to two views, tv_time_pru and tv_time.
            holder.setText(R.id.tv_time_pru, TimeUtil.compeleFormatTime(article.tscreate));
            holder.setText(R.id.news_summary_title_tv, article.title);
            holder.setText(R.id.tv_tenant_name, article.tenantName);
            holder.setText(R.id.tv_time, TimeUtil.compeleFormatTime(article.tscreate));
            setVisible(holder);
            JCVideoPlayerStandard jcVideoPlayerStandard = holder.getView(R.id.videoplayer);
            jcVideoPlayerStandard.setMainPage(true);
            String title = !TextUtils.isEmpty(article.title) ? article.title : "";
            // article.content is passed to the player as the video source; setUp reports whether
            // it accepted that source.
            boolean sourceAccepted = jcVideoPlayerStandard.setUp(article.content, 0, title);
            if (sourceAccepted) {
                // The thumbnail is loaded only when the player accepted the source; Glide caches
                // it on disk, center-crops it and shows the loading drawable on error.
                Glide.with(mContext).load(article.icon).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .error(R.drawable.ic_image_loading)
                        .crossFade()
                        .into(jcVideoPlayerStandard.thumbImageView);
            }
            praise(holder, newsSummary, position, article);
            // Only a tap on the title opens the video detail. The follow state in isAttention is
            // read from AppConstant.attentionInfos when the tap happens, not when the row was
            // bound.
            holder.setOnClickListener(R.id.news_summary_title_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VideosDetailActivity.class);
                    intent.putExtra("tenantID", article.tenantID);
                    intent.putExtra("isAttention", AppConstant.attentionInfos.contains(article.tenantID));
                    intent.putExtra("articleID", article.articleID);
                    intent.putExtra("type", "1");
                    mContext.startActivity(intent);
                }
            });

        } else {
            holder.setVisible(R.id.rl_prussion, false);
        }
    }

    /**
     * Binds the plain-text layout, the fallback for any unmatched type.
     */
    private void setItemValues(
            final ViewHolderHelper holder, final AttentionArticleEntity newsSummary, final int position) {
        String name = newsSummary.tenantName;
        final String author = newsSummary.depName;
        final String imgSrc = newsSummary.icon;
        holder.setText(R.id.tv_area, author);
        holder.setImageRoundUrl(R.id.img_logo, imgSrc);
        holder.setText(R.id.tv_official_name, name);
        holder.setVisible(R.id.rl_attention, true);
        attention(holder, newsSummary);
        if (!JSON.toJSONString(newsSummary.article).equals("{}")) {
            final AttentionArticleEntity.Article article = newsSummary.article;
            holder.setText(R.id.tv_time, TimeUtil.compeleFormatTime(article.tscreate));
            // The praise count is kept in a field and then shown, while the forward count stays in
            // a local.
            praiseNumber = article.praiseNum;
            String transpondNumber = article.relayNum;
            //标题
            holder.setText(R.id.news_summary_title_tv, article.brief);
            holder.setText(R.id.tv_topic_praise, praiseNumber);
            holder.setText(R.id.tv_topic_forward, transpondNumber);
            setVisible(holder);
            praise(holder, newsSummary, position, article);
            holder.setOnClickListener(R.id.news_summary_title_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports a read using this row's tv_view_number view, not the title view that
                    // was tapped.
                    mOnItemClickListener.onReadItemClick(holder.getView(R.id.tv_view_number), newsSummary);
                }
            });
        } else {
            holder.setVisible(R.id.rl_prussion, false);
        }
    }

    /**
     * Binds the one-photo and three-photo layouts; the shown covers come from setImageView.
     */
    private void setPhotoItemValues(final ViewHolderHelper holder, final AttentionArticleEntity newsSummary, final int position) {
        final String author = newsSummary.depName;
        String name = newsSummary.tenantName;
        final String imgSrc = newsSummary.icon;
        holder.setText(R.id.tv_area, author);
        holder.setText(R.id.tv_official_name, name);
        holder.setImageRoundUrl(R.id.img_logo, imgSrc);
        holder.setVisible(R.id.rl_attention, true);
        attention(holder, newsSummary);
        if (!JSON.toJSONString(newsSummary.article).equals("{}")) {
            final AttentionArticleEntity.Article article = newsSummary.article;
            holder.setText(R.id.tv_attention_number, TimeUtil.compeleFormatTime(article.tscreate));
            holder.setText(R.id.news_summary_title_tv, article.brief);
            setVisible(holder);
            setImageView(holder, newsSummary);
            praise(holder, newsSummary, position, article);
            // For articleType "3" the image count is shown without the "图" suffix used in
            // setOneImage. A coverType "2" article of another type hides the count, and any other
            // case leaves ll_image_number as the recycled view had it.
            if (newsSummary.article.articleType.equals("3")) {
                holder.setVisible(R.id.ll_image_number, true);
                if (!TextUtils.isEmpty(newsSummary.article.content)) {
                    holder.setText(R.id.tv_image_number, JSON.parseObject(newsSummary.article.content).getString("imgLength"));
                }
            } else if (newsSummary.article.coverType.equals("2")) {
                holder.setVisible(R.id.ll_image_number, false);
            }
            holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Photo articles open the photo detail with the entry's tenantID; all others
                    // go to the listener as a read click.
                    if (newsSummary.article.articleType.equals("3")) {
                        NewsPhotoDetailActivity.startAction(mContext, "1", newsSummary.article.articleID, newsSummary.tenantID);
                    } else {
                        mOnItemClickListener.onReadItemClick(holder.getView(R.id.tv_view_number), newsSummary);
                    }
                }
            });
        } else {
            holder.setVisible(R.id.rl_prussion, false);
        }
    }

    /**
     * Builds one Picture and appends it; a null title leaves the picture's title unset, while
     * imgsrc is always set.
     */
    private void setValuesAndAddToList(List<NewsPhotoDetail.Picture> pictureList, String title,
                                       String imgsrc) {
        NewsPhotoDetail.Picture picture = new NewsPhotoDetail.Picture();
        if (title != null) {
            picture.setTitle(title);
        }
        picture.setImgSrc(imgsrc);
        pictureList.add(picture);
    }

    /**
     * Collects cover URLs from article.icon. coverType "1" gives one URL, and coverType "2" splits
     * on "##", so "a##b##c" yields three. Images are assigned only when the count is exactly 1 or
     * 3; two URLs or a null coverType leave all three null.
     */
    private void setImageView(ViewHolderHelper holder, AttentionArticleEntity newsSummary) {
        AttentionArticleEntity.Article article = newsSummary.article;
        String imgSrcLeft = null;
        String imgSrcMiddle = null;
        String imgSrcRight = null;
        List<AttentionListEntity.AdsBean> adsBeanList = new ArrayList<>();
        LinearLayout news_summary_photo_iv_group =
                (LinearLayout) holder.getView(R.id.news_summary_photo_iv_group);
        ViewGroup.LayoutParams layoutParams = news_summary_photo_iv_group.getLayoutParams();
        if (article.coverType != null) {
            if (article.coverType.equals("1")) {
                AttentionListEntity.AdsBean adsBean = new AttentionListEntity.AdsBean();
                adsBean.setImgsrc(article.icon);
                adsBeanList.add(adsBean);
            } else if (article.coverType.equals("2")) {
                // String.split treats "##" as a regex, which matches the literal pair; trailing
                // empty pieces are dropped, so "a##b##" gives two entries.
                for (int i = 0; i < article.icon.split("##").length; i++) {
                    AttentionListEntity.AdsBean adsBean = new AttentionListEntity.AdsBean();
                    String s = article.icon.split("##")[i];
                    adsBean.setImgsrc(s);
                    adsBeanList.add(adsBean);
                }
            }
            int size = adsBeanList.size();
            if (size == 3) {
                imgSrcLeft = adsBeanList.get(0).getImgsrc();
                imgSrcMiddle = adsBeanList.get(1).getImgsrc();
                imgSrcRight = adsBeanList.get(2).getImgsrc();
            } else if (size == 1) {
                imgSrcLeft = adsBeanList.get(0).getImgsrc();
            }
        }
        setPhotoImageView(holder, imgSrcLeft, imgSrcMiddle, imgSrcRight);
        // The group's layout params are read earlier and set back unchanged.
        news_summary_photo_iv_group.setLayoutParams(layoutParams);
    }

    /**
     * A null left source hides the left image. The middle and right images are only ever shown
     * here, so they keep their recycled visibility when null.
     */
    private void setPhotoImageView(ViewHolderHelper holder, String imgSrcLeft, String imgSrcMiddle,
                                   String imgSrcRight) {
        if (imgSrcLeft != null) {
            holder.setVisible(R.id.news_summary_photo_iv_left, true);
            holder.setImageUrl(R.id.news_summary_photo_iv_left, imgSrcLeft);
        } else {
            holder.setVisible(R.id.news_summary_photo_iv_left, false);
        }
        if (imgSrcMiddle != null) {
            holder.setVisible(R.id.news_summary_photo_iv_middle, true);
            holder.setImageUrl(R.id.news_summary_photo_iv_middle, imgSrcMiddle);
        }
        if (imgSrcRight != null) {
            holder.setVisible(R.id.news_summary_photo_iv_right, true);
            holder.setImageUrl(R.id.news_summary_photo_iv_right, imgSrcRight);
        }
    }

    /**
     * Membership of the tenantID in AppConstant.attentionInfos sets both the entry's attention
     * flag and the button's text, color and background.
     */
    private void attention(final ViewHolderHelper holder, final AttentionArticleEntity newsSummary) {
        if (AppConstant.attentionInfos.contains(newsSummary.tenantID)) {
            newsSummary.setAttention(true);
            holder.setText(R.id.tv_attention_name, mContext.getString(R.string.already_care));
            holder.setTextColor(R.id.tv_attention_name, mContext.getResources().getColor(R.color.main_color));
            holder.setBackgroundRes(R.id.tv_attention_name, R.drawable.gray_radius);
        } else {
            newsSummary.setAttention(false);
            holder.setText(R.id.tv_attention_name, mContext.getString(R.string.care));
            holder.setTextColor(R.id.tv_attention_name, mContext.getResources().getColor(R.color.white));
            holder.setBackgroundRes(R.id.tv_attention_name, R.drawable.red_radius);
        }
        holder.setOnClickListener(R.id.tv_attention_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the praise callbacks, which capture the position at bind time, this
                // computes position minus two when the tap happens.
                mOnItemClickListener.onItemAttentionClick(v, newsSummary, holder.getAdapterPosition() - 2);
            }
        });
        // A tap on the header row opens the account detail screen for this tenantID.
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PrussianDetailActivity.class);
                intent.putExtra("tenantID", newsSummary.tenantID);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * zan and collect must be non-null; values other than "0" or "1" leave the recycled icon in
     * place.
     */
    private void praise(final ViewHolderHelper holder, final AttentionArticleEntity newsSummary, final int position, AttentionArticleEntity.Article article) {
        if (article.zan.equals("0")) {
            holder.setImageResource(R.id.iv_article_praise, R.drawable.ic_news_praise_normal);
        } else if (article.zan.equals("1")) {
            holder.setImageResource(R.id.iv_article_praise, R.drawable.ic_news_praise_selected);
        }
        if (article.collect.equals("0")) {
            holder.setImageResource(R.id.iv_topic_collect, R.drawable.ic_topic_collect_normal);
        } else if (article.collect.equals("1")) {
            holder.setImageResource(R.id.iv_topic_collect, R.drawable.ic_topic_collect_selected);
        }

        // click item codes: 0 = praise, 2 = collect, 1 = forward
        holder.setOnClickListener(R.id.iv_article_praise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, newsSummary, position, holder, 0);

            }
        });
        holder.setOnClickListener(R.id.iv_topic_collect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, newsSummary, position, holder, 2);
            }
        });
        holder.setOnClickListener(R.id.iv_article_forward, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, newsSummary, position, holder, 1);
            }
        });

    }

    /**
     * View-type ids returned by getItemViewType; TYPE_ITEM (1) is the default for unmatched
     * entries.
     */
    public final static int TYPE_ONE_PHOTO_ITEM = 2;
    public final static int TYPE_MUI_PHONTO_ITEM = 3;
    public final static int TYPE_ITEM = 1;
    public final static int TYPE_VIDEO_ITEM = 4;
    public final static int TYPE_ONE_IMAGES = 5;

    /**
     * Static, so the value and the list set through setType are shared by every instance of this
     * adapter.
     */
    public static int type;
    public static List<AttentionArticleEntity> attentionListEntities;

    public void setType(int type, List<AttentionArticleEntity> attentionListEntities) {
        AttentionAritcleAdapter.type = type;
        AttentionAritcleAdapter.attentionListEntities = attentionListEntities;
    }


    /**
     * Shared by all binders once article data is present: it hides rl_prussion and shows the
     * bottom action bar.
     */
    private void setVisible(ViewHolderHelper holder) {
        holder.setVisible(R.id.rl_prussion, false);
        holder.setVisible(R.id.rl_attention_aritcle_bottom, true);
    }
}
