/*
 * Loads region lists and saves the student's details for the personal-info form. getCityList
 * passes the type and the province, city and district ids to the model and returns the list
 * together with that same type. addStudent sends the StudentQuest and forwards the BaseRespose to
 * returnStudentRespose.
 */
package com.alrarel.changan.ui.answer.presenter;

import com.alrarel.changan.bean.CityEntity;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.changan.ui.answer.contract.PersonalInfoContract;
import com.alrarel.common.basebean.BaseRespose;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

public class PersonlInfoPresenter extends PersonalInfoContract.Presenter {

    @Override
    public void getCityList(String type, String provinceID, String cityID, String districtID) {
        mRxManager.add(mModel.getCityList(type, provinceID, cityID, districtID).subscribe(new RxSubscriber<List<CityEntity>>(mView) {
            @Override
            public void onNext(List<CityEntity> datas) {
                // type is captured from the call, so each result stays paired with the request
                // that asked for it even when several calls overlap.
                mView.returnCityInfo(datas, type);
            }
        }));
    }

    @Override
    public void addStudent(StudentQuest entity) {
        mRxManager.add(mModel.addStudent(entity).subscribe(new RxSubscriber<BaseRespose>(mView) {
            @Override
            public void onNext(BaseRespose respose) {
                mView.returnStudentRespose(respose);
            }
        }));
    }
}
