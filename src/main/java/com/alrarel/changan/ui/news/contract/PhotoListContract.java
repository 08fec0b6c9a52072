/*
 * Declares the contract for a paged photo list. The presenter request and the model call both take
 * page and pageSize, the model emits a list of PhotoGirl, and the View receives it through
 * returnPhotosListData.
 */
package com.alrarel.changan.ui.news.contract;

import com.alrarel.changan.bean.PhotoGirl;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * Description:图集列表
 */
public interface PhotoListContract {

    interface View extends BaseView {
        void returnPhotosListData(List<PhotoGirl> infoTypes);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract public void getPhotosListDataRequest(int page, int pageSize);
    }

    interface Model extends BaseModel {
        Observable<List<PhotoGirl>> getPhotosListData(int page, int pageSize);
    }
}
