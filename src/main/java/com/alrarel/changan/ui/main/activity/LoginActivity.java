/*
 * Drives a login screen with two paths: a phone number plus a verification code, or a third-party
 * platform sign-in. initView asks the presenter for an image code, which returnVerCode decodes
 * from Base64 into an image view; its verId is sent when requesting the phone code. attention
 * dispatches clicks by view id and builds a TreeMap of request fields for the presenter, while
 * platform sign-in goes through PlatformModel and calls back into getUserInfo. On success,
 * returnUser stores the session, posts two EventBus events and closes the screen. After a code is
 * sent, a CountDownTimer disables the send button for a minute.
 */
package com.alrarel.changan.ui.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.RefreshAttentionListEn;
import com.alrarel.changan.bean.RefreshDataEvent;
import com.alrarel.changan.bean.User;
import com.alrarel.changan.ui.main.contract.LoginContract;
import com.alrarel.changan.ui.main.model.GetPlatformInfo;
import com.alrarel.changan.ui.main.model.LoginModel;
import com.alrarel.changan.ui.main.model.PlatformModel;
import com.alrarel.changan.ui.main.model.VerCode;
import com.alrarel.changan.ui.main.presenter.LoginPresenter;
import com.alrarel.changan.utils.IntentUtil;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.commonutils.ToastUitl;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements GetPlatformInfo,LoginContract.View {

    /**
     * 60 * 1000 = 60000 ms, used with a 1000 ms interval, so the button counts down for sixty
     * seconds.
     */
    private static final int MAX_WAIT_TIME = 60 * 1000;
    private MyCounDownTimer myCounDownTimer;
    private SortedMap<String, String> params;

    @Bind(R.id.iv_qq)
    ImageView ivQQ;
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.tv_send_vercode)
    TextView tvSendVerCode;
    @Bind(R.id.tv_image_vercode)
    ImageView tvImageVerCode;
    @Bind(R.id.et_image_code)
    EditText etImageCode;
    @Bind(R.id.et_vercode)
    EditText etVerCode;
    @Bind(R.id.iv_choose)
    ImageView ivChoose;
    /**
     * 0 after an iv_qq click and 1 after iv_weixin; getUserInfo maps 0 to loginType "3" and 1 to
     * loginType "2".
     */
    private int type;
    private String verCode;
    /**
     * Null until returnVerCode runs; sent as verID together with the typed image code when a phone
     * code is requested.
     */
    private String verID;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;

    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mPresenter.getVerCode();
        ivChoose.setSelected(true);

    }


    @OnClick({R.id.iv_login_close,R.id.iv_qq, R.id.iv_weixin, R.id.tv_send_vercode, R.id.tv_login,R.id.tv_user_protocol})
    public void attention(View view) {

        switch (view.getId()) {

            case R.id.iv_login_close:
                finish();
                break;
            case R.id.iv_qq:
                type = 0;
                // This activity passes itself as the GetPlatformInfo callback, so the profile
                // arrives in getUserInfo.
                PlatformModel.getInstance(LoginActivity.this).getPlatformInfo(type, LoginActivity.this, this);
                break;
            case R.id.iv_weixin:
                type = 1;
                PlatformModel.getInstance(LoginActivity.this).getPlatformInfo(type, LoginActivity.this, this);
                break;
            case R.id.tv_send_vercode:
                // A phone number is needed before a code can be requested. The number is trimmed,
                // here and on login, and the typed image code goes with its verID.
                if (TextUtils.isEmpty(etAccount.getText().toString())) {

                    ToastUitl.showShort("请先输入手机号");
                } else {

                    params=new TreeMap<>();
                    params.put("phone", etAccount.getText().toString().trim());
                    params.put("usePlace", "1");
                    params.put("verID", verID);
                    params.put("verCode", etImageCode.getText().toString());
                    mPresenter.lodeSendVerCodeRequest(params);
                }
                break;
            case R.id.tv_login:
                // Phone login sends loginType "1" with the trimmed phone and the typed code.
                params = new TreeMap<>();
                params.put("phoneType", "1");
                params.put("districtID", AppConstant.districtID);
                params.put("loginType", "1");
                params.put("phone", etAccount.getText().toString().trim());
                params.put("verifyCode", etVerCode.getText().toString());
                mPresenter.loginRequest(params);
                break;
            case R.id.tv_user_protocol:
                IntentUtil.startIntent(this,UserProtocolActivity.class);
                break;
                default:
                    break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result on to UMShareAPI, which handles results for the platform
        // sign-in started from attention.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getUserInfo(Map<String, String> map) {
        params = new TreeMap<>();
        params.put("phoneType", "1");
        params.put("districtID", AppConstant.districtID);
        // Any other type value leaves loginType out of the map.
        if (type == 0) {
            params.put("loginType", "3");
        } else if (type == 1) {
            params.put("loginType", "2");
        }
        // Profile values are copied by key; a key absent from map yields null for that entry.
        params.put("openID", map.get("openid"));
        params.put("protraitImg", map.get("profile_image_url"));
        params.put("sex", map.get("gender"));
        params.put("country", "中国");
        params.put("city", map.get("city"));
        params.put("province", map.get("province"));
        mPresenter.loginRequest(params);
    }

    @Override
    public void returnUser(User user) {

        // The phone goes into a static field on AppConstant, and the nickname, image, token and
        // login flag go into shared preferences. This happens before the refresh events are
        // posted.
        AppConstant.phone=user.phone;
        SharePreferenceUtil.put(this, "trueName", user.nickName);
        SharePreferenceUtil.put(this, "headImage", user.protraitImg);
        SharePreferenceUtil.put(this, "token", user.token);
        SharePreferenceUtil.put(this, "isLogin", true);
        EventBus.getDefault().post(new RefreshAttentionListEn());
        EventBus.getDefault().post(new RefreshDataEvent());
        finish();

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


    @Override
    public void returnCode() {

        // Any running timer is cancelled first, so a new send restarts the full minute instead of
        // running two timers at once.
        if (myCounDownTimer != null) {
            myCounDownTimer.cancel();
            myCounDownTimer = null;
        }
        myCounDownTimer = new MyCounDownTimer(MAX_WAIT_TIME, 1000);
        myCounDownTimer.start();
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void returnVerCode(VerCode verCode) {

        this.verCode = verCode.code;
        this.verID = verCode.verId;
        // The second comma-separated part of the code string is Base64-decoded; a string with no
        // comma has no index 1, and the call throws.
        tvImageVerCode.setImageBitmap(stringtoBitmap(verCode.code.split(",")[1]));

    }

    public Bitmap stringtoBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        // Any decoding exception is printed and null is returned; decodeByteArray also returns
        // null for bytes that are not an image.
        try {

            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }



    private void updateVerifyTipView(int time) {
        // The format string receives the remaining seconds, for example 59 on an early tick.
        tvSendVerCode.setText(String.format(getString(R.string.string_cut_down_tip), time));
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps later ticks from touching tvSendVerCode after the activity is
        // gone.
        if (myCounDownTimer != null) {
            myCounDownTimer.cancel();
            myCounDownTimer = null;
        }
        super.onDestroy();
    }

    class MyCounDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCounDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows 59; the button is disabled again
            // on each tick.
            updateVerifyTipView((int)(millisUntilFinished/1000));
            tvSendVerCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the send label and re-enables the button so a new code can be requested.
            tvSendVerCode.setText(getString(R.string.send_code));
            tvSendVerCode.setEnabled(true);
        }
    }


}
