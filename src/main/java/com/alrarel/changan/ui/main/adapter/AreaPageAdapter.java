/*
 * Binds a feed of AttentionListEntity items, where each item's coverType picks its layout: "1"
 * gives the single-photo layout, and any other value, including null or empty, gives the
 * three-photo layout. convert dispatches on the holder's layout id, and both photo layouts go
 * through setPhotoItemValues, which fills the text fields and then calls setImageView.
 * setImageView turns the item's icon string into zero, one or three image URLs and hands them to
 * setPhotoImageView, which shows or hides the three image slots.
 */
package com.alrarel.changan.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.alrarel.changan.R;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.NewsPhotoDetail;
import com.alrarel.changan.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaPageAdapter extends MultiItemRecycleViewAdapter<AttentionListEntity> {

    /**
     * View type codes returned by getItemViewType and turned into layouts by getLayoutId.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ONE_PHOTO_ITEM = 1;
    public static final int TYPE_MUI_PHONTO_ITEM = 2;
    public static final int TYPE_VIDEO_ITEM = 3;



    public AreaPageAdapter(Context context, List<AttentionListEntity> datas) {
        super(context, datas, new MultiItemTypeSupport<AttentionListEntity>() {

            // Maps a type code to a layout; a code not matched here, such as TYPE_VIDEO_ITEM,
            // falls back to item_home_attention.
            @Override
            public int getLayoutId(int itemType) {
                if (itemType == TYPE_ONE_PHOTO_ITEM) {
                    return R.layout.item_home_attention_one;
                } else if (itemType == TYPE_MUI_PHONTO_ITEM) {
                    return R.layout.item_home_attention_three;
                } else if (itemType == TYPE_ITEM) {
                    return R.layout.item_home_attention;
                }
                return R.layout.item_home_attention;
            }

            @Override
            public int getItemViewType(int position, AttentionListEntity msg) {
                // TextUtils.isEmpty covers both null and "", so coverType "1" gives type 1, while
                // "2", null or "" all give type 2.
                if (!TextUtils.isEmpty(msg.coverType)) {
                    if (msg.coverType.equals("1")) {
                        return TYPE_ONE_PHOTO_ITEM;
                    }else {
                        return TYPE_MUI_PHONTO_ITEM;
                    }
                } else {
                    return TYPE_MUI_PHONTO_ITEM;
                }
            }
        });

    }

    @Override
    public void convert(ViewHolderHelper holder, AttentionListEntity newsSummary) {
        // Switches on the inflated layout id rather than the type code, since each layout has its
        // own set of view ids to fill.
        switch (holder.getLayoutId()) {
            case R.layout.item_home_attention:
                setItemValues(holder, newsSummary, 0);
                break;
            case R.layout.item_home_attention_one:
                setPhotoItemValues(holder, newsSummary, getPosition(holder));
                break;
            case R.layout.item_home_attention_three:
                setPhotoItemValues(holder, newsSummary, getPosition(holder));
                break;
        }
    }

    /**
     * Fills the plain layout with the title, the creation time passed through
     * TimeUtil.compeleFormatTime, the tenant name in both tv_area and tv_official_name, and the
     * tenant icon as the main photo.
     */
    private void setItemValues(ViewHolderHelper holder, AttentionListEntity newsSummary, int position) {
        String title = newsSummary.title;
        String ptime = newsSummary.tscreate;
        String name = newsSummary.tenantName;
        String imgSrc=newsSummary.tenantIcon;

        holder.setText(R.id.news_summary_title_tv, title);
        holder.setText(R.id.tv_attention_number, TimeUtil.compeleFormatTime(ptime));
        holder.setText(R.id.tv_area, name);
        holder.setText(R.id.tv_official_name, name);
        holder.setImageUrl(R.id.news_summary_photo_iv, imgSrc);
        holder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Fills the fields shared by both photo layouts, plus the view, praise and relay counts, which
     * are set as the raw strings held on the item; the tenant icon goes to img_logo, and the cover
     * images are filled later by setImageView.
     */
    private void setPhotoItemValues(ViewHolderHelper holder, AttentionListEntity newsSummary, int position) {
        String title = newsSummary.title;
        String ptime = newsSummary.tscreate;
        String name = newsSummary.tenantName;
        String imgSrc=newsSummary.tenantIcon;
        String viewNumber=newsSummary.viewNum;
        String praiseNumber=newsSummary.praiseNum;
        String relayNumber=newsSummary.relayNum;
        holder.setText(R.id.news_summary_title_tv, title);
        holder.setText(R.id.tv_attention_number, TimeUtil.compeleFormatTime(ptime));
        holder.setText(R.id.tv_area, name);
        holder.setText(R.id.tv_official_name, name);
        holder.setImageUrl(R.id.img_logo, imgSrc);
        holder.setText(R.id.tv_view_number, viewNumber);
        holder.setText(R.id.tv_topic_praise, praiseNumber);
        holder.setText(R.id.tv_topic_forward, relayNumber);

        //这部分代码填充多张图片
        setImageView(holder, newsSummary);
    }

    /**
     * 创建pictures类，填充值，加到list中
     */
    private void setValuesAndAddToList(List<NewsPhotoDetail.Picture> pictureList,String title,String imgsrc){
        NewsPhotoDetail.Picture picture = new NewsPhotoDetail.Picture();
        // A null title leaves the Picture's title unset, while the image source is set whatever
        // its value.
        if (title != null) {
            picture.setTitle(title);
        }
        picture.setImgSrc(imgsrc);
        pictureList.add(picture);
    }

    /**
     * 图集图片填充
     */
    private void setImageView(ViewHolderHelper holder, AttentionListEntity newsSummary) {
        // Slots left null here are hidden by setPhotoImageView, so an item without usable covers
        // shows no images.
        String img_1= null;
        String img_2= null;
        String img_3= null;
        List<AttentionListEntity.AdsBean> adsBeanList = new ArrayList<>();
        LinearLayout news_summary_photo_iv_group = (LinearLayout) holder.getView(R.id.news_summary_photo_iv_group);
        ViewGroup.LayoutParams layoutParams = news_summary_photo_iv_group.getLayoutParams();
        //coverType 为 1 时取单张封面，为 2 时按 ## 拆分出多张图片
        if (null != newsSummary.coverType){
            // This bean is filled and added only in the coverType "1" branch, where icon holds a
            // single URL.
            AttentionListEntity.AdsBean adsBean = new AttentionListEntity.AdsBean();
            if (newsSummary.coverType.equals("1")){
                adsBean.setImgsrc(newsSummary.icon);
                adsBeanList.add(adsBean);
            }else if (newsSummary.coverType.equals("2")){
                // For coverType "2", icon holds URLs joined by "##". For example, "a##b##c" yields
                // three beans, and because String.split drops trailing empty pieces, "a##b##"
                // yields two.
                for(int i=0;i<newsSummary.icon.split("##").length;i++){
                    String s = newsSummary.icon.split("##")[i];
                    AttentionListEntity.AdsBean itemBean = new AttentionListEntity.AdsBean();
                    itemBean.setImgsrc(s);
                    adsBeanList.add(itemBean);
                }
            }
            //根据图片数量，显示相应的布局
            int size = adsBeanList.size();
            // Only exactly three images or exactly one image fill the slots; with two or four
            // images, all three stay null and every slot is hidden.
            if (size == 3){
                img_1 = adsBeanList.get(0).getImgsrc();
                img_2 = adsBeanList.get(1).getImgsrc();
                img_3 = adsBeanList.get(2).getImgsrc();
            }else if (size == 1){
                img_1 = adsBeanList.get(0).getImgsrc();
            }

        }
        // Runs even when coverType is null, so all three slots are hidden for such items.
        setPhotoImageView(holder,img_1, img_2, img_3);

        //重新设置图片区域的布局参数
        news_summary_photo_iv_group.setLayoutParams(layoutParams);
    }

    /**
     * Shows at most three images, mapped in order to the left, middle and right views. Each view
     * is hidden when its image is null.
     */
    private void setPhotoImageView(ViewHolderHelper holder,String img_1,String img_2,String img_3) {
        //限制了三张以内
        if (img_1 != null) {
            // Visibility is set in both branches because holders are recycled, so a slot hidden
            // for an earlier item is shown again when this item has an image.
            holder.setVisible(R.id.news_summary_photo_iv_left, true);
            holder.setImageUrl(R.id.news_summary_photo_iv_left, img_1);
        }else{
            holder.setVisible(R.id.news_summary_photo_iv_left, false);
        }
        if (img_2 != null) {
            holder.setVisible(R.id.news_summary_photo_iv_middle, true);
            holder.setImageUrl(R.id.news_summary_photo_iv_middle,img_2);
        }else{
            holder.setVisible(R.id.news_summary_photo_iv_middle, false);
        }
        if (img_3 != null) {
            holder.setVisible(R.id.news_summary_photo_iv_right, true);
            holder.setImageUrl(R.id.news_summary_photo_iv_right,img_3);
        }else{
            holder.setVisible(R.id.news_summary_photo_iv_right, false);
        }
    }
}
