/*
 * Contract for one tenant's paged article list. The Presenter's single request takes a context,
 * start page and tenant ID, the Model method takes the same three arguments and returns an
 * Observable, and the View receives the resulting list.
 */
package com.alrarel.changan.ui.attention.contract;

import android.content.Context;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface DynamicContract {
    interface View extends BaseView {
        void returnArticleListData(List<AttentionListEntity> attentionListEntityList);
    }

    interface Model extends BaseModel {
        Observable<List<AttentionListEntity>> getArticleListData(Context context, int mStartPage, String tenantID);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getArticleListDataRequest(Context context, int mStartPage, String tenantID);
    }
}
