/*
 * Binds TopiclistEntity items to RecyclerView rows through the CommonRecycleViewAdapter base. Each
 * row shows an image, the title, the view count, the tenant name and a formatted creation time. A
 * click on a row's root view goes, with that row's entity, to the one listener set from outside.
 */
package com.alrarel.changan.ui.news.adapter;

import android.content.Context;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alrarel.changan.R;
import com.alrarel.changan.bean.TopiclistEntity;
import com.alrarel.changan.utils.TimeUtil;

import java.util.List;

public class TopicListAdapter extends CommonRecycleViewAdapter<TopiclistEntity> {

    /**
     * The only click target for every row, and setOnItemListener replaces any earlier one. The row
     * click handler calls it without a null check, so it must be set before any row can be
     * clicked.
     */
    private OnItemClickListener mOnItemClickListener;

    public TopicListAdapter(Context context, int layoutId, List<TopiclistEntity> mDatass) {
        super(context, layoutId, mDatass);
    }

    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, TopiclistEntity topiclistEntity);
    }

    @Override
    public void convert(ViewHolderHelper helper, final TopiclistEntity topiclistEntity) {
        helper.setImageUrl(R.id.news_summary_photo_iv_left, topiclistEntity.icon);
        helper.setText(R.id.news_summary_title_tv, topiclistEntity.title);
        helper.setText(R.id.tv_view_number, topiclistEntity.viewNum);
        helper.setText(R.id.tv_dept, topiclistEntity.tenantName);
        // tscreate is not shown raw; it goes through TimeUtil.compeleFormatTime first.
        helper.setText(R.id.tv_time, TimeUtil.compeleFormatTime(topiclistEntity.tscreate));
        // The entity is final and captured by the handler, so each row's click reports the entity
        // that row was bound with.
        helper.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, topiclistEntity);
            }
        });
    }
}
