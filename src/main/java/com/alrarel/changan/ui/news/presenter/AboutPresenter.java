/*
 * Asks the model for the about entries and hands the list, unchanged, to the view's returnAbout.
 */
package com.alrarel.changan.ui.news.presenter;

import com.alrarel.changan.bean.AboutEntity;
import com.alrarel.changan.ui.news.contract.AboutContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

public class AboutPresenter extends AboutContract.Presenter {

    @Override
    public void getAboutRequest() {
        // The subscription is registered with mRxManager.
        mRxManager.add(mModel.about().subscribe(new RxSubscriber<List<AboutEntity>>(mView) {
            @Override
            public void onNext(List<AboutEntity> datas) {
                mView.returnAbout(datas);
            }
        }));
    }
}
