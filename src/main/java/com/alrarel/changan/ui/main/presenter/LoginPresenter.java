package com.alrarel.changan.ui.main.presenter;

import com.alrarel.changan.bean.User;
import com.alrarel.changan.ui.main.contract.LoginContract;
import com.alrarel.changan.ui.main.model.VerCode;

import java.util.SortedMap;

import rx.Subscriber;

public class LoginPresenter extends LoginContract.Presenter {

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

    @SuppressWarnings("unchecked")
    @Override
    public void lodeSendVerCodeRequest(SortedMap<String, String> params) {
        mRxManager.add(mModel.loadSendVerCodeRequest(params).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.showErrorTip(e.getMessage());
            }

            @Override
            public void onNext(Object result) {
                mView.returnCode();
            }
        }));
    }

    @Override
    public void getVerCode() {
        mRxManager.add(mModel.getVerCode().subscribe(new Subscriber<VerCode>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.showErrorTip(e.getMessage());
            }

            @Override
            public void onNext(VerCode verCode) {
                mView.returnVerCode(verCode);
            }
        }));
    }
}
