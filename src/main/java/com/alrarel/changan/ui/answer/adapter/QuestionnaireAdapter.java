/*
 * Shows one question's answer choices in a list view. upDataList swaps in the choices and redraws,
 * and getView fills one row per choice and marks it selected from its isClick flag. It hands a
 * tapped row's view, choice and position to the listener. The adapter never changes isClick
 * itself, so the listener must update the flags and call upDataList or notifyDataSetChanged for
 * the mark to move.
 */
package com.alrarel.changan.ui.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.bean.AnswerItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of one question; the chosen one (isClick) is marked. A tap on a choice passes it
 * and its position to the listener.
 */
public class QuestionnaireAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so getCount is 0 before upDataList; the list passed later is stored as is, so
     * the caller's later edits to it show on the next redraw.
     */
    private List<AnswerItemEntity> mDatas = new ArrayList<>();
    /**
     * Must be set before any row can be tapped, since the click handler calls it without a null
     * check.
     */
    private OnItemClickListener mOnItemClickListener;

    public QuestionnaireAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemListener(OnItemClickListener onItemListener) {
        mOnItemClickListener = onItemListener;
    }

    public void upDataList(List<AnswerItemEntity> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public AnswerItemEntity getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list view offers one; item_questionnaire is inflated
        // only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_questionnaire, parent, false);
        }
        final AnswerItemEntity item = mDatas.get(position);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
        tvContent.setText(item.getItemName());
        // The selected state drives the row's selected look, so only choices whose isClick is true
        // appear marked.
        tvContent.setSelected(item.isClick());
        // A new listener is set on every bind, so a recycled row reports its current choice and
        // position, not those of the row it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, item, position);
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, AnswerItemEntity itemEntity, int position);
    }
}
