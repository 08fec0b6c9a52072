/*
 * Lists the user's suggestions, one row per SuggestEntity, with the text content and a
 * three-column grid of images. The image list comes from splitting the pics field on ##, and is
 * shown through a SuggestItemAdapter built anew on each bind.
 */
package com.alrarel.changan.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alrarel.changan.R;
import com.alrarel.changan.bean.SuggestEntity;

import java.util.Arrays;
import java.util.List;

public class MySuggestAdapter extends CommonRecycleViewAdapter<SuggestEntity> {
    private Context mContext;

    public MySuggestAdapter(Context context, int layoutId, List<SuggestEntity> mDatass) {
        super(context, layoutId, mDatass);
        this.mContext = context;

    }

    @Override
    public void convert(final ViewHolderHelper helper, SuggestEntity suggestEntity) {
        helper.setText(R.id.tv_content, suggestEntity.content);
        RecyclerView rvImages = (RecyclerView) helper.getConvertView().findViewById(R.id.rv_image);
        rvImages.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<String> list;
        // pics must be non-null. For example, "a.jpg##b.jpg" becomes two grid items, while a value
        // without ## becomes a one-item list holding the whole string.
        if (suggestEntity.pics.contains("##")) {
            String[] arr = suggestEntity.pics.split("##");

            list = Arrays.asList(arr);
        } else {
            list = Arrays.asList(suggestEntity.pics);
        }
        SuggestItemAdapter suggestItemAapter = new SuggestItemAdapter(mContext, R.layout.item_suggest_image, list);
        rvImages.setAdapter(suggestItemAapter);
    }


}
