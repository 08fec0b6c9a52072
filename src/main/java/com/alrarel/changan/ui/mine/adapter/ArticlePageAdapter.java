/*
 * Renders a mixed feed of AttentionListEntity articles in which each row uses one of several
 * layouts. getItemViewType classifies an entry by its articleType and coverType, getLayoutId maps
 * that type to a layout, and convert switches on the bound layout id to choose the method that
 * fills the row. The photo path goes through setImageView, which splits the icon field into up to
 * three URLs, and then setPhotoImageView, which shows or hides each image slot. Clicks either open
 * an activity directly or go to an optional OnItemClickListener together with the string stored by
 * setType. setUnRead hides view counts on the image layouts.
 */
package com.alrarel.changan.ui.mine.adapter;

import android.content.Context;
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
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.NewsPhotoDetail;
import com.alrarel.changan.ui.main.activity.BillboardListActivity;
import com.alrarel.changan.ui.news.activity.NewsPhotoDetailActivity;
import com.alrarel.changan.utils.TimeUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 新闻和公示多种条目适配器 <p/>
 * 布局type
 */

public class ArticlePageAdapter extends MultiItemRecycleViewAdapter<AttentionListEntity> {
    /**
     * View-type codes produced by getItemViewType and turned into layouts by getLayoutId; convert
     * then switches on the resulting layout id, not on these codes.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ONE_PHOTO_ITEM = 1;
    public static final int TYPE_MUI_PHONTO_ITEM = 2;
    public static final int TYPE_VIDEO_ITEM = 3;
    public static final int TYPE_ONE_IMAGES = 4;
    public static final int TYPE_BILL_BOARD = 5;
    /**
     * Set through setType and handed unchanged to the listener on each delegated click; it is null
     * until setType is called.
     */
    private String type;
    /**
     * When true, setOneImage and setPhotoItemValues hide the view-count icon and number; the flag
     * is read at bind time, so a change affects rows bound afterwards.
     */
    private boolean isUnRead;
    /**
     * Optional; clicks that are meant for it do nothing while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setUnRead(boolean unRead) {
        this.isUnRead = unRead;
    }

    public ArticlePageAdapter(Context context, List<AttentionListEntity> datas) {
        super(context, datas, new MultiItemTypeSupport<AttentionListEntity>() {
            @Override
            public int getLayoutId(int type) {
                // Any type value without its own branch falls back to the plain article layout.
                if (type == TYPE_ONE_PHOTO_ITEM) {
                    return R.layout.item_article_one_photo;
                } else if (type == TYPE_MUI_PHONTO_ITEM) {
                    return R.layout.item_article_mui_photo;
                } else if (type == TYPE_ITEM) {
                    return R.layout.item_home_article;
                } else if (type == TYPE_ONE_IMAGES) {
                    return R.layout.nav_header_news;
                } else if (type == TYPE_BILL_BOARD) {
                    return R.layout.activity_billboard;
                }
                return R.layout.item_home_article;
            }

            @Override
            public int getItemViewType(int position, AttentionListEntity msg) {
                // articleType must be non-null, and for articleType "3" so must coverType, since
                // equals is called on them directly. For example, articleType "3" with coverType
                // "1" gives TYPE_ONE_IMAGES, while articleType "3" with coverType "0" matches
                // neither inner branch, drops to the generic checks below and ends as TYPE_ITEM.
                if (msg.articleType.equals("3")) {
                    if (msg.coverType.equals("1")) {
                        // 后台 1单图
                        return TYPE_ONE_IMAGES;
                    } else if (msg.coverType.equals("2")) {
                        // 后台 多图
                        return TYPE_MUI_PHONTO_ITEM;
                    }
                } else if (msg.articleType.equals("4")) {
                    // 公示听证
                    return TYPE_BILL_BOARD;
                }
                // Generic coverType mapping used for all other entries; a null or empty coverType,
                // or any value other than 0, 1 or 2, reaches the final return and yields
                // TYPE_ITEM.
                if (!TextUtils.isEmpty(msg.coverType)) {

                    if (msg.coverType.equals("0")) {
                        // 无图
                        return TYPE_ITEM;
                    } else if (msg.coverType.equals("1")) {
                        // 后台 1张图时样式
                        return TYPE_ONE_PHOTO_ITEM;
                    } else if (msg.coverType.equals("2")) {
                        // 后台，多图 三张图  使用第三中布局
                        return TYPE_MUI_PHONTO_ITEM;
                    }
                }
                return TYPE_ITEM;
            }
        });
    }


    @Override
    public void convert(ViewHolderHelper holder, final AttentionListEntity newsSummary) {
        // Both photo layouts share setPhotoItemValues, and the plain layout is filled by
        // setItemValues.
        switch (holder.getLayoutId()) {
            case R.layout.item_article_one_photo:   //只有一张图的条目
                setPhotoItemValues(holder, newsSummary, getPosition(holder));
                break;
            case R.layout.item_article_mui_photo:     //含有多张图片的条目 三张图式
                setPhotoItemValues(holder, newsSummary, getPosition(holder));
                break;
            case R.layout.item_home_article:     //不含有图片的item
                setItemValues(holder, newsSummary, TYPE_ITEM);
                break;
            case R.layout.nav_header_news:
                setOneImage(holder, newsSummary);
                break;
            case R.layout.activity_billboard:
                setBillBoard(holder, newsSummary);
            default:
                break;
        }

    }

    /**
     * Fills a billboard row with its title and image and opens BillboardListActivity with the
     * whole entry when ll_view is tapped.
     */
    private void setBillBoard(ViewHolderHelper holder, final AttentionListEntity newsSummary) {

        String title = newsSummary.title;
        String imgSrc = newsSummary.icon;
        String time = newsSummary.tscreate;
        holder.setText(R.id.tv_title, title);
        holder.setImageUrl(R.id.iv_billboard, imgSrc);
        // The marker's visibility is set in both branches, so a recycled row never keeps the
        // marker state of an earlier entry.
        if (TimeUtil.compileTime(time)) {
            holder.setVisible(R.id.tv_new, true);
        } else {
            holder.setVisible(R.id.tv_new, false);
        }
        holder.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillboardListActivity.startAction(mContext, newsSummary, "1");
            }
        });
    }


    /**
     * 单图样式
     *
     * @param holder
     * @param newsSummary
     */
    private void setOneImage(ViewHolderHelper holder, final AttentionListEntity newsSummary) {
        // Single-image header layout: title, formatted time, tenant name and view count, with the
        // image as the only click target.
        String title = newsSummary.title;
        String ptime = newsSummary.tscreate;
        String name = newsSummary.tenantName;
        String imgSrc = newsSummary.icon;
        String viewNumber = newsSummary.viewNum;
        holder.setText(R.id.news_summary_title_tv, title);
        holder.setText(R.id.tv_time, TimeUtil.compeleFormatTime(ptime));
        holder.setText(R.id.tv_tenant_name, name);
        holder.setText(R.id.tv_view_number, viewNumber);
        if (isUnRead) {
            holder.setVisible(R.id.iv_view, false);
            holder.setVisible(R.id.tv_view_number, false);
        }
        // A non-empty content is parsed as a JSON object and its imgLength value is shown with the
        // 图 suffix; for example {"imgLength":5} shows 5图. Content that is not JSON makes
        // JSON.parseObject throw.
        if (!TextUtils.isEmpty(newsSummary.content)) {
            holder.setVisible(R.id.tv_image_number, true);
            holder.setText(R.id.tv_image_number, JSON.parseObject(newsSummary.content).getString("imgLength") + "图");
        } else {
            holder.setVisible(R.id.tv_image_number, false);
        }
        holder.setImageUrl(R.id.news_summary_photo_iv_left, imgSrc);
        // Tapping the image opens NewsPhotoDetailActivity with the article id and tenant id.
        holder.setOnClickListener(R.id.news_summary_photo_iv_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsPhotoDetailActivity.startAction(mContext, "1",
                        newsSummary.articleID, newsSummary.tenantID);
            }
        });
    }

    /**
     * 设置条目内容
     * 有图片
     *
     * @param holder
     * @param newsSummary
     */
    private void setVideoItemValues(ViewHolderHelper holder, final AttentionListEntity newsSummary) {
        // The title is shown as text and also given to the player, with an empty string used when
        // it is empty.
        holder.setText(R.id.news_summary_title_tv, newsSummary.title);
        JCVideoPlayerStandard jcVideoPlayerStandard = holder.getView(R.id.videoplayer);
        jcVideoPlayerStandard.setMainPage(true);
        // content is used as the video source. The thumbnail is loaded from icon, cached on disk
        // and center-cropped, only when setUp returns true.
        boolean setUp = jcVideoPlayerStandard.setUp(newsSummary.content, 0,
                TextUtils.isEmpty(newsSummary.title) ? "" : newsSummary.title);
        if (setUp) {
            Glide.with(mContext).load(newsSummary.icon).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                    .error(R.drawable.ic_image_loading)
                    .crossFade()
                    .into(jcVideoPlayerStandard.thumbImageView);
        }

    }

    /**
     * 设置条目内容
     * 无图片
     *
     * @param holder
     * @param newsSummary
     * @param position
     */
    private void setItemValues(ViewHolderHelper holder, final AttentionListEntity newsSummary, int position) {
        // Plain text row: title, formatted time, tenant name as department and view count, with
        // clicks routed to the listener.
        String title = newsSummary.title;
        String ptime = newsSummary.tscreate;
        String viewNumber = newsSummary.viewNum;
        String dept = newsSummary.tenantName;
        holder.setText(R.id.news_summary_title_tv, title);
        holder.setText(R.id.tv_time, TimeUtil.compeleFormatTime(ptime));
        holder.setText(R.id.tv_dept, dept);
        holder.setText(R.id.tv_view_number, viewNumber);
        // The image view is hidden by id, so this layout shows no picture even if one exists in
        // the view.
        holder.setVisible(R.id.news_summary_photo_iv_left, false);
        holder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener receives this row's view-count view, the entry and the current
                    // type string.
                    mOnItemClickListener.onItemClick(holder.getView(R.id.tv_view_number), newsSummary, type);
                }
            }
        });
    }

    /**
     * 新闻具体条目内容
     * 含有照片的item
     *
     * @param holder
     * @param newsSummary
     * @param position
     */
    private void setPhotoItemValues(ViewHolderHelper holder, final AttentionListEntity newsSummary, int position) {
        // Shared by the one-photo and multi-photo layouts; the text is filled the same way as in
        // setItemValues, and the images come from setImageView.
        String title = newsSummary.title;
        String ptime = newsSummary.tscreate;
        String dept = newsSummary.tenantName;
        String viewNumber = newsSummary.viewNum;
        holder.setText(R.id.news_summary_title_tv, title);
        holder.setText(R.id.tv_time, TimeUtil.compeleFormatTime(ptime));
        holder.setText(R.id.tv_dept, dept);
        holder.setText(R.id.tv_view_number, viewNumber);
        if (isUnRead) {
            holder.setVisible(R.id.iv_view, false);
            holder.setVisible(R.id.tv_view_number, false);
        }
        // For articleType "3" the image-count block is shown and, when content is non-empty,
        // filled with the JSON imgLength value without a suffix. Every other type hides the block.
        if (newsSummary.articleType.equals("3")) {
            holder.setVisible(R.id.ll_image_number, true);
            if (!TextUtils.isEmpty(newsSummary.content)) {
                holder.setText(R.id.tv_image_number, JSON.parseObject(newsSummary.content).getString("imgLength"));
            }
        } else {
            holder.setVisible(R.id.ll_image_number, false);
        }
        setImageView(holder, newsSummary);
        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries with articleType "3" open the photo detail screen directly, whether or
                // not a listener is set; all others go to the listener, if there is one.
                if (newsSummary.articleType.equals("3")) {

                    NewsPhotoDetailActivity.startAction(mContext, "1",
                            newsSummary.articleID, newsSummary.tenantID);
                } else if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.getView(R.id.tv_view_number), newsSummary, type);
                }
            }
        });
    }

    /**
     * view 点击事件回调
     */
    public interface OnItemClickListener {
        /**
         * type is the string last passed to setType, or null if it was never set.
         */
        void onItemClick(View view, AttentionListEntity newsSummary, String type);
    }


    /**
     * 将图片相关数据放入picture容器中
     *
     * @param pictureList
     * @param title
     * @param imgsrc
     */
    private void setValuesAndAddToList(List<NewsPhotoDetail.Picture> pictureList, String title, String imgsrc) {
        // Builds one Picture from imgsrc, setting its title only when that is non-null, and
        // appends it to the caller's list.
        NewsPhotoDetail.Picture picture = new NewsPhotoDetail.Picture();
        if (title != null) {
            picture.setTitle(title);
        }
        picture.setImgSrc(imgsrc);
        pictureList.add(picture);
    }

    /**
     * 设置图片
     */
    private void setImageView(ViewHolderHelper holder, final AttentionListEntity newsSummary) {
        // Each slot stays null unless the URL count below is exactly one or three, and a null slot
        // later hides its image view.
        String imgSrc1 = null;
        String imgSrc2 = null;
        String imgSrc3 = null;

        List<AttentionListEntity.AdsBean> adsBeanList = new ArrayList<>();
        // The group's current layout parameters are read here and reapplied unchanged once the
        // images are set.
        LinearLayout news_summary_photo_iv_group = holder.getView(R.id.news_summary_photo_iv_group);
        // 获取图片栏布局参数
        ViewGroup.LayoutParams layoutParams = news_summary_photo_iv_group.getLayoutParams();
        // A null coverType skips all splitting, so all three image views end up hidden.
        if (newsSummary.coverType != null) {
            if (newsSummary.coverType.equals("1")) {
                AttentionListEntity.AdsBean adsBean = new AttentionListEntity.AdsBean();
                adsBean.setImgsrc(newsSummary.icon);
                adsBeanList.add(adsBean);
            } else if (newsSummary.coverType.equals("2")) {
                // icon holds URLs joined by ## and must be non-null here. For example,
                // "a.jpg##b.jpg##c.jpg" splits into three entries and fills all three slots, while
                // a two-URL icon gives size 2, matches neither branch below and leaves every slot
                // null.
                for (int i = 0; i < newsSummary.icon.split("##").length; i++) {
                    AttentionListEntity.AdsBean adsBean = new AttentionListEntity.AdsBean();
                    String imgsrc = newsSummary.icon.split("##")[i];
                    adsBean.setImgsrc(imgsrc);
                    adsBeanList.add(adsBean);
                }
            }
            // 判断 返回数据  图片路径个数
            int size = adsBeanList.size();
            // Exactly three URLs fill left, middle and right; exactly one URL fills only the left
            // slot. Any other count shows no images.
            if (size == 3) {
                //有三张图的item
                imgSrc1 = adsBeanList.get(0).getImgsrc();
                imgSrc2 = adsBeanList.get(1).getImgsrc();
                imgSrc3 = adsBeanList.get(2).getImgsrc();
            } else if (size == 1) {
                //只有一张图的条目
                imgSrc1 = adsBeanList.get(0).getImgsrc();
            }
        }
        //将图片路径传递进行使用
        setPhotoImageView(holder, imgSrc1, imgSrc2, imgSrc3);
        //更新布局参数
        news_summary_photo_iv_group.setLayoutParams(layoutParams);
    }

    /**
     * 将图片显示到imageView上
     *
     * @param holder
     */
    private void setPhotoImageView(ViewHolderHelper holder, String imgSrc1, String imgSrc2, String imgSrc3) {
        // Each image is hidden on a null URL.
        if (imgSrc1 != null) {
            //如果是提供的数据,则显示
            holder.setVisible(R.id.news_summary_photo_iv_left, true);

            // Visibility is set before the image loads, so a slot hidden during an earlier bind of
            // this recycled row is shown again.
            holder.setImageUrl(R.id.news_summary_photo_iv_left, imgSrc1);
        } else {
            //如果不是提供的数据,则隐藏imageView
            holder.setVisible(R.id.news_summary_photo_iv_left, false);
        }
        // The middle and right slots follow the same rule: shown and loaded for a non-null URL,
        // hidden otherwise.
        if (imgSrc2 != null) {
            //如果是提供的数据,则显示
            holder.setVisible(R.id.news_summary_photo_iv_middle, true);
            holder.setImageUrl(R.id.news_summary_photo_iv_middle, imgSrc2);
        } else {
            holder.setVisible(R.id.news_summary_photo_iv_middle, false);
        }
        if (imgSrc3 != null) {
            //如果是提供的数据,则显示
            holder.setVisible(R.id.news_summary_photo_iv_right, true);
            holder.setImageUrl(R.id.news_summary_photo_iv_right, imgSrc3);
        } else {
            holder.setVisible(R.id.news_summary_photo_iv_right, false);
        }
    }

    /**
     * Click handlers read this field when they run, so a new value also applies to rows that were
     * bound earlier.
     */
    public void setType(String type) {
        this.type = type;
    }
}
