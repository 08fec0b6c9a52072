/*
 * Binds one row per district in a list. Each row shows the district name and is highlighted with
 * the chosen background and main color when its districtID equals the shared
 * AppConstant.districtID. A tap anywhere on the row passes the bound item to the listener given to
 * setOnItemClickListener, so that listener must be set before any row is tapped.
 */
package com.alrarel.changan.ui.main.adapter;

import android.content.Context;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AreaLocationTable;

public class AreaLocationAdapter extends CommonRecycleViewAdapter<AreaLocationTable> {
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public AreaLocationAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, final AreaLocationTable districtItem) {
        helper.setText(R.id.news_channel_tv, districtItem.district);
        // Both branches set the background and the text color, because views are recycled and a
        // row once highlighted must be reset when it is bound to an unselected district.
        if (districtItem.districtID.equals(AppConstant.districtID)) {
            helper.setBackgroundRes(R.id.ll_area,R.drawable.ic_area_choose);
            helper.setTextColor(R.id.news_channel_tv,mContext.getResources().getColor(R.color.main_color));
        }else {
            helper.setBackgroundRes(R.id.ll_area,R.drawable.bg_item_news_channel);
            helper.setTextColor(R.id.news_channel_tv,mContext.getResources().getColor(R.color.text_666));
        }

        // The listener is attached again on every bind, so a recycled row reports the item it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(districtItem);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(AreaLocationTable areaLocationTable);
    }
}
