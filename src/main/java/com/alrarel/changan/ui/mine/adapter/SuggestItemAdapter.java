/*
 * Shows the pictures of one feedback entry. The base adapter holds the URL list, and convert loads
 * each URL into iv_image of the layout the caller passes in.
 */
package com.alrarel.changan.ui.mine.adapter;

import android.content.Context;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alrarel.changan.R;

import java.util.List;

/**
 * The pictures of one feedback entry.
 */
public class SuggestItemAdapter extends CommonRecycleViewAdapter<String> {

    public SuggestItemAdapter(Context context, int layoutId, List<String> urls) {
        super(context, layoutId, urls);
    }

    @Override
    public void convert(ViewHolderHelper helper, String url) {
        helper.setImageUrl(R.id.iv_image, url);
    }
}
