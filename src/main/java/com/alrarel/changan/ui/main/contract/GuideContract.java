/*
 * Declares the MVP roles for loading guide pages: guideRequest on the presenter, getGuideList on
 * the model returning an Observable list of GuideEntity, and returnGuide on the view to receive
 * that list.
 */
package com.alrarel.changan.ui.main.contract;

import com.alrarel.changan.bean.GuideEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface GuideContract {
  interface Model extends BaseModel{

    Observable<List<GuideEntity>> getGuideList();
  }
  interface View extends BaseView  {

    void returnGuide( List<GuideEntity> result);

  }

  abstract class Presenter extends BasePresenter<GuideContract.View, GuideContract.Model> {
    /**
     * 获得引导页数据
     */
    public abstract void  guideRequest();


  }

}
