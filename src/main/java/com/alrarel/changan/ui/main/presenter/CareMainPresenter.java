/*
 * Drives the mine tab. It loads the member's profile, fetches a token, changes the member's name
 * and head image, and logs in. Each request subscribes to the model, keeps the subscription in
 * mRxManager and sends the reply to one view callback. updateHead takes an image address and does
 * no uploading, so the image must already be stored somewhere before this call.
 */
package com.alrarel.changan.ui.main.presenter;

import com.alrarel.changan.bean.FrequestQuestionEntity;
import com.alrarel.changan.bean.PersonalEntity;
import com.alrarel.changan.bean.User;
import com.alrarel.changan.ui.main.contract.CareMainContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.SortedMap;

/**
 * The mine tab: the member's info, the upload token, the new head image and the login.
 */
public class CareMainPresenter extends CareMainContract.Presenter {

    @Override
    public void getMemberInfo() {
        mRxManager.add(mModel.getMemberInfo().subscribe(new RxSubscriber<PersonalEntity>(mView) {
            @Override
            public void onNext(PersonalEntity result) {
                mView.returnMemberInfo(result);
            }
        }));
    }

    /**
     * The page passes the member's name, then the uploaded image's address.
     */
    @Override
    public void updateHead(String name, String headUrl) {
        mRxManager.add(mModel.updateHead(name, headUrl).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                // Only success is signalled; the view has to apply the new name and image on its
                // own.
                mView.returnSuccess();
            }
        }));
    }

    @Override
    public void loginRequest(SortedMap<String, String> params) {
        // The login params are a SortedMap, so their keys reach the model in sorted order.
        mRxManager.add(mModel.login(params).subscribe(new RxSubscriber<User>(mView) {
            @Override
            public void onNext(User result) {
                mView.returnUser(result);
            }
        }));
    }

    @Override
    public void getTokenRequest() {
        // The token arrives typed as FrequestQuestionEntity and is handed to the view unchanged.
        mRxManager.add(mModel.getToken().subscribe(new RxSubscriber<FrequestQuestionEntity>(mView) {
            @Override
            public void onNext(FrequestQuestionEntity result) {
                mView.returnTokenData(result);
            }
        }));
    }
}
