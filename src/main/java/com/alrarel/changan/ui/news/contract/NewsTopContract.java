/*
 * Declares only a Model, whose getNewsTopData emits one NewsTopEntity for a user id.
 */
package com.alrarel.changan.ui.news.contract;

import com.alrarel.changan.bean.NewsTopEntity;
import com.alrarel.common.base.BaseModel;

import rx.Observable;

public interface NewsTopContract {
    interface Model extends BaseModel {
        Observable<NewsTopEntity> getNewsTopData(String userId);
    }
}
