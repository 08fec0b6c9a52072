/*
 * Shows MessageInfo items as question and answer rows: title goes into tv_question and content
 * into tv_answer. The two-argument constructor passes no data list to the base class.
 */
package com.alrarel.changan.ui.main.adapter;

import android.content.Context;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alrarel.changan.R;
import com.alrarel.changan.ui.main.model.MessageInfo;

import java.util.List;

public class MessageListAdapter extends CommonRecycleViewAdapter<MessageInfo> {

    public MessageListAdapter(Context context, int layoutId, List<MessageInfo> mDatass) {
        super(context, layoutId, mDatass);
    }

    public MessageListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, MessageInfo messageInfo) {
        // Binds only the two text fields; the row's other views stay as the layout defines them.
        helper.setText(R.id.tv_question, messageInfo.title);
        helper.setText(R.id.tv_answer, messageInfo.content);
    }
}
