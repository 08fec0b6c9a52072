/*
 * Defines the roles for two paged lists of AttentionListEntity, one for history and one for
 * collections. Each list has its own model call, presenter request and view callback.
 */
package com.alrarel.changan.ui.mine.contract;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface HisOrCollContract {
    interface Model extends BaseModel {
        /**
         * Both model calls return the same element type, so the view can tell the two lists apart
         * only by which callback receives the data.
         */
        Observable<List<AttentionListEntity>> getHistoryInfo(int page);

        Observable<List<AttentionListEntity>> getCollectionInfo(int page);
    }

    interface View extends BaseView {
        void returnHistoryListData(List<AttentionListEntity> historyListEntityList);

        void returnCollectionListData(List<AttentionListEntity> collectionListEntityList);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getHistoryListDataRequest(int page);

        public abstract void getCollectionListDataRequest(int page);
    }
}
