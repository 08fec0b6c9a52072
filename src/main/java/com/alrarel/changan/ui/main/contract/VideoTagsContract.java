/*
 * Declares the MVP roles for loading video tags: getVideoTagsListRequest on the presenter, and
 * getVideoTagsListData on the model, which yields an Observable list of TenantTags, the same
 * element type that AttentionPrussianContract uses. The list is delivered to
 * returnVideoTagsListData on the view.
 */
package com.alrarel.changan.ui.main.contract;

import com.alrarel.changan.bean.TenantTags;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface VideoTagsContract {
    interface Model extends BaseModel {

        Observable<List<TenantTags>> getVideoTagsListData();

    }

    interface View extends BaseView {
       void returnVideoTagsListData(List<TenantTags> result);
    }

    abstract class Presenter extends BasePresenter<VideoTagsContract.View, VideoTagsContract.Model> {
        /**
         * 获取数据
         */
        public abstract void getVideoTagsListRequest();

    }

}
