/*
 * Defines the roles for a paged list of RulesEntity answers and a list of PrizeInfo prizes. Each
 * list arrives at the view through its own return callback.
 */
package com.alrarel.changan.ui.mine.contract;

import com.alrarel.changan.bean.PrizeInfo;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface MyAnswerContract {
    interface Model extends BaseModel {
        Observable<List<RulesEntity>> getAnswerInfo(int page);

        /**
         * Unlike getAnswerInfo, this takes no page, so the prize list comes from a single unpaged
         * call.
         */
        Observable<List<PrizeInfo>> getMyPrize();

    }

    interface View extends BaseView {
        void returnAnswerInfo(List<RulesEntity> rulesEntityList);

        void returnMyPrize(List<PrizeInfo> prizeEntityList);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAnswerInfo(int page);

        public abstract void getMyPrize();

    }
}
