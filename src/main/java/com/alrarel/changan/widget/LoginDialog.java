/*
 * Offers login through QQ, WEIXIN or a phone screen, and after a platform login sends a login
 * request and stores the session. showDialog shows a new AlertDialog around a view inflated once
 * in the constructor and wires its buttons. A platform button asks PlatformModel for the user's
 * profile and records the platform in type; setParams then builds a sorted request and passes it
 * to LoginChangePresenter. When a user comes back, returnUser saves profile and token, calls the
 * OnRefreshListerner and posts RefreshAttentionListEn on EventBus.
 */
package com.alrarel.changan.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.RefreshAttentionListEn;
import com.alrarel.changan.bean.User;
import com.alrarel.changan.ui.main.activity.LoginActivity;
import com.alrarel.changan.ui.main.model.GetPlatformInfo;
import com.alrarel.changan.ui.main.model.LoginChangeModel;
import com.alrarel.changan.ui.main.model.PlatformModel;
import com.alrarel.changan.ui.main.presenter.LoginChangePresenter;
import com.alrarel.changan.ui.main.view.LoginChangeView;
import com.alrarel.changan.utils.IntentUtil;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxManager;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class LoginDialog extends AlertDialog {
    private Context mContext;
    private SortedMap<String, String> params;
    /**
     * Passed to each presenter built in setParams.
     */
    public RxManager mRxManage = new RxManager();

    private LoginChangeView loginChangeView;
    private LoginChangeModel loginChangeModel;
    private LoginChangePresenter loginChangePresenter;
    OnRefreshListerner mOnRefreshListerner;
    /**
     * 0 after the QQ button, 1 after WEIXIN; setParams turns it into loginType.
     */
    private int type;
    private View loginview;

    /**
     * Called once from the constructor, so every showDialog reuses the same view.
     */
    public void initView() {
        loginview = LayoutInflater.from(mContext).inflate(R.layout.dialog_login, null);
    }

    public LoginDialog(Context context, OnRefreshListerner onRefreshListerner) {
        super(context);
        this.mOnRefreshListerner = onRefreshListerner;
        this.mContext = context;
        initView();
    }

    public void showDialog() {
        // A view shown before is taken out of the earlier dialog first.
        if (loginview.getParent() != null) {
            ((ViewGroup) loginview.getParent()).removeView(loginview);
        }
        // A separate AlertDialog is built on each call; LoginDialog itself is not shown by this
        // method.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(loginview)
                .setCancelable(true).show();

        ImageView iv_close = (ImageView) loginview.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout ll_qq = (LinearLayout) loginview.findViewById(R.id.ll_qq);
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Platform 0 serves the QQ button; mContext must be an Activity, or the cast
                // throws ClassCastException.
                PlatformModel.getInstance(mContext).getPlatformInfo(0, new GetPlatformInfo() {
                    @Override
                    public void getUserInfo(Map<String, String> respones) {
                        // type is set before setParams because setParams reads it to choose
                        // loginType.
                        type = 0;
                        setParams(respones);
                        dialog.dismiss();
                    }
                }, (Activity) mContext);
            }
        });
        LinearLayout ll_weixin = (LinearLayout) loginview.findViewById(R.id.ll_weixin);
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Platform 1 serves the WEIXIN button, with the same Activity requirement.
                PlatformModel.getInstance(mContext).getPlatformInfo(1, new GetPlatformInfo() {
                    @Override
                    public void getUserInfo(Map<String, String> respones) {
                        type = 1;
                        setParams(respones);
                        dialog.dismiss();
                    }
                }, (Activity) mContext);
            }
        });

        LinearLayout ll_phone = (LinearLayout) loginview.findViewById(R.id.ll_phone);
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog and opens LoginActivity for phone login.
                dialog.dismiss();
                IntentUtil.startIntent(mContext, LoginActivity.class);
            }
        });
    }

    private void setParams(Map<String, String> respones) {
        // A new view, model and presenter are made for every platform login.
        loginChangeView = new LoginChangeView() {


            @Override
            public void returnUser(User user) {
                // Phone goes to AppConstant, while nickname, portrait, token and login flag go to
                // SharePreferenceUtil before the listener and event fire, so they can read the new
                // session.
                AppConstant.phone = user.phone;
                SharePreferenceUtil.put(mContext, "trueName", user.nickName);
                SharePreferenceUtil.put(mContext, "headImage", user.protraitImg);
                SharePreferenceUtil.put(mContext, "token", user.token);
                SharePreferenceUtil.put(mContext, "isLogin", true);
                mOnRefreshListerner.success();
                // Posted so code subscribed to RefreshAttentionListEn can reload after login.
                EventBus.getDefault().post(new RefreshAttentionListEn());
            }

            @Override
            public void showLoading(String title) {

            }

            @Override
            public void stopLoading() {

            }

            @Override
            public void showErrorTip(String msg) {

            }
        };
        loginChangeModel = new LoginChangeModel();
        loginChangePresenter = new LoginChangePresenter(mRxManage, loginChangeModel, loginChangeView);
        // TreeMap keeps the keys in sorted order.
        params = new TreeMap<String, String>();
        params.put("phoneType", "1");
        params.put("districtID", AppConstant.districtID);
        // QQ (type 0) sends loginType "3" and WEIXIN (type 1) sends "2"; any other type leaves
        // loginType out.
        if (type == 0) {
            params.put("loginType", 3 + "");
        } else if (type == 1) {
            params.put("loginType", 2 + "");
        }
        // Values come from the platform's profile map; a missing key stores null.
        params.put("openID", respones.get("openid"));
        params.put("protraitImg", respones.get("profile_image_url"));
        params.put("sex", respones.get("gender"));
        // Country is always the fixed value "中国".
        params.put("country", "中国");
        params.put("city", respones.get("city"));
        params.put("province", respones.get("province"));
        params.put("nickName", respones.get("name"));
        loginChangePresenter.loginRequest(params);

    }

    public interface OnRefreshListerner {
        void success();
    }
}
