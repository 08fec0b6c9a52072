/*
 * Lists history strings, one per row, in tv_history. Tapping a row's ll_history area passes that
 * string to the listener from setOnItemClickListener, which must be set before a row is tapped.
 */
package com.alrarel.changan.ui.main.adapter;

import android.content.Context;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alrarel.changan.R;

import java.util.List;

public class HistoryAdapter extends CommonRecycleViewAdapter<String> {

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public HistoryAdapter(Context context, int layoutId, List<String> mDatass) {
        super(context, layoutId, mDatass);
    }

    public interface OnItemClickListener {
        void onItemClick(String history);
    }

    @Override
    public void convert(ViewHolderHelper helper, final String s) {
        helper.setText(R.id.tv_history, s);
        // The handler is set again on every bind, so a recycled row always reports its current
        // string.
        helper.setOnClickListener(R.id.ll_history, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(s);
            }
        });
    }
}
