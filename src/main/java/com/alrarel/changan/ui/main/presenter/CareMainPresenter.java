package com.alrarel.changan.ui.main.presenter;

import com.alrarel.changan.bean.FrequestQuestionEntity;
import com.alrarel.changan.bean.PersonalEntity;
import com.alrarel.changan.bean.User;
import com.alrarel.changan.ui.main.contract.CareMainContract;

import java.util.SortedMap;

import rx.Subscriber;

/**
 * The mine tab: the member's info, the upload token, the new head image and the login.
 */
public class CareMainPresenter extends CareMainContract.Presenter {

    @Override
    public void getMemberInfo() {
        mRxManager.add(mModel.getMemberInfo().subscribe(new Subscriber<PersonalEntity>() {
            @Override
            public void onCompleted() {
                mView.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.stopLoading();
                mView.showErrorTip(e.getMessage());
            }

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
        mRxManager.add(mModel.updateHead(name, headUrl).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                mView.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.stopLoading();
                mView.showErrorTip(e.getMessage());
            }

            @Override
            public void onNext(Object result) {
                mView.returnSuccess();
            }
        }));
    }

    @Override
    public void lodeLoginChannelsRequest(SortedMap<String, String> params) {
        mRxManager.add(mModel.lodeLoginChannels(params).subscribe(new Subscriber<User>() {
            @Override
            public void onCompleted() {
                mView.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.stopLoading();
                mView.showErrorTip(e.getMessage());
            }

            @Override
            public void onNext(User result) {
                mView.returnUser(result);
            }
        }));
    }

    @Override
    public void getTokenRequest() {
        mRxManager.add(mModel.getToken().subscribe(new Subscriber<FrequestQuestionEntity>() {
            @Override
            public void onCompleted() {
                mView.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.stopLoading();
                mView.showErrorTip(e.getMessage());
            }

            @Override
            public void onNext(FrequestQuestionEntity result) {
                mView.returnTokenData(result);
            }
        }));
    }
}
