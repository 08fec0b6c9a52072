/*
 * Declares the model, view and presenter roles for area lookups, each returning a list of
 * AreaLocationTable. Requests pair by name with a model call and a view callback: areaListRequest
 * with getAreaList and returnAreaLocation, and districtListRequest with getDistrictList and
 * returnDistrictList.
 */
package com.alrarel.changan.ui.main.contract;

import android.content.Context;

import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface AreaLocationContract {
  interface Model extends BaseModel{

    Observable<List<AreaLocationTable>> getAreaList();

    /**
     * Unlike getAreaList, this needs a Context and a cityID to look up.
     */
    Observable<List<AreaLocationTable>> getDistrictList(Context mContext,String cityID);
  }
  interface View extends BaseView  {

    void returnAreaLocation( List<AreaLocationTable> result);

    void returnDistrictList( List<AreaLocationTable> result);

  }

  abstract class Presenter extends BasePresenter<AreaLocationContract.View, AreaLocationContract.Model> {
    public abstract void  areaListRequest();

    /**
     * Takes the same Context and cityID parameters that Model.getDistrictList takes.
     */
    public abstract void  districtListRequest(Context mContext,String cityID);


  }

}
