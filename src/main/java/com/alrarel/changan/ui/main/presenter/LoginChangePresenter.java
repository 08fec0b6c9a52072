/*
 * Handles login for a caller that is not a screen. The constructor takes the RxManager, model and
 * view that a screen's base class would otherwise supply, and loginRequest sends the params to the
 * model and the returned User to the view.
 */
package com.alrarel.changan.ui.main.presenter;

import com.alrarel.changan.bean.User;
import com.alrarel.changan.ui.main.contract.LoginChangeContract;
import com.alrarel.changan.ui.main.model.LoginChangeModel;
import com.alrarel.changan.ui.main.view.LoginChangeView;
import com.alrarel.common.baserx.RxManager;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.SortedMap;

/**
 * Third-party login for views that are no screen: built with their RxManager, model and view.
 */
public class LoginChangePresenter extends LoginChangeContract.Presenter {

    public LoginChangePresenter(RxManager rxManager, LoginChangeModel model, LoginChangeView view) {
        // This has to be set before any request, because loginRequest adds its subscription to it.
        // The caller keeps ownership of it.
        mRxManager = rxManager;
        // After this the presenter is ready for loginRequest without any other setup step.
        setVM(view, model);
    }

    @Override
    public void loginRequest(SortedMap<String, String> params) {
        mRxManager.add(mModel.login(params).subscribe(new RxSubscriber<User>(mView) {
            @Override
            public void onNext(User user) {
                mView.returnUser(user);
            }
        }));
    }
}
