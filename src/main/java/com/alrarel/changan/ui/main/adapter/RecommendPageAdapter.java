/*
 * Binds a list of feed entries to a RecyclerView, giving each entry one of several row layouts.
 * The type-support callback passed to the base class maps each entry's getType(), atype,
 * articleType and coverType to a view-type constant, then maps that constant to a layout. convert
 * switches on the resulting layout id to choose a binder, which fills text, shows or hides image
 * views and sets click handlers. Row clicks either go to OnItemClickListener or, for articleType
 * "3" entries, open NewsPhotoDetailActivity directly. Interest rows parse the entry's content as a
 * JSON array into a nested horizontal list, and the nested adapter is handed to
 * OnPrussianClickListener while the row is bound, so that listener must be set before such a row
 * appears.
 */
package com.alrarel.changan.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alrarel.changan.R;
import com.alrarel.changan.bean.AdsBean;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.NewsPhotoDetail;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.ui.news.activity.NewsPhotoDetailActivity;
import com.alrarel.changan.utils.TimeUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表页 Adapter
 */
public class RecommendPageAdapter extends MultiItemRecycleViewAdapter<AttentionListEntity> {
    /**
     * View-type codes returned by getItemViewType; getLayoutId turns each code into a layout, and
     * several codes share one layout.
     */
    public final static int TYPE_ITEM = 1;// 普通item
    public final static int TYPE_ONE_PHOTO_ITEM = 2;// 带有单张大图的item
    public static final int TYPE_MUI_PHONTO_ITEM = 3;//多图item
    public final static int TYPE_VIDEO_ITEM = 4;// 视频item
    public static final int TYPE_ONE_IMAGES = 5;//一大图item
    public final static int TYPE_PRUSSIAN = 6;//兴趣主题

    public final static int TYPE_AD_TIME = 7;//广告type
    public final static int TYPE_TOP_ITEM = 0;//置顶item
    private List<PrussianEntitiy> mPrussianEntitiys = new ArrayList<PrussianEntitiy>();

