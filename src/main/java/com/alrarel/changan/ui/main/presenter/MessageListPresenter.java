package com.alrarel.changan.ui.main.presenter;

import com.alrarel.changan.ui.main.contract.MessageListContract;
import com.alrarel.changan.ui.main.model.MessageInfo;

import java.util.List;

import rx.functions.Action1;

public class MessageListPresenter extends MessageListContract.Presenter {

    @Override
    public void lodeMessageRequest() {
        mRxManager.add(mModel.loadMessages().subscribe(new Action1<List<MessageInfo>>() {
            @Override
            public void call(List<MessageInfo> result) {
                mView.returnMessages(result);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                mView.showErrorTip(e.getMessage());
            }
        }));
    }
}
