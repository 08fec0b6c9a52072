/*
 * Defines the roles for loading one page of FaqEntity items filtered by a type string, with a
 * single view callback that receives the page.
 */
package com.alrarel.changan.ui.mine.contract;

import com.alrarel.changan.bean.FaqEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface FaqContract {
    interface Model extends BaseModel {
        /**
         * The fragments here pass "1" or "2" as type and start page at 1.
         */
        Observable<List<FaqEntity>> getFaqList(String type,int page);

    }

    interface View extends BaseView {
        void returnFaqListData(List<FaqEntity> faqEntityList);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getFaqListDataRequest(String type,int page);
    }
}
