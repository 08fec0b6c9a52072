/*
 * An Rx mapping step that turns a BaseRespose into its payload. Any errCode other than "0" returns
 * entity unchanged, after clearing the login state on "1011" or toasting errInfo on "2". On "0" it
 * returns entity, or pageEntity if entity is null, or else the whole response.
 */
package com.alrarel.changan.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.basebean.BaseRespose;
import com.alrarel.common.commonutils.ToastUitl;

import rx.functions.Func1;

public class mFunc<T> implements Func1<BaseRespose<T>, T> {

    @Override
    public T call(BaseRespose<T> tBaseRespose) {

        if (!tBaseRespose.errCode.equals("0")) {
            if(tBaseRespose.errCode.equals("1011")){
                // session expired: clear the stored login state
                clearLogin();
            }else if(tBaseRespose.errCode.equals("2")){
                Message message=handler.obtainMessage();
                Bundle b=new Bundle();
                b.putString("errorInfo",tBaseRespose.errInfo);
                message.setData(b);
                handler.sendMessage(message);
            }
            return tBaseRespose.entity;
        }
        if(tBaseRespose.entity!=null){
            return tBaseRespose.entity;
        }else if(tBaseRespose.pageEntity!=null){
            return (T) tBaseRespose.pageEntity;
        }else{
            // This unchecked cast only fits when T is BaseRespose itself, as with the raw-typed
            // endpoints.
            return (T) tBaseRespose;
        }
    }
    /** Clears the stored login state: an expired session, or a member logging out. */
    public static void clearLogin() {
        SharePreferenceUtil.put(AppApplication.getAppContext(), "isLogin", false);
        SharePreferenceUtil.put(AppApplication.getAppContext(), "accessToken", "");
        SharePreferenceUtil.put(AppApplication.getAppContext(), "token", "");
        AppConstant.attentionInfos.clear();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this mFunc, so the
     * toast runs there and not on the Rx thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUitl.showShort(msg.getData().getString("errorInfo"));
        }
    };

}
