/*
 * Declares the MVP roles for keyword search, which yields two lists per keyword: AttentionInfo
 * items through getSearchWordListData and AttentionListEntity items through
 * getInformationListData. Each list is sent to its own view callback. A tenant subscription call
 * is also included, and it reports through the payload-free returnSuccess.
 */
package com.alrarel.changan.ui.main.contract;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface SearchWordContract {
    interface Model extends BaseModel {

        Observable<List<AttentionInfo>> getSearchWordListData(String keyword);

        Observable<List<AttentionListEntity>> getInformationListData(String keyword);

        /**
         * Takes tenantID before type, the reverse of addtenant in AttentionContract and
         * AreaPageContract, so check the argument order when moving calls between them.
         */
        Observable addtenant(String tenantID, String type);
    }

    interface View extends BaseView {
        void returnSearchWordListData(List<AttentionInfo> result);

        void returnInformationListData(List<AttentionListEntity> result);

        void returnSuccess();
    }

    abstract class Presenter extends BasePresenter<SearchWordContract.View, SearchWordContract.Model> {
        /**
         * 获取搜索关键词数据
         */
        public abstract void getSearchWordListDataRequest(String keyword);

        /**
         * 获取搜索关键词下的资讯数据
         */
        public abstract void getInformationListDataRequest(String keyword);
        /**
         * 添加订阅
         */
        public abstract void addtenant(String tenantID, String type);

    }

}
