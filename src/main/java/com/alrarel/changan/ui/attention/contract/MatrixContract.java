/*
 * Contract for a tenant's matrix list. Loading by tenant ID delivers AttentionInfo items to
 * returnMatrix, and addtenant with an ID and a type string reports completion through
 * returnTenant, which carries no data.
 */
package com.alrarel.changan.ui.attention.contract;

import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface MatrixContract {
    interface View extends BaseView {
        void returnMatrix(List<AttentionInfo> matrixInfos);

        void returnTenant();
    }

    interface Model extends BaseModel {
        Observable<List<AttentionInfo>> loadMatrix(String tenantID);

        Observable addtenant(String tenantID, String type);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void lodeMatrixRequest(String tenantID);

        public abstract void addtenant(String tenantID, String type);
    }
}
