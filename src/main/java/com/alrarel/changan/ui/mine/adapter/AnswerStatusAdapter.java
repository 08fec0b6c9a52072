/*
 * Binds each answer-status record to one row: its creation time formatted by TimeUtil.getTime, its
 * score followed by 分, and the time spent followed by S. MyAnswerAdapter builds one of these for
 * each answer entry, over that entry's results list.
 */
package com.alrarel.changan.ui.mine.adapter;

import android.content.Context;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alrarel.changan.R;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.utils.TimeUtil;

import java.util.List;

public class AnswerStatusAdapter extends CommonRecycleViewAdapter<RulesEntity.AnswerStatus> {
    public AnswerStatusAdapter(Context context, int layoutId, List<RulesEntity.AnswerStatus> mDatass) {
        super(context, layoutId, mDatass);
    }

    @Override
    public void convert(ViewHolderHelper helper, RulesEntity.AnswerStatus answerStatus) {
        helper.setText(R.id.tv_date, TimeUtil.getTime(answerStatus.tscreate));
        helper.setText(R.id.tv_score, answerStatus.score + "分");
        helper.setText(R.id.tv_answer_time, answerStatus.spendTime + "S");
    }
}
