// Stand-in for IRecyclerView universaladapter's MultiItemRecycleViewAdapter (IRecyclerView is not
// served by Maven Central): a CommonRecycleViewAdapter whose rows take their type and layout from
// a MultiItemTypeSupport; convert tells them apart by ViewHolderHelper.getLayoutId().
package com.aspsine.irecyclerview.universaladapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import java.util.List;

public abstract class MultiItemRecycleViewAdapter<T> extends CommonRecycleViewAdapter<T> {
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemRecycleViewAdapter(Context context, List<T> datas,
                                       MultiItemTypeSupport<T> multiItemTypeSupport) {
        super(context, -1, datas);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, mMultiItemTypeSupport.getLayoutId(viewType));
    }
}
