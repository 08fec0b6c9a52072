/*
 * Backs a grid of picked photo paths that holds at most maxCount of them. addAll fills the list up
 * to that cap and refreshes the grid. getCount adds one extra cell while there is room, and
 * getView renders that last cell as the add button, which reports its position to
 * OnClickAddListener. Every other cell loads its photo through ImageLoaderUtils.
 */
package com.alrarel.changan.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alrarel.changan.R;
import com.alrarel.common.commonutils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures in a grid, followed by an add cell while fewer than maxCount are there.
 */
public class NinePicturesAdapter extends BaseAdapter {
    private final Context mContext;
    private final int maxCount;
    private final OnClickAddListener onClickAddListener;
    /**
     * Only addAll changes this list, and it never lets the size exceed maxCount.
     */
    private final List<String> photos = new ArrayList<>();

    public interface OnClickAddListener {
        void onClickAdd(int position);
    }

    public NinePicturesAdapter(Context context, int maxCount, OnClickAddListener onClickAddListener) {
        this.mContext = context;
        this.maxCount = maxCount;
        this.onClickAddListener = onClickAddListener;
    }

    public int getPhotoCount() {
        return photos.size();
    }

    /**
     * Paths beyond the cap are dropped without notice: with maxCount 9, 7 photos and 4 new paths,
     * only the first 2 are kept. The grid refreshes even when nothing was added.
     */
    public void addAll(List<String> paths) {
        for (String path : paths) {
            if (photos.size() < maxCount) {
                photos.add(path);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // While there is room, the count is the number of photos plus one for the add cell. For
        // example, 3 photos under a cap of 9 give 4 cells, and at 9 photos the add cell
        // disappears.
        return photos.size() < maxCount ? photos.size() + 1 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item behind it, so it returns null.
        return position < photos.size() ? photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_nine_picture, parent, false);
        }
        ImageView ivPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
        // The add cell sits right after the last photo, at index photos.size().
        boolean isAdd = position == photos.size();
        convertView.findViewById(R.id.tv_add).setVisibility(isAdd ? View.VISIBLE : View.GONE);
        if (isAdd) {
            // A recycled view may still hold a photo, so the image is cleared on the add cell.
            ivPicture.setImageDrawable(null);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position here equals the photo count when the cell was bound.
                    onClickAddListener.onClickAdd(position);
                }
            });
        } else {
            ImageLoaderUtils.display(mContext, ivPicture, photos.get(position));
            // The listener is removed on photo cells because convertView may be a recycled add
            // cell that still has one.
            convertView.setOnClickListener(null);
        }
        return convertView;
    }
}
