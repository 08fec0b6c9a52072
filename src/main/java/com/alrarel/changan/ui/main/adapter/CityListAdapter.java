/*
 * Lists cities under letter headers. Each row shows the city's name, plus the uppercase first
 * letter of its pinyin as a header when that letter differs from the row above. getLetterPosition
 * finds the first row for a letter so the caller can scroll there. Both build letter groups only
 * by comparing neighbouring rows, so the list must be sorted by pinyin for each letter to appear
 * once. Taps on a name pass the city id and name to the listener, if one is set.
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
 * All open cities in pinyin order; the first city of each letter shows the letter above it. A tap
 * on a city goes to the OnCityClickListener.
 */
public class CityListAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Stored as given and never changed by the adapter.
     */
    private final List<City> mCities;
    private OnCityClickListener mOnCityClickListener;

    public CityListAdapter(Context context, List<City> cities) {
        mContext = context;
        mCities = cities;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        mOnCityClickListener = listener;
    }

    /**
     * @return the position of the first city under the letter, -1 when there is none
     */
    public int getLetterPosition(String letter) {
        // Linear scan from the top; for pinyins "anshan", "beijing" and "baoding", the letter "B"
        // returns 1, while "b" returns -1 because letterOf always uppercases.
        for (int i = 0; i < mCities.size(); i++) {
            if (letterOf(i).equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    private String letterOf(int position) {
        // Takes the first character of the pinyin and uppercases it, so "beijing" gives "B"; an
        // empty pinyin makes substring throw StringIndexOutOfBoundsException.
        return mCities.get(position).getPinyin().substring(0, 1).toUpperCase();
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_list, parent, false);
        }
        final City city = mCities.get(position);
        TextView letter = (TextView) convertView.findViewById(R.id.tv_letter);
        // Row 0 always shows its letter, and a later row shows it only when the letter changes;
        // "anshan", "beijing", "baoding" show A, then B, then no header.
        boolean first = position == 0 || !letterOf(position).equals(letterOf(position - 1));
        // GONE, not INVISIBLE, so a hidden header takes no space; visibility is set on every bind
        // because rows are recycled.
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(letterOf(position));
        TextView name = (TextView) convertView.findViewById(R.id.tv_city);
        name.setText(city.getName());
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (mOnCityClickListener != null) {
                    mOnCityClickListener.onCityClick(city.getCityID(), city.getName());
                }
            }
        });
        return convertView;
    }

    public interface OnCityClickListener {
        void onCityClick(String cityID, String city);
    }
}
