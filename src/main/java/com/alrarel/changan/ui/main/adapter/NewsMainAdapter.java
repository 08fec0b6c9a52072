/*
 * A raw-typed multi-item adapter whose binding methods have empty bodies. onBindViewHolder does
 * not call super, so the base class's binding does not run when RecyclerView binds a row, and rows
 * show only their inflated layouts.
 */
package com.alrarel.changan.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class NewsMainAdapter extends MultiItemRecycleViewAdapter {

    public NewsMainAdapter(Context context, List datas, MultiItemTypeSupport multiItemTypeSupport) {
        super(context, datas, multiItemTypeSupport);
    }

    @Override
    public void convert(ViewHolderHelper helper, Object o) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
