/*
 * Requests region lists and submits a student's details. getCityList signs its four region
 * parameters without a token, while addStudent copies ten StudentQuest fields plus the stored
 * token into a sorted map before signing. Both build the second map with getVerDevice and call the
 * NORMAL host, and only getCityList passes its response through mFunc.
 */
package com.alrarel.changan.ui.answer.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.bean.CityEntity;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.changan.ui.answer.contract.PersonalInfoContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.basebean.BaseRespose;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class PersonalInfoModel implements PersonalInfoContract.Model {

    @Override
    public Observable<List<CityEntity>> getCityList(String type, String provinceID, String cityID, String districtID) {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        // All four arguments go in as given; TreeMap accepts null values, so a null ID stays as a
        // null entry and is passed to apiSign.
        paramsMap.put("type", type);
        paramsMap.put("provinceID", provinceID);
        paramsMap.put("cityID", cityID);
        paramsMap.put("districtID", districtID);
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getCityList(map, paramsMap)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose> addStudent(StudentQuest entity) {
        // The ten student fields and the token make eleven keys; TreeMap sorts them, so the order
        // they are put in has no effect on the map handed to apiSign.
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("classes", entity.getClasses());
        paramsMap.put("provinceID", entity.getProvinceID());
        paramsMap.put("cityID", entity.getCityID());
        paramsMap.put("districtID", entity.getDistrictID());
        paramsMap.put("degree", entity.getDegree());
        paramsMap.put("grade", entity.getGrade());
        paramsMap.put("phone", entity.getPhone());
        paramsMap.put("schoolID", entity.getSchoolID());
        paramsMap.put("trueName", entity.getTrueName());
        paramsMap.put("address", entity.getAddress());
        // The token is added last but is signed together with the others, and an empty default is
        // used when none is stored.
        String token = (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", "");
        paramsMap.put("token", token);
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        // There is no mFunc step here: subscribers receive the API's BaseRespose itself, matching
        // the type the contract declares for returnStudentRespose.
        return Api.getDefault(HostType.NORMAL).addStudent(map, paramsMap)
                .compose(RxSchedulers.io_main());
    }


}
