/*
 * Asks the model for the latest version data and passes it to returnVersion, where the settings
 * page compares it with the installed version; the subscription is kept in mRxManager.
 */
package com.alrarel.changan.ui.mine.presenter;

import com.alrarel.changan.bean.VersionEntity;
import com.alrarel.changan.ui.mine.contract.SystemSetContract;
import com.alrarel.common.baserx.RxSubscriber;

public class SystemSetPresenter extends SystemSetContract.Presenter {

    @Override
    public void getVersionDataRequest() {
        mRxManager.add(mModel.checkVersion().subscribe(new RxSubscriber<VersionEntity>(mView) {
            @Override
            public void onNext(VersionEntity entity) {
                mView.returnVersion(entity);
            }
        }));
    }
}
