/*
 * Loads the message list from the model, with no arguments, and hands it to the view's
 * returnMessages. The subscription is kept in mRxManager, and errors fall to RxSubscriber.
 */
package com.alrarel.changan.ui.main.presenter;

import com.alrarel.changan.ui.main.contract.MessageListContract;
import com.alrarel.changan.ui.main.model.MessageInfo;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

public class MessageListPresenter extends MessageListContract.Presenter {

    @Override
    public void lodeMessageRequest() {
        mRxManager.add(mModel.loadMessages().subscribe(new RxSubscriber<List<MessageInfo>>(mView) {
            @Override
            public void onNext(List<MessageInfo> result) {
                mView.returnMessages(result);
            }
        }));
    }
}
