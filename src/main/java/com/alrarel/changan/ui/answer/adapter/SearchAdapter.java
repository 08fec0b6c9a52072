/*
 * Shows each SchoolEntity as a row holding the school name, filling rows through the library's
 * CommonRecycleViewAdapter, which calls convert once per bound row. A tap on a row's container
 * passes the tapped view and that row's entity to the OnItemClickListener set with
 * setOnItemListener, so the screen that owns the adapter decides what a chosen school does.
 */
package com.alrarel.changan.ui.answer.adapter;

import android.content.Context;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alrarel.changan.R;
import com.alrarel.changan.bean.SchoolEntity;

import java.util.List;

public class SearchAdapter extends CommonRecycleViewAdapter<SchoolEntity> {

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemListener(OnItemClickListener onItemListener) {
        mOnItemClickListener = onItemListener;
    }

    public SearchAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public SearchAdapter(Context context, int layoutId, List<SchoolEntity> schoolEntities) {
        super(context, layoutId, schoolEntities);
    }

    @Override
    public void convert(ViewHolderHelper helper, SchoolEntity schoolEntity) {
        helper.setText(R.id.tv_history, schoolEntity.getSchoolName());
        // The click handler is attached to the whole row container, so a tap anywhere on the row
        // counts as a tap on it, not only a tap on the text.
        helper.setOnClickListener(R.id.ll_history, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, not when the row is bound, so a
                // listener set after rows are shown still receives their taps.
                mOnItemClickListener.onItemClick(v, schoolEntity);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SchoolEntity entity);
    }
}
