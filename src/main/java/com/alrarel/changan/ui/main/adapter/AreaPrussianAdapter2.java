package com.alrarel.changan.ui.main.adapter;

import android.content.Context;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.PrussianEntitiy;

import java.util.List;

/**
 * Same binding as AreaPrussianAdapter: each bind re-reads the follow state from
 * AppConstant.attentionInfos by tenantID.
 */
public class AreaPrussianAdapter2 extends CommonRecycleViewAdapter<PrussianEntitiy> {
    private OnItemClickListener mOnItemClickListener;
    private boolean isAttention;

    /**
     * The listener must be set before any click reaches this row.
     */
    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public AreaPrussianAdapter2(Context context, int layoutId, List<PrussianEntitiy> mDatass) {
        super(context, layoutId, mDatass);
    }

    @Override
    public void convert(final ViewHolderHelper helper, final PrussianEntitiy entitiy) {
        helper.setImageRoundUrl(R.id.img_logo, entitiy.icon);
        helper.setText(R.id.tv_tenant_name, entitiy.tenantName);
        helper.setText(R.id.tv_dept_name, entitiy.depName);
        // The follow state is stored on the entity so the click passes the state on screen. Every
        // field is set in both branches so recycled rows carry no stale style.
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
                // getAdapterPosition is taken when clicked, not when bound. It is NO_POSITION (-1)
                // if the row is mid-removal.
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