    /**
     * 其它item项的点击事件接口
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Receives the nested adapter built for each interest row. It is called during binding without
     * a null check, so it must be set before an interest row is bound.
     */
    private OnPrussianClickListener mOnPrussianClickListener;

    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * The anonymous MultiItemTypeSupport is what the base adapter asks for a view type per entry
     * and for the layout per view type.
     */
    public RecommendPageAdapter(Context context, List<AttentionListEntity> datas) {
        super(context, datas, new MultiItemTypeSupport<AttentionListEntity>() {

            @Override
            public int getLayoutId(int viewType) {
                // TYPE_ITEM, TYPE_TOP_ITEM and any unknown code all map to item_home_article, so
                // convert binds all of them through setArticleItemValues.
                if (viewType == TYPE_ONE_PHOTO_ITEM) {//TYPE_ONE_PHOTO_ITEM  表示一图
                    return R.layout.item_article_one_photo;
                } else if (viewType == TYPE_MUI_PHONTO_ITEM) {// 多图
                    return R.layout.item_article_mui_photo;
                } else if (viewType == TYPE_VIDEO_ITEM) {
                    return R.layout.item_home_news_video;
                } else if (viewType == TYPE_TOP_ITEM) {
                    return R.layout.item_home_article;
                } else if (viewType == TYPE_PRUSSIAN) {
                    return R.layout.activity_recommend_prussian;
                } else if (viewType == TYPE_AD_TIME) {
                    return R.layout.item_article_ad;
                } else if (viewType == TYPE_ITEM) {
                    return R.layout.item_home_article;
                } else if (viewType == TYPE_ONE_IMAGES) {
                    return R.layout.nav_header_news;
                } else {
                    return R.layout.item_home_article;
                }
            }

            @Override
            public int getItemViewType(int position, AttentionListEntity msg) {
                // Types 1 and 2 are decided by coverType alone, before atype is looked at. For
                // example, type 1 with coverType "2" gives TYPE_MUI_PHONTO_ITEM whatever atype
                // holds. coverType must be non-null here, and any value other than "0", "1" or "2"
                // falls through to the final TYPE_ITEM.
                if (msg.getType() == 1 || msg.getType() == 2) { //置顶 或专题类型
                    if (msg.coverType.equals("0")) { //封面类型为无封面图
                        return TYPE_ITEM;
                    } else if (msg.coverType.equals("1")) {
                        return TYPE_ONE_PHOTO_ITEM;
                    } else if (msg.coverType.equals("2")) {
                        return TYPE_MUI_PHONTO_ITEM;// 多图
                    }

                } else if (msg.atype.equals("1")) {//1 代表 文章类型
                    if (msg.articleType.equals("1")) {//articleType=1   文章类型
                        if (msg.coverType.equals("0")) { //封面类型为无封面图
                            return TYPE_ITEM;
                        } else if (msg.coverType.equals("1")) {
                            return TYPE_ONE_PHOTO_ITEM;
                        } else if (msg.coverType.equals("2")) {
                            return TYPE_MUI_PHONTO_ITEM;// 多图
                        }
                    } else if (msg.articleType.equals("2")) {//articleType=2   视屏类型
                        return TYPE_VIDEO_ITEM;
                    } else if (msg.articleType.equals("3")) { //图集类型
                        if (msg.coverType.equals("0")) { //封面类型为无封面图
                            return TYPE_ITEM;
                        } else if (msg.coverType.equals("1")) {
                            // Only atlases with one cover get the large-image layout. For example,
                            // atype "1", articleType "3", coverType "1" gives TYPE_ONE_IMAGES,
                            // which convert routes to setAtlas.
                            return TYPE_ONE_IMAGES;//大图
                        } else if (msg.coverType.equals("2")) {
                            return TYPE_MUI_PHONTO_ITEM;//多图item
                        }
                    }
                } else if (msg.atype.equals("2")) { //广告
                    return TYPE_AD_TIME;
                } else if (msg.atype.equals("3")) { //兴趣订制
                    return TYPE_PRUSSIAN;
                }
                // Reached for unmatched atype, articleType or coverType values, so such entries
                // render as plain article rows.
                return TYPE_ITEM;
            }

        });

    }

    public void setOnPrussianClickListener(OnPrussianClickListener onPrussianClickListener) {
        this.mOnPrussianClickListener = onPrussianClickListener;
    }

    @Override
    public void convert(ViewHolderHelper holder, AttentionListEntity attentionListEntity) {
        // Dispatch is by layout id, not by view type, because one layout can serve several view
        // types.
        switch (holder.getLayoutId()) {
            case R.layout.item_home_article:
                setArticleItemValues(holder, attentionListEntity);
                break;

            case R.layout.item_home_news_video:
                setVideoItemValues(holder, attentionListEntity);
                break;

            case R.layout.item_article_one_photo:
                setPhotoItemValues(holder, attentionListEntity, getPosition(holder));
                break;
            case R.layout.item_article_ad:
                // Ad rows reuse the photo binder, which adds the ad label when atype is "2".
                setPhotoItemValues(holder, attentionListEntity, getPosition(holder));
                break;
            case R.layout.activity_recommend_prussian:
                // Only the content string is passed on; for interest rows it is expected to hold a
                // JSON array of interest entries.
                setPrussianItemValues(holder, attentionListEntity.content);
                break;
            case R.layout.item_article_mui_photo:
                setPhotoItemValues(holder, attentionListEntity, getPosition(holder));
                break;
            case R.layout.nav_header_news:
                setAtlas(holder, attentionListEntity);
                break;
        }

    }

    private void setAtlas(ViewHolderHelper holder, AttentionListEntity attentionListEntity) {
        setParams(attentionListEntity, holder);
    }

