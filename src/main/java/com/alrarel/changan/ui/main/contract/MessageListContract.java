package com.alrarel.changan.ui.main.contract;

import com.alrarel.changan.ui.main.model.MessageInfo;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * MVP contract for the message list. All messages load in one call with no paging.
 */
public interface MessageListContract {
    interface Model extends BaseModel {

        Observable<List<MessageInfo>> loadMessages();

    }

    interface View extends BaseView {
        void returnMessages(List<MessageInfo> result);
    }

    abstract class Presenter extends BasePresenter<MessageListContract.View, MessageListContract.Model> {
        /**
         * 加载数据
         */
        public abstract void lodeMessageRequest();
    }

}
