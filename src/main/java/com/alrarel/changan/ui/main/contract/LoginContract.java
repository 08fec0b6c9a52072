/*
 * Login and code sending both take their request parameters as a SortedMap, so the entries are
 * ordered by key, while getVerCode takes no arguments. Results reach the view as returnUser for a
 * User and returnVerCode for a VerCode. The code send reports through returnCode, which has no
 * payload, because its raw Observable declares no value.
 */
package com.alrarel.changan.ui.main.contract;

import com.alrarel.changan.bean.User;
import com.alrarel.changan.ui.main.model.VerCode;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.SortedMap;

import rx.Observable;

/**
 * MVP contract for login: logging in, sending a verification code, and fetching a VerCode.
 */
public interface LoginContract {
    interface Model extends BaseModel {

        Observable<User> login(SortedMap<String, String> params);

        /**
         * Named loadSendVerCodeRequest here but lodeSendVerCodeRequest on the presenter; both take
         * the same SortedMap.
         */
        Observable loadSendVerCodeRequest(SortedMap<String, String> params);


        Observable<VerCode> getVerCode();

    }

    interface View extends BaseView {
        void returnUser( User result);
        void returnCode();

        void returnVerCode(VerCode result);
    }

    abstract class Presenter extends BasePresenter<LoginContract.View, LoginContract.Model> {
        /**
         * 登录
         */
        public abstract void loginRequest(SortedMap<String, String> params);

        /**
         * 发送验证码
         */
        public abstract void lodeSendVerCodeRequest(SortedMap<String, String> params);


        /**
         * 获取验证码
         */
        public abstract void getVerCode();
    }

}
