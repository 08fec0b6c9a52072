/*
 * Lists tenants with their icon, tenant name and department, plus a follow button whose state
 * depends on whether the tenant ID is in the shared AppConstant.attentionInfos. Each bind writes
 * that state back onto the entity with setAttention, and a tap on the button reports the state
 * together with the tenant ID and the row's adapter position. A tap on the row reports only the
 * tenant ID. Both taps go to the listener given to setOnItemListener, which must be set before any
 * tap.
 */
package com.alrarel.changan.ui.main.adapter;

import android.content.Context;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.PrussianEntitiy;

import java.util.List;

public class AreaPrussianAdapter extends CommonRecycleViewAdapter<PrussianEntitiy> {
    private OnItemClickListener mOnItemClickListener;
    private boolean isAttention;

    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public AreaPrussianAdapter(Context context, int layoutId, List<PrussianEntitiy> mDatass) {
        super(context, layoutId, mDatass);
    }

    @Override
    public void convert(final ViewHolderHelper helper, final PrussianEntitiy entitiy) {
        helper.setImageRoundUrl(R.id.img_logo, entitiy.icon);
        helper.setText(R.id.tv_tenant_name, entitiy.tenantName);
        helper.setText(R.id.tv_dept_name, entitiy.depName);
        // The state is recomputed from attentionInfos on every bind, so once the caller updates
        // that collection and the row is bound again, the label, color and background switch
        // together.
        if (AppConstant.attentionInfos.contains(entitiy.tenantID)) {
            entitiy.setAttention(true);
            helper.setText(R.id.tv_attention_name, mContext.getString(R.string.already_care));
            helper.setTextColor(R.id.tv_attention_name, mContext.getResources().getColor(R.color.main_color));
            helper.setBackgroundRes(R.id.tv_attention_name, R.drawable.gray_radius);
        } else {
            entitiy.setAttention(false);
            helper.setText(R.id.tv_attention_name, mContext.getString(R.string.care));
            helper.setTextColor(R.id.tv_attention_name, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_attention_name, R.drawable.red_radius);
        }
        //关注
        helper.setOnClickListener(R.id.tv_attention_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time rather than at bind time, so it reflects
                // the row's position at that moment.
                mOnItemClickListener.onItemAttentionClick(v, entitiy.tenantID, entitiy.isAttention(), helper.getAdapterPosition());
            }
        });
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, entitiy.tenantID);
            }
        });
    }


    public interface OnItemClickListener {
        void onItemAttentionClick(View v, String tenantId, boolean isAttention, int position);

        void onItemClick(View v, String tenantId);
    }
}
