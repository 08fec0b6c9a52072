package com.alrarel.changan.ui.main.presenter;

import com.alrarel.changan.bean.User;
import com.alrarel.changan.ui.main.contract.LoginChangeContract;
import com.alrarel.changan.ui.main.model.LoginChangeModel;
import com.alrarel.changan.ui.main.view.LoginChangeView;
import com.alrarel.common.baserx.RxManager;

import java.util.SortedMap;

import rx.Subscriber;

/**
 * Third-party login for views that are no screen: built with their RxManager, model and view.
 */
public class LoginChangePresenter extends LoginChangeContract.Presenter {

    public LoginChangePresenter(RxManager rxManager, LoginChangeModel model, LoginChangeView view) {
        mRxManager = rxManager;
        setVM(view, model);
    }

    @Override
    public void lodeLoginChannelsRequest(SortedMap<String, String> params) {
        mRxManager.add(mModel.lodeLoginChannels(params).subscribe(new Subscriber<User>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.showErrorTip(e.getMessage());
            }

            @Override
            public void onNext(User user) {
                mView.returnUser(user);
            }
        }));
    }
}
