/*
 * Shows FAQ entries one per row, putting each FaqEntity's title in the question view and its
 * content in the answer view. Only the first constructor supplies the item list up front.
 */
package com.alrarel.changan.ui.mine.adapter;

import android.content.Context;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alrarel.changan.R;
import com.alrarel.changan.bean.FaqEntity;

import java.util.List;

public class FaqListAdapter extends CommonRecycleViewAdapter<FaqEntity> {

    public FaqListAdapter(Context context, int layoutId, List<FaqEntity> mDatass) {
        super(context, layoutId, mDatass);
    }

    public FaqListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, FaqEntity faqEntity) {
        helper.setText(R.id.tv_question, faqEntity.title);
        helper.setText(R.id.tv_answer, faqEntity.content);
    }
}
