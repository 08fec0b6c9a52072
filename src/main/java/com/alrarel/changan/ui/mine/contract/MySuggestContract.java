/*
 * Defines the roles for loading one page of SuggestEntity items into a view that receives each
 * page as a list.
 */
package com.alrarel.changan.ui.mine.contract;

import com.alrarel.changan.bean.SuggestEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface MySuggestContract {
    interface Model extends BaseModel {
        /**
         * MySuggestFragment starts at page 1 and adds one to page after each non-null reply.
         */
        Observable<List<SuggestEntity>> getSuggestList(int page);

    }

    interface View extends BaseView {
        void returnSuggestList(List<SuggestEntity> suggestEntityList);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getSuggestListData(int page);

    }
}
