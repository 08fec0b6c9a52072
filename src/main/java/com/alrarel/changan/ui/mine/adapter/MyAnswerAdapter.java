/*
 * Lists the user's answer activities, one row per RulesEntity. Each bind builds a vertical nested
 * list of that entry's answer records with AnswerStatusAdapter, shows the cover, the remaining
 * count and a status label, and makes the row open ActivityRulesActivity for that entry.
 */
package com.alrarel.changan.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alrarel.changan.R;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.ui.answer.activity.ActivityRulesActivity;

import java.util.List;

public class MyAnswerAdapter extends CommonRecycleViewAdapter<RulesEntity> {
    /**
     * Kept from the constructor for the nested adapter, its layout manager, the status strings and
     * the click intent.
     */
    private Context mContext;

    public MyAnswerAdapter(Context context, int layoutId, List<RulesEntity> mDatass) {
        super(context, layoutId, mDatass);
        this.mContext = context;
    }

    public MyAnswerAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolderHelper helper, final RulesEntity info) {
        // A new nested adapter and layout manager are created on every bind, so a recycled row
        // always shows the current entry's results.
        AnswerStatusAdapter answerStatusAdapter = new AnswerStatusAdapter(mContext,
                R.layout.item_answer_number, info.results);
        RecyclerView rvAnswerStatus = (RecyclerView) helper.getConvertView().findViewById(R.id.rv_answer_status);
        LinearLayout llAnswer = (LinearLayout) helper.getConvertView().findViewById(R.id.ll_answer);
        llAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityRulesActivity.class);
                // The entry travels in the intent under the key rulesEntity.
                intent.putExtra("rulesEntity", info);
                mContext.startActivity(intent);
            }
        });
        rvAnswerStatus.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvAnswerStatus.setAdapter(answerStatusAdapter);
        helper.setImageUrl(R.id.iv_answer, info.getCover());
        helper.setText(R.id.tv_number, info.restNum);
        // STATUS must be non-null. "1" shows the starting text and "2" shows the end text; any
        // other value sets no status text.
        if (info.STATUS.equals("1")) {
            //开始
            helper.setText(R.id.tv_status, mContext.getString(R.string.starting));
        } else if (info.STATUS.equals("2")) {
            //结束
            helper.setText(R.id.tv_status, mContext.getString(R.string.end));
        }
        // restNum must be non-null. The remaining-count block is hidden only when restNum is
        // exactly "0".
        if (!info.restNum.equals("0")) {
            helper.setVisible(R.id.rl_number, true);
        } else {
            helper.setVisible(R.id.rl_number, false);
        }
    }
}
