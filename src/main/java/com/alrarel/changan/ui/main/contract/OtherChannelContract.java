/*
 * Declares the MVP roles for a paged article list in one channel. The presenter's
 * getArticleListDataRequest takes the same Context, channelId and page index as the model's
 * getArticleListData, and the resulting AttentionListEntity list reaches the view through
 * returnArticleListData.
 */
package com.alrarel.changan.ui.main.contract;

import android.content.Context;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface OtherChannelContract {
    interface Model extends BaseModel {
        Observable<List<AttentionListEntity>> getArticleListData( Context mContext, String channelId, int pageIndex);
    }

    interface View extends BaseView {
       void returnArticleListData(List<AttentionListEntity> result);
    }

    abstract class Presenter extends BasePresenter<OtherChannelContract.View, OtherChannelContract.Model> {
        /**
         * 获取数据
         */
        public abstract void getArticleListDataRequest( Context mContext, String channelId,  int pageIndex);

    }

}
