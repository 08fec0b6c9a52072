/*
 * Fills each list row from an AttentionInfo: round logo, tenant name, department, member count and
 * a follow button. The button's text, colour and background depend on whether the item's tenantID
 * is in the shared AppConstant.attentionInfos collection. convert writes that answer back into the
 * item's isAttention field. Row taps and follow-button taps go to the OnItemClickListener passed
 * to setOnItemListener, which must be set before the user taps a row.
 */
package com.alrarel.changan.ui.attention.adapter;

import android.content.Context;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.ui.attention.model.AttentionInfo;

import java.util.List;

public class AttentionMainAdapter extends CommonRecycleViewAdapter<AttentionInfo> {
    private OnItemClickListener mOnItemClickListener;
    private boolean isAttention;

    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public AttentionMainAdapter(Context context, int layoutId, List<AttentionInfo> datas) {
        super(context, layoutId, datas);
    }

    public AttentionMainAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(final ViewHolderHelper helper, final AttentionInfo attentionInfo) {
        helper.setImageRoundUrl(R.id.img_logo, attentionInfo.icon);
        helper.setText(R.id.tv_official_name, attentionInfo.tenantName);
        helper.setText(R.id.tv_area, attentionInfo.depName);
        // The count is joined to a fixed text suffix, so a memberNum of 12 shows as 12 followed by
        // that suffix.
        helper.setText(R.id.tv_attention_number, attentionInfo.memberNum + "人关注");
        // Follow state is recomputed from the shared collection on every bind rather than read
        // from the item. After a caller adds or removes a tenant ID and notifies the adapter, the
        // rebind redraws the button, and the item's isAttention then holds what the follow tap
        // reports.
        if (AppConstant.attentionInfos.contains(attentionInfo.tenantID)) {
            attentionInfo.isAttention = true;
            helper.setText(R.id.tv_attention_name, mContext.getString(R.string.already_care));
            helper.setTextColor(R.id.tv_attention_name, mContext.getResources().getColor(R.color.main_color));
            helper.setBackgroundRes(R.id.tv_attention_name, R.drawable.gray_radius);
        } else {
            attentionInfo.isAttention = false;
            helper.setText(R.id.tv_attention_name, mContext.getString(R.string.care));
            helper.setTextColor(R.id.tv_attention_name, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_attention_name, R.drawable.red_radius);
        }

        // A row tap reports only the tenant ID; the follow button below also reports the displayed
        // state and a position.
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, attentionInfo.tenantID);
            }
        });
        // The position is read when the tap happens, not at bind time, so it follows later moves;
        // adapter position 2 gives item index 0.
        helper.setOnClickListener(R.id.tv_attention_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the recycler view places two header rows before the items
                mOnItemClickListener.onItemAttentionClick(v, attentionInfo.tenantID, attentionInfo.isAttention, helper.getAdapterPosition() - 2);
            }
        });
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    /**
     * Callbacks the hosting screen implements: one for the whole row, one for the follow button
     * carrying the state shown before the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, String tenantID);

        void onItemAttentionClick(View v, String tenantID, boolean isAttention, int position);
    }
}
