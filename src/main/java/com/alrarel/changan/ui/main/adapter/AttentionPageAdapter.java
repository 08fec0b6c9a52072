/*
 * Binds a list of AttentionListEntity articles into a RecyclerView and picks one of five row
 * layouts for each item. The anonymous MultiItemTypeSupport maps each entity's articleType and
 * coverType to a type constant, then maps that type to a layout. convert switches on the holder's
 * layout id and calls one binder per layout. Each binder fills text and images, sets the praise
 * icon from zan, and attaches click handlers that either start detail activities directly or
 * report to the OnItemClickListener. setOnItemListener must be called before the user taps praise,
 * forward or a plain article title, because those handlers call the listener directly.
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
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.NewsPhotoDetail;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.news.activity.NewsPhotoDetailActivity;
import com.alrarel.changan.ui.news.fragment.VideosDetailActivity;
import com.alrarel.changan.utils.TimeUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class AttentionPageAdapter extends MultiItemRecycleViewAdapter<AttentionListEntity> {

    /**
     * Set to the holder passed to the latest convert call and overwritten on every bind; convert
     * reads it only to get the layout id.
     */
    ViewHolderHelper mHolder;
    /**
     * These values are returned by getItemViewType and mapped to layouts by getLayoutId. TYPE_ITEM
     * (1) is also the fallback in both methods.
     */
    public static final int TYPE_ONE_PHOTO_ITEM = 2;//单图子项
    public static final int TYPE_ITEM = 1;//普通子项
    public static final int TYPE_MUI_PHONTO_ITEM = 3;//多图子项
    public static final int TYPE_VIDEO_ITEM = 4;//视频子项
    public static final int TYPE_ONE_IMAGES = 5;//一张宣传图
    /**
     * Static, so it is shared by every adapter instance; it is written only by setType.
     */
    public static int type;

    public static List<AttentionListEntity> attentionListEntities;

    /**
     * Stores the callback used by the praise, forward and title handlers that the binders attach.
     */
    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private AttentionPageAdapter.OnItemClickListener mOnItemClickListener;


    /**
     * The type support passed to the base class sets each row's layout from the item's own fields,
     * so the data list needs no separate type information.
     */
    public AttentionPageAdapter(final Context context, List<AttentionListEntity> datas) {
        super(context, datas, new MultiItemTypeSupport<AttentionListEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                // Unknown types fall through to the plain item_home_attention layout.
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
            public int getItemViewType(int position, AttentionListEntity newsSummary) {
                // Worked cases: articleType "1" with coverType "2" returns TYPE_MUI_PHONTO_ITEM.
                // articleType "3" with coverType "1" returns TYPE_ONE_IMAGES, while "1" with "1"
                // returns TYPE_ONE_PHOTO_ITEM. articleType "2" gives TYPE_VIDEO_ITEM whatever
                // coverType is. An empty articleType, or a coverType outside "0" to "2", ends at
                // the TYPE_ITEM fallback.
                if (!TextUtils.isEmpty(newsSummary.articleType)) {
                    if (newsSummary.articleType.equals("1")) {// 图文
                        if (newsSummary.coverType.equals("0")) {
                            return TYPE_ITEM;
                        } else if (newsSummary.coverType.equals("1")) {// 图文中有一张图
                            return TYPE_ONE_PHOTO_ITEM;
                        } else if (newsSummary.coverType.equals("2")) {// 有三张图
                            return TYPE_MUI_PHONTO_ITEM;
                        }
                    } else if (newsSummary.articleType.equals("2")) {//视频
                        return TYPE_VIDEO_ITEM;
                    } else if (newsSummary.articleType.equals("3")) {//摄影
                        if (newsSummary.coverType.equals("0")) {
                            return TYPE_ITEM;
                        } else if (newsSummary.coverType.equals("1")) {// 图文中有一张图
                            return TYPE_ONE_IMAGES;
                        } else if (newsSummary.coverType.equals("2")) {// 有三张图
                            return TYPE_MUI_PHONTO_ITEM;
                        }
                    }
                }
                return TYPE_ITEM;
            }
        });
    }


    @Override
    public void convert(ViewHolderHelper holder, final AttentionListEntity newsSummary) {
        mHolder = holder;
        // Dispatches on the layout that getLayoutId chose. The plain layout passes position 0,
        // while the photo and single-image layouts pass getPosition(holder) - 2. For example, a
        // holder at position 5 gives 3. That value is what the praise and forward callbacks
        // receive.
        switch (mHolder.getLayoutId()) {
            case R.layout.item_home_attention:
                setItemValues(holder, newsSummary, 0);
                break;
            case R.layout.item_home_attention_one:// 1图片
                setPhotoItemValues(holder, newsSummary, getPosition(holder) - 2);
                break;
            case R.layout.item_home_attention_three:// 3图片
                setPhotoItemValues(holder, newsSummary, getPosition(holder) - 2);
                break;
            case R.layout.item_home_attention_video:// 视频
                setVideoItemValues(holder, newsSummary);
                break;
            case R.layout.item_home_attention_image_one:
                setOneImage(holder, newsSummary, getPosition(holder) - 2);
                break;
        }
    }

    // 设置一张的图片
    private void setOneImage(ViewHolderHelper holder, final AttentionListEntity newsSummary, final int position) {
        // Fills the single promotional image row: tenant logo and name, department, time formatted
        // by TimeUtil.compeleFormatTime, brief, and the view, forward and praise counts.
        String name = newsSummary.tenantName;
        String imgSrc = newsSummary.tenantIcon;
        String depName = newsSummary.depName;
        String forwardCount = newsSummary.relayNum;
        String praiseCount = newsSummary.praiseNum;
        String viewNumber = newsSummary.viewNum;
        holder.setText(R.id.tv_area, depName);
        holder.setText(R.id.tv_official_name, name);
        holder.setImageRoundUrl(R.id.img_logo, imgSrc);
        holder.setText(R.id.tv_attention_number, TimeUtil.compeleFormatTime(newsSummary.tscreate));
        holder.setText(R.id.news_summary_title_tv, newsSummary.brief);
        holder.setText(R.id.tv_view_number, viewNumber);
        holder.setText(R.id.tv_topic_forward, forwardCount);
        holder.setText(R.id.tv_topic_praise, praiseCount);
        // zan "0" shows the normal icon and "1" the selected one; any other value leaves the icon
        // the recycled view already had.
        if (newsSummary.zan.equals("0")) {//没点赞
            holder.setImageResource(R.id.iv_topic_praise, R.drawable.ic_news_praise_normal);
        } else if (newsSummary.zan.equals("1")) {//点赞
            holder.setImageResource(R.id.iv_topic_praise, R.drawable.ic_news_praise_selected);
        }
        praise(holder, newsSummary, position);

        // content is parsed as a JSON object and its imgLength is shown with "图" appended, so
        // {"imgLength":"6"} shows "6图". An empty content hides the label.
        if (!TextUtils.isEmpty(newsSummary.content)) {
            holder.setVisible(R.id.tv_image_number, true);
            holder.setText(R.id.tv_image_number, JSON.parseObject(newsSummary.content).getString("imgLength") + "图");
        } else {
            holder.setVisible(R.id.tv_image_number, false);
        }

        holder.setImageUrl(R.id.news_summary_photo_iv_left, newsSummary.icon);

        // Tapping anywhere on the row opens NewsPhotoDetailActivity with "1" and the article and
        // tenant ids, without going through the listener.
        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsPhotoDetailActivity.startAction(mContext, "1", newsSummary.articleID, newsSummary.tenantID);
            }
        });
    }

    // 设置视频
    private void setVideoItemValues(ViewHolderHelper holder, final AttentionListEntity newsSummary) {
        // Fills the video row. The tenant name goes into two views, and the formatted time into
        // both tv_time_pru and tv_time.
        holder.setImageRoundUrl(R.id.img_logo, newsSummary.tenantIcon);
        holder.setText(R.id.tv_official_name, newsSummary.tenantName);
        holder.setText(R.id.tv_time_pru, TimeUtil.compeleFormatTime(newsSummary.tscreate));
        holder.setText(R.id.tv_area, newsSummary.author);
        holder.setText(R.id.news_summary_title_tv, newsSummary.title);
        holder.setText(R.id.tv_read, newsSummary.viewNum);
        holder.setText(R.id.tv_tenant_name, newsSummary.tenantName);
        holder.setText(R.id.tv_time, TimeUtil.compeleFormatTime(newsSummary.tscreate));
        JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) holder.getView(R.id.videoplayer);
        jcVideoPlayerStandard.setMainPage(true);

        // content为视频播放地址
        boolean setUp = jcVideoPlayerStandard.setUp(newsSummary.content, 0, TextUtils.isEmpty(newsSummary.title) ? "" : newsSummary.title);
        // The cover image is loaded into the player's thumbnail only when setUp returns true.
        // Glide caches it on disk, center-crops it and shows ic_image_loading on error.
        if (setUp) {
            Glide
                    .with(mContext)
                    .load(newsSummary.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .error(R.drawable.ic_image_loading)
                    .crossFade()
                    .into(jcVideoPlayerStandard.thumbImageView);
        }
        // A title tap opens VideosDetailActivity with the tenant and article ids and type "1".
        // isAttention is true when AppConstant.attentionInfos contains this tenantID.
        holder.setOnClickListener(R.id.news_summary_title_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideosDetailActivity.class);
                intent.putExtra("tenantID", newsSummary.tenantID);
                intent.putExtra("isAttention", AppConstant.attentionInfos.contains(newsSummary.tenantID));
                intent.putExtra("articleID", newsSummary.articleID);
                intent.putExtra("type", "1");
                mContext.startActivity(intent);
            }
        });

        // The ll_item area opens PrussianDetailActivity for the tenant, the same target that
        // praise attaches for other row types.
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PrussianDetailActivity.class);
                intent.putExtra("tenantID", newsSummary.tenantID);
                mContext.startActivity(intent);
            }
        });

    }

    // 设置图文
    private void setItemValues(final ViewHolderHelper holder, final AttentionListEntity newsSummary, final int position) {
        // Binds a text-only article. convert always passes position 0 here, so praise and forward
        // callbacks from these rows report position 0.
        String ptime = newsSummary.tscreate;
        String name = newsSummary.tenantName;
        String author = newsSummary.author;
        String imgSrc = newsSummary.tenantIcon;
        String viewNumber = newsSummary.viewNum;
        String topicPraise = newsSummary.praiseNum;
        String topicForward = newsSummary.relayNum;
        holder.setText(R.id.news_summary_title_tv, newsSummary.brief);
        holder.setText(R.id.tv_time, TimeUtil.compeleFormatTime(ptime));
        holder.setText(R.id.tv_area, author);
        holder.setImageRoundUrl(R.id.img_logo, imgSrc);
        holder.setText(R.id.tv_official_name, name);
        holder.setText(R.id.tv_view_number, viewNumber);
        holder.setText(R.id.tv_topic_praise, topicPraise);
        holder.setText(R.id.tv_topic_forward, topicForward);
        if (newsSummary.zan.equals("0")) {//没点赞
            holder.setImageResource(R.id.iv_topic_praise, R.drawable.ic_news_praise_normal);
        } else if (newsSummary.zan.equals("1")) {//点赞
            holder.setImageResource(R.id.iv_topic_praise, R.drawable.ic_news_praise_selected);
        }
        praise(holder, newsSummary, position);


        holder.setOnClickListener(R.id.news_summary_title_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's view-count TextView together with the entity, so the listener
                // receives the view as well as the data.
                mOnItemClickListener.onReadItemClick(holder.getView(R.id.tv_view_number), newsSummary);

            }
        });

    }


    private void setPhotoItemValues(final ViewHolderHelper holder, final AttentionListEntity newsSummary, int position) {
        // Shared by the one-image and three-image layouts. Cover images come from setImageView,
        // and the click handlers come from praise and the title listener below.
        final String ptime = newsSummary.tscreate;
        String author = newsSummary.author;
        String name = newsSummary.tenantName;
        String imgSrc = newsSummary.tenantIcon;
        String viewNumber = newsSummary.viewNum;
        String topicPraise = newsSummary.praiseNum;
        String topicForward = newsSummary.relayNum;
        holder.setText(R.id.news_summary_title_tv, newsSummary.brief);

        holder.setText(R.id.tv_attention_number, TimeUtil.compeleFormatTime(ptime));
        holder.setText(R.id.tv_area, author);
        holder.setText(R.id.tv_official_name, name);
        holder.setImageRoundUrl(R.id.img_logo, imgSrc);
        holder.setText(R.id.tv_view_number, viewNumber);
        holder.setText(R.id.tv_topic_forward, topicForward);
        holder.setText(R.id.tv_topic_praise, topicPraise);

        // Photo albums (articleType "3") show the image count taken from imgLength in the content
        // JSON, without a suffix. Other rows with coverType "2" hide the count, and the remaining
        // rows leave its visibility as the recycled view had it.
        if (newsSummary.articleType.equals("3")) {//图集
            holder.setVisible(R.id.ll_image_number, true);
            if (!TextUtils.isEmpty(newsSummary.content)) {
                holder.setText(R.id.tv_image_number, JSON.parseObject(newsSummary.content).getString("imgLength"));
            }
        } else if (newsSummary.coverType.equals("2")) {
            holder.setVisible(R.id.ll_image_number, false);
        }

        if (newsSummary.zan.equals("0")) {//没点赞
            holder.setImageResource(R.id.iv_topic_praise, R.drawable.ic_news_praise_normal);
        } else if (newsSummary.zan.equals("1")) {//点赞
            holder.setImageResource(R.id.iv_topic_praise, R.drawable.ic_news_praise_selected);
        }
        // Fills the cover images first; praise then wires the praise, forward and tenant handlers.
        setImageView(holder, newsSummary);
        praise(holder, newsSummary, position);


        holder.setOnClickListener(R.id.news_summary_title_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Albums open NewsPhotoDetailActivity directly. Other articles go to
                // onReadItemClick, and only when a listener is set.
                if (newsSummary.articleType.equals("3")) {
                    NewsPhotoDetailActivity.startAction(mContext, "1", newsSummary.articleID, newsSummary.tenantID);
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onReadItemClick(holder.getView(R.id.tv_view_number), newsSummary);
                    }
                }
            }
        });

    }


    private void setValuesAndAddToList(List<NewsPhotoDetail.Picture> pictureList, String title, String imgsrc) {
        // The title is set only when it is non-null; the image source is always set, and the
        // picture is appended to the caller's list.
        NewsPhotoDetail.Picture picture = new NewsPhotoDetail.Picture();
        if (title != null) {
            picture.setTitle(title);
        }
        picture.setImgSrc(imgsrc);
        pictureList.add(picture);
    }

    /**
     * Chooses cover URLs from icon. coverType "1" uses icon as the single left image, and
     * coverType "2" splits icon on "##".
     */
    private void setImageView(ViewHolderHelper holder, AttentionListEntity newsSummary) {
        String imgSrcLeft = null;
        String imgSrcMiddle = null;
        String imgSrcRight = null;
        List<AttentionListEntity.AdsBean> adsBeanList = new ArrayList<>();
        LinearLayout news_summary_photo_iv_group = (LinearLayout) holder.getView(R.id.news_summary_photo_iv_group);
        ViewGroup.LayoutParams layoutParams = news_summary_photo_iv_group.getLayoutParams();

        if (newsSummary.coverType != null) {
            if (newsSummary.coverType.equals("1")) {// 一张图片
                AttentionListEntity.AdsBean adsBean = new AttentionListEntity.AdsBean();
                adsBean.setImgsrc(newsSummary.icon);
                adsBeanList.add(adsBean);
            } else if (newsSummary.coverType.equals("2")) {// 三张图片
                // Example: "a##b##c" gives three entries for left, middle and right. "a##b" gives
                // two, and a count of two matches neither branch below, so all three stay null and
                // the left view is hidden.
                for (int i = 0; i < newsSummary.icon.split("##").length; i++) {
                    AttentionListEntity.AdsBean adsBean = new AttentionListEntity.AdsBean();
                    String imgsrc = newsSummary.icon.split("##")[i];
                    adsBean.setImgsrc(imgsrc);
                    adsBeanList.add(adsBean);
                }
            }
            int imgSize = adsBeanList.size();

            if (imgSize == 3) {// 有三个图片
                imgSrcLeft = adsBeanList.get(0).getImgsrc();
                imgSrcMiddle = adsBeanList.get(1).getImgsrc();
                imgSrcRight = adsBeanList.get(2).getImgsrc();
            } else if (imgSize == 1) {// 有一个图片
                imgSrcLeft = adsBeanList.get(0).getImgsrc();
            }
        }
        setPhotoImageView(holder, imgSrcLeft, imgSrcMiddle, imgSrcRight);

        // Re-applies the group's layout params, read before the images were chosen.
        news_summary_photo_iv_group.setLayoutParams(layoutParams);
    }

    private void setPhotoImageView(ViewHolderHelper holder, String imgSrcLeft, String imgSrcMiddle, String imgSrcRight) {
        // The left image is shown or hidden on every bind. Middle and right are only ever made
        // visible here, so a null URL leaves their visibility as the recycled view had it.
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

    // 点赞转发事件
    private void praise(ViewHolderHelper holder, final AttentionListEntity newsSummary, final int position) {
        // The praise tap reports type 0 and the forward tap type 1. Both pass the position that
        // convert computed and this row's holder.
        holder.setOnClickListener(R.id.ll_topic_praise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, newsSummary, position, holder, 0);
            }
        });
        holder.setOnClickListener(R.id.ll_topic_forward, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, newsSummary, position, holder, 1);
            }
        });

        // The ll_item area opens PrussianDetailActivity with the tenantID.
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
     * Writes both static fields, so the latest call from any instance replaces the values for all
     * instances.
     */
    public void setType(int type, List<AttentionListEntity> attentionListEntities) {
        AttentionPageAdapter.type = type;
        AttentionPageAdapter.attentionListEntities = attentionListEntities;

    }

    /**
     * onItemClick's last argument tells praise (0) from forward (1). onReadItemClick is called
     * when a plain or non-album photo article title is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, AttentionListEntity newsSummary, int position, ViewHolderHelper holder, int type);

        void onReadItemClick(View view, AttentionListEntity newsSummary);
    }

}
