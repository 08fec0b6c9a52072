/*
 * Each presenter request lines up by name and type with one model call and one view callback:
 * getMemberInfo with returnMemberInfo, updateHead with returnSuccess, loginRequest with
 * returnUser, and getTokenRequest with returnTokenData. Only the head update comes back untyped,
 * so the view hears of it through a callback with no arguments.
 */
package com.alrarel.changan.ui.main.contract;

import com.alrarel.changan.bean.FrequestQuestionEntity;
import com.alrarel.changan.bean.PersonalEntity;
import com.alrarel.changan.bean.User;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.SortedMap;

import rx.Observable;

/**
 * MVP contract for the member screen: profile info, head image update, login and a token
 * fetch.
 */
public interface CareMainContract {
  interface Model extends BaseModel{

    Observable<PersonalEntity> getMemberInfo();

    /**
     * The parameter names differ from those of Presenter.updateHead (name, headUrl), but both
     * methods take a name first and an image second.
     */
    Observable updateHead(String nickname, String protraitImg);

    Observable<User>  login(SortedMap<String, String> params);

    Observable<FrequestQuestionEntity> getToken();

  }
  interface View extends BaseView  {
    void returnMemberInfo( PersonalEntity result);


    void returnSuccess();

    void returnUser( User result);

    void returnTokenData( FrequestQuestionEntity result);
  }

  abstract class Presenter extends BasePresenter<CareMainContract.View, CareMainContract.Model> {
    /**
     * 获取个人信息
     */
    public abstract void  getMemberInfo();

    public abstract void updateHead(String name, String headUrl);

    public abstract void loginRequest(SortedMap<String, String> params);

    public abstract void getTokenRequest();


  }

}
