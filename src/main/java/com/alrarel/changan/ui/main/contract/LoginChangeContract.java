package com.alrarel.changan.ui.main.contract;

import com.alrarel.changan.bean.User;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.SortedMap;

import rx.Observable;

/**
 * MVP contract that holds only the login call, with the same signature as in
 * LoginContract.
 */
public interface LoginChangeContract {
    interface Model extends BaseModel {

        Observable<User> login(SortedMap<String, String> params);

    }

    interface View extends BaseView {
        void returnUser( User result);

    }

    abstract class Presenter extends BasePresenter<LoginChangeContract.View, LoginChangeContract.Model> {
        /**
         * 登录
         */
        public abstract void loginRequest(SortedMap<String, String> params);


    }

}
