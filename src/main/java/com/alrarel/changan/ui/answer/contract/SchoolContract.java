/*
 * Groups the school-picking screen's layers: a paged school list that can be narrowed by a key,
 * and a keyword search. The model returns each as an rx Observable of SchoolEntity lists for the
 * view.
 */
package com.alrarel.changan.ui.answer.contract;

import com.alrarel.changan.bean.SchoolEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface SchoolContract {

    /**
     * Paging values are passed as Strings, because they go straight into the string parameter map
     * of the request.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        // 获取学校列表
        public abstract void getSchool(String pageIndex, String pageSize, String key);

        // 搜索学校
        public abstract void searchSchool(String key);
    }

    // model层
    interface Model extends BaseModel {
        // 获取学校列表
        Observable<List<SchoolEntity>> getSchool(String pageIndex, String pageSize, String key);

        // 搜索学校
        Observable<List<SchoolEntity>> searchSchool(String key);
    }

    // view层
    interface View extends BaseView {
        void returnSchoolInfos(List<SchoolEntity> datas);

        void returnSchoolRespose(List<SchoolEntity> schoolEntities);
    }

}
