/*
 * Declares the MVP roles for the news channel screen: the mine and more channel lists, plus area
 * and district lists. Presenter requests pair with model calls by type, lodeMineChannelsRequest
 * with lodeMineNewsChannels and lodeChannelsRequest with lodeMoreNewsChannels. Each of these
 * delivers a ChannelNameEntity list to its own view callback.
 */
package com.alrarel.changan.ui.main.contract;

import android.content.Context;

import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.bean.ChannelNameEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface NewsMainContract {
    interface Model extends BaseModel {

        Observable<List<ChannelNameEntity>> lodeMineNewsChannels();

        Observable<List<ChannelNameEntity>> lodeMoreNewsChannels();

        Observable<List<AreaLocationTable>> getAreaList();
        /**
         * Takes only a Context, the same signature as in MainContract.
         */
        Observable<List<AreaLocationTable>> getDistrictList(Context mContext);

    }

    interface View extends BaseView {

        /**
         * Only this callback carries a needUpdate flag alongside the list; returnMoreNewsChannels
         * receives the list alone.
         */
        void returnMineNewsChannels(List<ChannelNameEntity> result,boolean needUpdate);

        void returnMoreNewsChannels(List<ChannelNameEntity> result);

        void returnAreaLocation(List<AreaLocationTable> result);
        void returnDistrictList(List<AreaLocationTable> result);


    }

    abstract class Presenter extends BasePresenter<NewsMainContract.View, NewsMainContract.Model> {
        /**
         * 获取我的频道
         */
        public abstract void lodeMineChannelsRequest();

        /**
         * 获取更多频道
         */
        public abstract void lodeChannelsRequest();

        /**
         * 地区选择
         */
        public abstract void areaListRequest();
        public abstract void districtListRequest(Context mContext);
    }

}
