/*
 * Shows one row per AreaLocationTable city. It highlights the chosen city and puts a marker icon
 * on the city saved under "CITY" in shared preferences. The chosen city starts as AppConstant.city
 * and changes only through setChooseCity. Row taps go to the listener from setOnItemClickListener,
 * which must be set before a row is tapped.
 */
package com.alrarel.changan.ui.main.adapter;

import android.content.Context;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.utils.SharePreferenceUtil;

import java.util.List;

public class CityLocationAdapter extends CommonRecycleViewAdapter<AreaLocationTable> {


    private OnItemClickListener mOnItemClickListener;
    /**
     * Read from AppConstant.city when the adapter is created; later changes to AppConstant.city do
     * not reach this field.
     */
    private String mChooseCity = AppConstant.city;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(AreaLocationTable cityItem);
    }

    public CityLocationAdapter(Context context, int layoutId, List<AreaLocationTable> cityList) {
        super(context, layoutId, cityList);
    }

    @Override
    public void convert(ViewHolderHelper helper, final AreaLocationTable cityItem) {
        helper.setText(R.id.news_channel_tv, cityItem.city);
        // An exact string match against the chosen city gives the highlight background and
        // main_color text. Both branches set the background and text color, so a recycled row
        // drops any earlier highlight.
        if (cityItem.city.equals(mChooseCity)) {
            helper.setBackgroundRes(R.id.ll_area, R.drawable.ic_area_choose);
            helper.setTextColor(R.id.news_channel_tv, mContext.getResources().getColor(R.color.main_color));
        } else {
            helper.setBackgroundRes(R.id.ll_area, R.drawable.bg_item_history_white);
            helper.setTextColor(R.id.news_channel_tv, mContext.getResources().getColor(R.color.black));
        }
        // Compares with the city saved under "CITY", defaulting to "". Only that city's row shows
        // the marker.
        if (cityItem.city.equals(((String) SharePreferenceUtil.get(mContext, "CITY", "")))) {
            helper.setVisible(R.id.iv_add,true);
            helper.setImageResource(R.id.iv_add,R.drawable.ic_location_history);
        } else {
            helper.setVisible(R.id.iv_add,false);
        }
        // The whole row is clickable and hands the city entity to the listener.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(cityItem);
            }
        });

    }

    /**
     * Only stores the name; rows already on screen change after they are bound again.
     */
    public void setChooseCity(String city) {
        mChooseCity = city;
    }


}
