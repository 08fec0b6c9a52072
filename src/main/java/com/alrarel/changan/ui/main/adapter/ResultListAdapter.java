/*
 * Backs a list widget with City rows. changeData swaps the list and calls notifyDataSetChanged, so
 * the widget asks getCount and getView again. getCount reports zero for a null list, but getItem
 * and getView read the list directly, so they depend on the widget asking only for positions below
 * that count.
 */
package com.alrarel.changan.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.ui.main.model.City;

import java.util.List;

/**
 * The cities found by the search box; empty while its list is null.
 */
public class ResultListAdapter extends BaseAdapter {
    private final Context mContext;
    private List<City> mCities;

    public ResultListAdapter(Context context, List<City> cities) {
        mContext = context;
        mCities = cities;
    }

    public void changeData(List<City> cities) {
        mCities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names the same city only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_list, parent, false);
            // The letter header of the shared row layout is hidden only here, when a row is first
            // inflated; recycled rows come from this method too, so their header is already
            // hidden.
            convertView.findViewById(R.id.tv_letter).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_city)).setText(mCities.get(position).getName());
        return convertView;
    }
}
