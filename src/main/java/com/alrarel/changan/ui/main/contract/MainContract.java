/*
 * Declares the MVP roles for the main screen: area and district lists, existing subscriptions as
 * AttentionInfo items, and a version check that yields a VersionEntity. Presenter requests pair
 * with model calls and view callbacks of matching type. For example, getVersionDataRequest pairs
 * with checkVersion and returnVersion, and lodeAlreayAttentionRequest pairs with
 * loadAlreadyAttentions and returnAlreadyAttentions.
 */
package com.alrarel.changan.ui.main.contract;

import android.content.Context;

import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.bean.VersionEntity;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface MainContract {
    interface Model extends BaseModel {


        Observable<List<AreaLocationTable>> getAreaList();
        /**
         * Takes only a Context; unlike the AreaLocationContract version, it has no cityID
         * parameter.
         */
        Observable<List<AreaLocationTable>> getDistrictList(Context mContext);
        //加载我的订阅
        Observable<List<AttentionInfo>> loadAlreadyAttentions();
        //检测更新
        Observable<VersionEntity> checkVersion();
    }

    interface View extends BaseView {
        void returnAreaLocation(List<AreaLocationTable> result);
        void returnDistrictList(List<AreaLocationTable> result);
        //已经订阅数据
        void returnAlreadyAttentions(List<AttentionInfo> result);
        //检测更新
        void returnVersion(VersionEntity result);
    }

    abstract class Presenter extends BasePresenter<MainContract.View, MainContract.Model> {
        /**
         * 地区选择
         */
        public abstract void areaListRequest();
        public abstract void districtListRequest(Context mContext);
        public abstract void lodeAlreayAttentionRequest();
        public abstract void getVersionDataRequest();
    }

}
