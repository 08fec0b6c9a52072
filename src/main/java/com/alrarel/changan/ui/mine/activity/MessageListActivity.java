/*
 * Shows the member's messages in one vertical list backed by MessageListAdapter. initView builds
 * the list and asks the presenter for the messages. The presenter answers through returnMessages,
 * which replaces every row at once, and failures reach the member only as a short toast from
 * showErrorTip.
 */
package com.alrarel.changan.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrarel.changan.R;
import com.alrarel.changan.ui.main.adapter.MessageListAdapter;
import com.alrarel.changan.ui.main.contract.MessageListContract;
import com.alrarel.changan.ui.main.model.MessageInfo;
import com.alrarel.changan.ui.main.model.MessageModel;
import com.alrarel.changan.ui.main.presenter.MessageListPresenter;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.commonutils.ToastUitl;

import java.util.List;

/**
 * 我的消息: the member's messages, all in one list.
 */
public class MessageListActivity extends BaseActivity<MessageListPresenter, MessageModel> implements MessageListContract.View {
    @Bind(R.id.rv_message)
    RecyclerView rvMessage;
    private MessageListAdapter messageListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Each message row reuses the item_faq layout.
        messageListAdapter = new MessageListAdapter(this, R.layout.item_faq);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(messageListAdapter);
        // The request goes out only after the adapter exists, because returnMessages writes
        // straight into it.
        mPresenter.lodeMessageRequest();
    }

    @Override
    public void returnMessages(List<MessageInfo> result) {
        // A null result leaves the rows already on screen untouched.
        if (result != null) {
            messageListAdapter.replaceAll(result);
        }
    }

    @OnClick(R.id.iv_back)
    public void close() {
        finish();
    }

    /**
     * This page shows no loading indicator, so both loading callbacks are left empty.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