    /**
     * 兴趣订制
     *
     * @param helper
     * @param content
     */
    private void setPrussianItemValues(ViewHolderHelper helper, String content) {
        // A new AreaPrussianAdapter and a horizontal LinearLayoutManager are created on every
        // bind, replacing those on the recycled RecyclerView. When the parsed list is null or
        // empty, nothing is replaced.
        RecyclerView irvPrussian = helper.getView(R.id.irc_prussian);

        helper.setVisible(R.id.view_top, true);
        List<PrussianEntitiy> list = jsonToList(content, PrussianEntitiy.class);
        if (list != null && list.size() > 0) {
            AreaPrussianAdapter prussianAdapter = new AreaPrussianAdapter(mContext, R.layout.item_interested_subject, list);
            irvPrussian.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            irvPrussian.setAdapter(prussianAdapter);
            // The listener gets the freshly built nested adapter on each bind, so it is called
            // once per bind rather than once per adapter lifetime.
            mOnPrussianClickListener.onItemClick(prussianAdapter);
        }


    }



    /**
     * Returns null for a null or empty string; otherwise fastjson parses the whole string as a
     * JSON array of the given class.
     */
    public static <T> List<PrussianEntitiy> jsonToList(String jsonString, Class<PrussianEntitiy> clazz) {
        List<PrussianEntitiy> ts = null;
        if (!TextUtils.isEmpty(jsonString)) {
            ts = JSONArray.parseArray(jsonString, clazz);
        }
        return ts;
    }

    /**
     * Parses without the emptiness check that jsonToList has; setPictures checks the result for
     * null before using it.
     */
    public static <T> List<AdsBean> jsonToAdsList(String jsonString, Class<AdsBean> clazz) {

        List<AdsBean> ts = JSONArray.parseArray(jsonString, clazz);
        return ts;
    }

