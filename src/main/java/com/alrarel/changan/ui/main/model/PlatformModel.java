/*
 * Runs third-party login through the UMeng social SDK for QQ and WeChat and turns the returned
 * profile into a login request. A caller invokes getPlatformInfo with a platform position and a
 * callback, and authListener hands the SDK's profile map to that callback. The caller then passes
 * the map to setParams. setParams uses the position saved by getPlatformInfo to choose the login
 * type and sends the request through a LoginChangePresenter. Its view stores the returned user in
 * shared preferences and posts a RefreshAttentionListEn event. One shared instance holds the
 * position and callback from the latest getPlatformInfo call.
 */
package com.alrarel.changan.ui.main.model;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.RefreshAttentionListEn;
import com.alrarel.changan.bean.User;
import com.alrarel.changan.ui.main.presenter.LoginChangePresenter;
import com.alrarel.changan.ui.main.view.LoginChangeView;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class PlatformModel {
    /**
     * Built from list in the same order, so position 0 is QQ and position 1 is WeChat.
     */
    public ArrayList<SnsPlatform> platforms = new ArrayList<>();
    private SHARE_MEDIA[] list = {SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN};
    private Context mContext;
    private static PlatformModel platformModel;
    private LoginChangePresenter loginChangePresenter;
    private LoginChangeModel loginChangeModel;
    private LoginChangeView loginChangeView;
    private GetPlatformInfo mPlatformInfo;
    public RxManager mRxManage = new RxManager();
    private SortedMap<String, String> params;
    /**
     * Position from the last getPlatformInfo call; setParams maps 0 to loginType 3 and 1 to
     * loginType 2.
     */
    private int type;

    private PlatformModel(Context context) {
        mContext = context;
        initPlatforms();
    }

    /**
     * Synchronized so concurrent first calls create one instance; the application context is kept,
     * and the context passed on later calls is ignored.
     */
    public static synchronized PlatformModel getInstance(Context context) {
        if (platformModel == null) {
            platformModel = new PlatformModel(context.getApplicationContext());
        }
        return platformModel;
    }

    private void initPlatforms() {
        final String GENERIC = SHARE_MEDIA.GENERIC.toString();
        platforms.clear();
        for (SHARE_MEDIA e : list) {
            // GENERIC entries are skipped; neither entry in list is GENERIC, so both are added.
            if (!e.toString().equals(GENERIC)) {
                platforms.add(e.toSnsPlatform());
            }
        }
    }


    public void getPlatformInfo(int position, GetPlatformInfo getPlatformInfo, Activity activity) {
        type = position;
        mPlatformInfo = getPlatformInfo;
        // position must be a valid index into platforms, 0 or 1, otherwise get throws
        // IndexOutOfBoundsException.
        UMShareAPI.get(mContext).getPlatformInfo(activity, platforms.get(position).mPlatform, authListener);
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Relies on getPlatformInfo having set mPlatformInfo first; the SDK profile map is
            // forwarded unchanged.
            mPlatformInfo.getUserInfo(data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Shows a long toast with the error message; onStart and onCancel do nothing.
            Toast.makeText(mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    public void setParams(Map<String, String> data) {
        // A new view, model and presenter are created on every call; only returnUser acts, and the
        // loading and error callbacks are empty.
        loginChangeView = new LoginChangeView() {
            @Override
            public void returnUser(User user) {
                AppConstant.phone = user.phone;
                SharePreferenceUtil.put(mContext, "trueName", user.nickName);
                SharePreferenceUtil.put(mContext, "headImage", user.protraitImg);
                SharePreferenceUtil.put(mContext, "token", user.token);
                SharePreferenceUtil.put(mContext, "isLogin", true);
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
        params = new TreeMap<>();
        params.put("phoneType", "1");
        params.put("districtID", AppConstant.districtID);
        // Any other type leaves loginType out of the request.
        if (type == 0) {
            params.put("loginType", "3");
        } else if (type == 1) {
            params.put("loginType", "2");
        }
        // Values are read by key from the SDK profile map; a missing key yields null, which
        // TreeMap accepts as a value.
        params.put("openID", data.get("openid"));
        params.put("protraitImg", data.get("profile_image_url"));
        params.put("sex", data.get("gender"));
        params.put("country", "中国");
        params.put("city", data.get("city"));
        params.put("province", data.get("province"));
        params.put("nickName", data.get("name"));
        loginChangePresenter.loginRequest(params);
    }
}
