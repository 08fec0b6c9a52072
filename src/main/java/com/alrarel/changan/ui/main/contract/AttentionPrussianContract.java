/*
 * Declares the MVP roles for loading AttentionInfo items by tag and for loading the list of
 * TenantTags. getSingleTagsInfo takes its request parameters as a SortedMap, whose entries are
 * kept in key order, plus a page number. getTenantTags takes no arguments, and each result goes to
 * its same-named return method on the view.
 */
package com.alrarel.changan.ui.main.contract;

import com.alrarel.changan.bean.TenantTags;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;
import java.util.SortedMap;

import rx.Observable;

public interface AttentionPrussianContract {
    interface Model extends BaseModel {

        Observable<List<AttentionInfo>> getSingleTagsInfo(SortedMap<String, String> params, int page);

        Observable<List<TenantTags>> getTenantTags();
    }

    interface View extends BaseView {
        void returnSingleTagsInfo(List<AttentionInfo> result);
        void returnTenantTags(List<TenantTags> result);

    }

    abstract class Presenter extends BasePresenter<AttentionPrussianContract.View, AttentionPrussianContract.Model> {
        /**
         * 获取单个订阅标签名：
         */
        public abstract void getSingleTagsInfo(SortedMap<String, String> params, int page);

        public abstract void getTenantTags();
    }

}
