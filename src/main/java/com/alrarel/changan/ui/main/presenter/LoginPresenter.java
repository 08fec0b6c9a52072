/*
 * Runs the login screen's three requests: fetching a verification-code object, asking the server
 * to send a code, and logging in with the entered params. Each reply goes to its own view
 * callback, and each subscription is kept in mRxManager.
 */
package com.alrarel.changan.ui.main.presenter;

import com.alrarel.changan.bean.User;
import com.alrarel.changan.ui.main.contract.LoginContract;
import com.alrarel.changan.ui.main.model.VerCode;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.SortedMap;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void loginRequest(SortedMap<String, String> params) {
        mRxManager.add(mModel.login(params).subscribe(new RxSubscriber<User>(mView) {
            @Override
            public void onNext(User user) {
                // The User goes to the view as received; storing it is not done here.
                mView.returnUser(user);
            }
        }));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void lodeSendVerCodeRequest(SortedMap<String, String> params) {
        // The reply body is dropped; returnCode only tells the view that the send request
        // succeeded.
        mRxManager.add(mModel.loadSendVerCodeRequest(params).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnCode();
            }
        }));
    }

    @Override
    public void getVerCode() {
        mRxManager.add(mModel.getVerCode().subscribe(new RxSubscriber<VerCode>(mView) {
            @Override
            public void onNext(VerCode verCode) {
                mView.returnVerCode(verCode);
            }
        }));
    }
}
