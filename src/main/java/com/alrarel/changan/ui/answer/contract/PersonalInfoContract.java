/*
 * Groups the personal-info screen's layers. The presenter asks the model for region lists and
 * submits a StudentQuest, the model answers each with an rx Observable, and the view gets the
 * results through returnCityInfo and returnStudentRespose.
 */
package com.alrarel.changan.ui.answer.contract;

import com.alrarel.changan.bean.CityEntity;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;
import com.alrarel.common.basebean.BaseRespose;

import java.util.List;

import rx.Observable;

public interface PersonalInfoContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        // 获取城市列表
        public abstract void getCityList(String type, String provinceID, String cityID, String districtID);

        // 添加学生信息
        public abstract void addStudent(StudentQuest entity);
    }

    // model层
    interface Model extends BaseModel {
        // 获取城市列表
        Observable<List<CityEntity>> getCityList(String type, String provinceID, String cityID, String districtID);

        // 添加学生信息
        Observable<BaseRespose> addStudent(StudentQuest entity);
    }

    // view层
    interface View extends BaseView {
        /**
         * The type requested from getCityList comes back with the list, so a single view method
         * can tell which of several requested lists has arrived.
         */
        void returnCityInfo(List<CityEntity> datas, String type);

        void returnStudentRespose(BaseRespose studentRespose);
    }

}
