package com.alrarel.changan.ui.answer.presenter;

import com.alrarel.changan.bean.CityEntity;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.changan.ui.answer.contract.PersonalInfoContract;
import com.alrarel.common.basebean.BaseRespose;

import java.util.List;

import rx.functions.Action1;

public class PersonlInfoPresenter extends PersonalInfoContract.Presenter {

    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            mView.showErrorTip(e.getMessage());
        }
    };

    @Override
    public void getCityList(String type, String provinceID, String cityID, String districtID) {
        final String listType = type;
        mRxManager.add(mModel.getCityList(type, provinceID, cityID, districtID).subscribe(new Action1<List<CityEntity>>() {
            @Override
            public void call(List<CityEntity> datas) {
                mView.returnCityInfo(datas, listType);
            }
        }, onError));
    }

    @Override
    public void addStudent(StudentQuest entity) {
        mRxManager.add(mModel.addStudent(entity).subscribe(new Action1<BaseRespose>() {
            @Override
            public void call(BaseRespose respose) {
                mView.returnStudentRespose(respose);
            }
        }, onError));
    }
}