    /**
     * Binds the plain article layout: title, source name, formatted time, an optional left cover
     * and a label, with a root click forwarded to OnItemClickListener.
     */
    private void setArticleItemValues(final ViewHolderHelper helper, final AttentionListEntity newsSummary) {
        String title = newsSummary.title;
        String viewNum = newsSummary.viewNum;
        String dept = newsSummary.tenantName;
        String time = newsSummary.tscreate;
        final String url = newsSummary.icon;//封面图片地址

        helper.setText(R.id.news_summary_title_tv, title);
        // The view-count icon and number are hidden, though the number text is still filled in on
        // the next lines.
        helper.setVisible(R.id.iv_view, false);
        helper.setVisible(R.id.tv_view_number, false);
        helper.setText(R.id.tv_view_number, viewNum);

        helper.setText(R.id.tv_dept, dept);
        helper.setText(R.id.tv_time, TimeUtil.compeleFormatTime(time));

        // coverType must be non-null. Any value other than "0" shows the left image loaded from
        // icon.
        if ((newsSummary.coverType).equals("0")) { //封面图类型 为无封面图
            helper.setVisible(R.id.news_summary_photo_iv_left, false);
        } else {
            helper.setVisible(R.id.news_summary_photo_iv_left, true);
            helper.setImageUrl(R.id.news_summary_photo_iv_left, url);
        }

        // Every branch sets the label's visibility because rows are recycled; without the else, a
        // row reused for a normal entry would keep the previous entry's label.
        if (newsSummary.getType() == 1) {
            helper.setVisible(R.id.news_summary_digest_tv, true);

            helper.setText(R.id.news_summary_digest_tv, "置顶");
        } else if (newsSummary.getType() == 2) { //专题
            helper.setVisible(R.id.news_summary_digest_tv, true);
            helper.setText(R.id.news_summary_digest_tv, "专题");
        } else {
            helper.setVisible(R.id.news_summary_digest_tv, false);
        }

        helper.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's view-count TextView along with the entry; the listener must be
                // set before a row is clicked.
                mOnItemClickListener.onReadItemClick(helper.getView(R.id.tv_view_number), newsSummary);
            }
        });
    }

    /**
     * Binds a video row. The entry's content is used as the video source, and the title, or an
     * empty string when it is empty, is passed as the player title.
     */
    private void setVideoItemValues(ViewHolderHelper helper, final AttentionListEntity newsSummary) {
        helper.setText(R.id.news_summary_title_tv, newsSummary.title);
        helper.setText(R.id.tv_read, newsSummary.viewNum);
        helper.setText(R.id.tv_tenant_name, newsSummary.tenantName);
        helper.setText(R.id.tv_time, TimeUtil.compeleFormatTime(newsSummary.tscreate));


        JCVideoPlayerStandard jcVideoPlayerStandard = helper.getView(R.id.videoplayer);
        jcVideoPlayerStandard.setMainPage(true);
        boolean setUp = jcVideoPlayerStandard.setUp(newsSummary.content
                , 0, (TextUtils.isEmpty(newsSummary.title)) ? "" : newsSummary.title);
        // The cover thumbnail is loaded only when setUp reports success, using full disk caching,
        // center crop and a fallback drawable on error.
        if (setUp) {
            Glide.with(mContext).load(newsSummary.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .error(R.drawable.ic_image_loading)
                    .crossFade()
                    .into(jcVideoPlayerStandard.thumbImageView);
        }
        // The title gets an empty click handler, which makes the title view clickable without
        // doing anything.
        helper.setOnClickListener(R.id.news_summary_title_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Fills the same text fields as the article row, hides the view count and gives the root an
     * empty click handler; position is not read.
     */
    private void setItemValues(ViewHolderHelper helper, final AttentionListEntity newsSummary, final int position) {
        String title = newsSummary.title;
        String ptime = newsSummary.tscreate;
        String name = newsSummary.tenantName;
        String viewNumber = newsSummary.viewNum;


        helper.setVisible(R.id.iv_view, false);
        helper.setVisible(R.id.tv_view_number, false);


        helper.setText(R.id.news_summary_title_tv, title);
        helper.setText(R.id.tv_time, TimeUtil.compeleFormatTime(ptime));
        helper.setText(R.id.tv_dept, name);
        helper.setText(R.id.tv_view_number, viewNumber);
        helper.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * 图集item 事件
     *
     * @param holder
     */
    private void setParams(final AttentionListEntity newsSummary, final ViewHolderHelper holder) {

        // Binds the atlas layout. The view count and tenant name go to their own TextViews, and
        // the cover goes into the left image.
        String title = newsSummary.title;
        String ptime = newsSummary.tscreate;
        String name = newsSummary.tenantName;
        String imgSrc = newsSummary.icon; //封面图片
        String viewNumber = newsSummary.viewNum;

        holder.setText(R.id.news_summary_title_tv, title);
        holder.setText(R.id.tv_time, TimeUtil.compeleFormatTime(ptime));
        holder.setText(R.id.tv_tenant_name, name);
        holder.setText(R.id.tv_view_number, viewNumber);
        // content is parsed as a JSON object whose imgLength is shown with a suffix. For example,
        // content {"imgLength":5} gives "5图". When content is empty, the count view is hidden so
        // that a recycled row shows no stale count.
        if (!TextUtils.isEmpty(newsSummary.content)) {
            holder.setVisible(R.id.tv_image_number, true);
            holder.setText(R.id.tv_image_number, JSON.parseObject(newsSummary.content).getString("imgLength") + "图");
        } else {
            holder.setVisible(R.id.tv_image_number, false);
        }
        holder.setImageUrl(R.id.news_summary_photo_iv_left, imgSrc);
        holder.setOnClickListener(R.id.news_summary_photo_iv_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the cover opens the photo detail screen with "1" plus the entry's
                // article and tenant ids.
                NewsPhotoDetailActivity.startAction(mContext, "1", newsSummary.articleID, newsSummary.tenantID);
            }
        });

    }

    /**
     * Shared by all rows and overwritten on each setPhotoItemValues call; it is read only within
     * that same call.
     */
    String viewNumber;

    /**
     * Serves the one-photo, multi-photo and ad layouts. The label starts hidden and is shown again
     * only for type 1, type 2 or atype "2".
     */
    private void setPhotoItemValues(final ViewHolderHelper holder, final AttentionListEntity newsSummary, final int position) {
        String title = newsSummary.title;
        String ptime = newsSummary.tscreate;
        String name = newsSummary.tenantName;

        viewNumber = newsSummary.viewNum;


        holder.setText(R.id.news_summary_title_tv, title);
        holder.setText(R.id.tv_time, TimeUtil.compeleFormatTime(ptime));
        holder.setText(R.id.tv_dept, name);
        holder.setVisible(R.id.news_summary_digest_tv, false);


        //articleType = 3   图集类型 显示  图集数量
        if ((newsSummary.articleType).equals("3") && newsSummary.getType() != 1) {
            holder.setVisible(R.id.ll_image_number, true);
            if (!TextUtils.isEmpty(newsSummary.content)) {
                holder.setText(R.id.tv_image_number, JSON.parseObject(newsSummary.content).getString("imgLength"));
            }
        } else {
            holder.setVisible(R.id.ll_image_number, false);
        }


        if (newsSummary.getType() == 1) { //置顶
            holder.setVisible(R.id.iv_view, false);
            holder.setVisible(R.id.tv_view_number, false);

            holder.setVisible(R.id.news_summary_digest_tv, true);
            holder.setText(R.id.news_summary_digest_tv, "置顶");
            holder.setText(R.id.tv_view_number, viewNumber);
        } else if (newsSummary.getType() == 2) {// 专题
            holder.setVisible(R.id.iv_view, false);
            holder.setVisible(R.id.tv_view_number, false);

            holder.setVisible(R.id.news_summary_digest_tv, true);

            holder.setText(R.id.news_summary_digest_tv, "专题");
            holder.setText(R.id.tv_view_number, viewNumber);

        } else if (newsSummary.atype.equals("2")) {
            holder.setVisible(R.id.news_summary_digest_tv, true);
            holder.setText(R.id.news_summary_digest_tv, "广告");
        }

        // Every non-empty atype except "2" hides the view count; ads skip this block and keep
        // whatever visibility the view already had.
        if (!TextUtils.isEmpty(newsSummary.atype) && !newsSummary.atype.equals("2")) {
            holder.setVisible(R.id.iv_view, false);
            holder.setVisible(R.id.tv_view_number, false);

            holder.setText(R.id.tv_view_number, viewNumber);
        }


        // Fills the one-image or three-image slots from icon, based on coverType.
        setImageView(holder, newsSummary);

        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Atlases open the photo detail screen directly; every other entry goes through
                // OnItemClickListener, which must be set.
                if ((newsSummary.articleType).equals("3")) {
                    NewsPhotoDetailActivity.startAction(mContext, "1", newsSummary.articleID, newsSummary.tenantID);
                } else {
                    mOnItemClickListener.onReadItemClick(holder.getView(R.id.tv_view_number), newsSummary);
                }
            }
        });

    }


    /**
     * Builds a NewsPhotoDetail from an entry's title and the picture list parsed from its content.
     */
    private NewsPhotoDetail getPhotoDetail(AttentionListEntity summary) {
        NewsPhotoDetail detail = new NewsPhotoDetail();
        detail.setTitle(summary.title);
        setPictures(summary, detail);
        return detail;
    }

    /**
     * content is parsed as a JSON array of AdsBean, and each element becomes one Picture. A null
     * parse result still leaves an empty list set on the detail.
     */
    private void setPictures(AttentionListEntity newsSummary,
                             NewsPhotoDetail detail) {
        List<NewsPhotoDetail.Picture> pictureList = new ArrayList<>();
        List<AdsBean> list = jsonToAdsList(newsSummary.content, AdsBean.class);
        if (list != null) {
            for (AdsBean entity : list) {
                // An empty description is passed as null, so that picture's title is never set.
                if (!TextUtils.isEmpty(entity.imgDesc)) {
                    setValuesAndAddToList(pictureList, entity.imgDesc, entity.imgUrl);
                } else {
                    setValuesAndAddToList(pictureList, null, entity.imgUrl);
                }

            }
        }

        detail.setPictures(pictureList);
    }

    /**
     * Creates one Picture, sets its title only when the title is non-null, sets the image source
     * and appends it to the list.
     */
    private void setValuesAndAddToList(

            List<NewsPhotoDetail.Picture> pictureList, String title, String imgsrc) {
        NewsPhotoDetail.Picture picture = new NewsPhotoDetail.Picture();
        if (title != null)
            picture.setTitle(title);
        picture.setImgSrc(imgsrc);
        pictureList.add(picture);
    }

    /**
     * Collects image URLs into a list, then shows only the counts 1 or 3. For example, icon
     * "a##b##c" with coverType "2" fills the left, middle and right slots, while "a##b" gives a
     * size of 2 and hides all three image views.
     */
    private void setImageView(ViewHolderHelper holder, AttentionListEntity newsSummary) {
        String imgSrcLeft = null;
        String imgSrcMiddle = null;
        String imgSrcRight = null;
        List<AttentionListEntity.AdsBean> adsBeanList = new ArrayList<>();


        LinearLayout news_summary_photo_iv_group = (LinearLayout) holder.getView(R.id.news_summary_photo_iv_group);
        ViewGroup.LayoutParams layoutParams = news_summary_photo_iv_group.getLayoutParams();

        // A null coverType leaves all three sources null, so every image view is hidden.
        if (newsSummary.coverType != null) {

            // coverType "1" and any ad use the whole icon string as a single image, whatever an
            // ad's coverType says.
            if ((newsSummary.coverType).equals("1") || (newsSummary.atype != null && newsSummary.atype.equals("2"))) { //单图或广告
                AttentionListEntity.AdsBean adsBean = new AttentionListEntity.AdsBean();
                adsBean.setImgsrc(newsSummary.icon);
                adsBeanList.add(adsBean);

            } else if ((newsSummary.coverType).equals("2")) { //多图, 以 ## 分隔

                // Multi-image icons are split on "##"; icon must be non-null for this branch.
                for (int i = 0; i < newsSummary.icon.split("##").length; i++) {
                    AttentionListEntity.AdsBean adsBean = new AttentionListEntity.AdsBean();
                    String s = newsSummary.icon.split("##")[i];
                    adsBean.setImgsrc(s);
                    adsBeanList.add(adsBean);
                }

            }

            // 取 3 个图
            int size = adsBeanList.size();
            if (size == 3) {
                imgSrcLeft = adsBeanList.get(0).getImgsrc();
                imgSrcMiddle = adsBeanList.get(1).getImgsrc();
                imgSrcRight = adsBeanList.get(2).getImgsrc();
            } else if (size == 1) { //取 拿一张
                imgSrcLeft = adsBeanList.get(0).getImgsrc();
            }
        }
        setPhotoImageView(holder, imgSrcLeft, imgSrcMiddle, imgSrcRight);
        // The group's own layout params are re-applied unchanged after the images are set, which
        // asks the group for a new layout pass.
        news_summary_photo_iv_group.setLayoutParams(layoutParams);
    }

    //设置 协助图片进行显示
    private void setPhotoImageView(ViewHolderHelper holder, String imgSrcLeft, String imgSrcMiddle, String imgSrcRight) {

        // Each image is hidden when its source is null.
        if (imgSrcLeft != null) {
            holder.setVisible(R.id.news_summary_photo_iv_left, true);
            holder.setImageUrl(R.id.news_summary_photo_iv_left, imgSrcLeft);
        } else {
            holder.setVisible(R.id.news_summary_photo_iv_left, false);
        }

        if (imgSrcMiddle != null) {
            holder.setVisible(R.id.news_summary_photo_iv_middle, true);
            holder.setImageUrl(R.id.news_summary_photo_iv_middle, imgSrcMiddle);
        } else {
            holder.setVisible(R.id.news_summary_photo_iv_middle, false);
        }

        if (imgSrcRight != null) {
            holder.setVisible(R.id.news_summary_photo_iv_right, true);
            holder.setImageUrl(R.id.news_summary_photo_iv_right, imgSrcRight);
        } else {
            holder.setVisible(R.id.news_summary_photo_iv_right, false);
        }
    }

    /**
     * 用来处理点击事件的接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the row's view-count TextView and the bound entry; article rows and non-atlas
         * photo rows call it when their root is clicked.
         */
        void onReadItemClick(View view, AttentionListEntity newsSummary);
    }

    public interface OnPrussianClickListener {
        /**
         * Called each time an interest row is bound, with the nested adapter created for that
         * bind.
         */
        void onItemClick(AreaPrussianAdapter prussianAdapter);
    }


}
