/*
 * Declares the model, view and presenter roles for a paged list of AttentionInfo items, plus an
 * add call that takes a tenant ID and a type. BasePresenter is typed on this View and Model, so a
 * presenter reaches both through those two type parameters.
 */
package com.alrarel.changan.ui.mine.contract;

import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface AttentionMyContract {
    interface Model extends BaseModel {
        Observable<List<AttentionInfo>> loadAlreadyAttentions(int page);

        /**
         * Returns a raw Observable with no element type, and the View's matching callback,
         * returnSuccess, takes no arguments.
         */
        Observable addtenant(String tenantID, String type);

    }

    interface View extends BaseView {
        void returnAlreadyAttentions(List<AttentionInfo> datas);

        void returnSuccess();

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void lodeAlreayAttentionRequest(int page);

        public abstract void addtenant(String tenantID, String type);

    }
}
