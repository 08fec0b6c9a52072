/*
 * Drives the profile tab of the main screen. It shows either a signed-out panel with QQ, WeChat
 * and phone login icons or a signed-in panel with a name and avatar, choosing by the isLogin flag
 * in shared preferences. Menu rows open other screens, several only when signed in and otherwise a
 * LoginDialog. Tapping the avatar requests an upload token from the presenter and opens an image
 * picker. The picked file is then uploaded through Qiniu on a worker thread, and the resulting URL
 * goes back to the presenter. EventBus events for login and logout flip the two panels.
 */
package com.alrarel.changan.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.FrequestQuestionEntity;
import com.alrarel.changan.bean.PersonalEntity;
import com.alrarel.changan.bean.QuitEvent;
import com.alrarel.changan.bean.RefreshAttentionListEn;
import com.alrarel.changan.bean.User;
import com.alrarel.changan.ui.main.activity.LoginActivity;
import com.alrarel.changan.ui.main.activity.MainActivity;
import com.alrarel.changan.ui.main.contract.CareMainContract;
import com.alrarel.changan.ui.main.model.CareMainModel;
import com.alrarel.changan.ui.main.model.GetPlatformInfo;
import com.alrarel.changan.ui.main.model.PlatformModel;
import com.alrarel.changan.ui.main.presenter.CareMainPresenter;
import com.alrarel.changan.ui.mine.activity.BurstActivity;
import com.alrarel.changan.ui.mine.activity.FrequestQuestionActivity;
import com.alrarel.changan.ui.mine.activity.HistoryOrCollectionActivity;
import com.alrarel.changan.ui.mine.activity.MessageListActivity;
import com.alrarel.changan.ui.mine.activity.MyAnswerActivity;
import com.alrarel.changan.ui.mine.activity.SystemSetActivity;
import com.alrarel.changan.utils.IntentUtil;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.changan.widget.LoginDialog;
import com.alrarel.common.base.BaseFragment;
import com.alrarel.common.commonutils.ImageLoaderUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the presenter's view (CareMainContract.View) and as the GetPlatformInfo callback
 * that PlatformModel calls with third-party account data.
 */
public class CareMainFragment extends BaseFragment<CareMainPresenter, CareMainModel> implements CareMainContract.View, GetPlatformInfo {
    @Bind(R.id.ll_friend_zone)
    LinearLayout llFriendZone;
    @Bind(R.id.img_logo)
    ImageView imgLogo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.fl_already_login)
    FrameLayout flAlreadyLogin;
    @Bind(R.id.fl_not_login)
    FrameLayout flNotLogin;
    @Bind(R.id.iv_qq)
    ImageView ivQQ;
    @Bind(R.id.iv_weixin)
    ImageView ivWeiXin;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    /**
     * Upload token, filled by returnTokenData together with imageUrl; getUpimg passes it to the
     * upload and the handler reads imageUrl.
     */
    private String token;
    /**
     * Records which platform was last requested: 0 for QQ, 1 for WeChat, the same code passed to
     * getPlatformInfo.
     */
    private int type;
    private String imageUrl;
    /**
     * Key of the last uploaded image, written on the upload callback and appended to imageUrl in
     * the handler.
     */
    String upimg;

    /**
     * Request code passed to the picker; onActivityResult acts only on results carrying this
     * value.
     */
    private int REQUEST_CODE = 120;
    private SortedMap<String, String> params;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_care_main;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model; presenter calls such as getMemberInfo
        // and updateHead depend on this link.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // isAdded guards the getActivity calls below, which need an attached activity for the
        // preferences lookup.
        if (isAdded()) {
            // With the flag set, the cached name is shown at once, and getMemberInfo later
            // replaces it with the masked phone and avatar through returnMemberInfo.
            if (((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false))) {
                flNotLogin.setVisibility(View.GONE);
                flAlreadyLogin.setVisibility(View.VISIBLE);
                tvName.setText(((String) SharePreferenceUtil.get(getActivity(), "trueName", "")));
                mPresenter.getMemberInfo();
            } else {
                flNotLogin.setVisibility(View.VISIBLE);
                flAlreadyLogin.setVisibility(View.GONE);
            }
        }
    }


    @OnClick(R.id.ll_friend_zone)
    public void friendZone() {
        if (((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false))) {
            IntentUtil.startIntent(getActivity(), MessageListActivity.class);
        } else {
            // On a successful dialog login the member info is fetched again, so returnMemberInfo
            // refreshes the avatar and name.
            new LoginDialog(getActivity(), new LoginDialog.OnRefreshListerner() {
                @Override
                public void success() {
                    mPresenter.getMemberInfo();
                }
            }).showDialog();
        }

    }


    @OnClick({R.id.iv_phone, R.id.iv_qq, R.id.iv_weixin, R.id.ll_question, R.id.ll_system_set, R.id.ll_burst,
            R.id.ll_attention, R.id.ll_answer, R.id.ll_history, R.id.ll_collection})
    public void login(View v) {
        // Phone login opens its own screen; QQ and WeChat ask PlatformModel for account data,
        // which comes back through getUserInfo.
        switch (v.getId()) {
            case R.id.iv_phone://手机登录
                IntentUtil.startIntent(getActivity(), LoginActivity.class);
                break;
            case R.id.iv_qq://qq登录
                type = 0;
                PlatformModel.getInstance(getActivity()).getPlatformInfo(0, this, getActivity());
                break;
            case R.id.iv_weixin://微信登录
                type = 1;
                PlatformModel.getInstance(getActivity()).getPlatformInfo(1, this, getActivity());
                break;
            case R.id.ll_history: {
                if (((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false))) {
                    Intent intent = new Intent(getActivity(), HistoryOrCollectionActivity.class);
                    // History and collection open the same screen and differ only in this extra: 1
                    // here, 2 for collection.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    setDialog();

                }

            }
            break;
            case R.id.ll_collection: {
                if (((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false))) {
                    Intent intent = new Intent(getActivity(), HistoryOrCollectionActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else {
                    setDialog();
                }
            }
            break;
            case R.id.ll_question: {//问题

                IntentUtil.startIntent(getActivity(), FrequestQuestionActivity.class);
            }
            break;
            case R.id.ll_system_set: {//设置
                IntentUtil.startIntent(getActivity(), SystemSetActivity.class);

            }
            break;
            case R.id.ll_burst: {//吐槽 爆料
                if (((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false))) {
                    IntentUtil.startIntent(getActivity(), BurstActivity.class);
                } else {

                    setDialog();

                }

            }
            break;
            case R.id.ll_attention: {//关注

                // Instead of opening a new screen, the host MainActivity swaps this fragment for
                // the attention one; the cast requires the fragment to sit in a MainActivity.
                if (((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false))) {
                    ((MainActivity) getActivity()).switchFragment("careMainFragment", "attentionMainFragment", 1, 0);
                } else {
                    setDialog();

                }
            }
            break;
            case R.id.ll_answer://我的回答
                if (((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false))) {
                    IntentUtil.startIntent(getActivity(), MyAnswerActivity.class);
                } else {
                    setDialog();

                }
                break;
        }
    }

    /**
     * Shows the login prompt with an empty success callback, so unlike friendZone nothing here
     * fetches member info again after login.
     */
    private void setDialog() {
        new LoginDialog(getActivity(), new LoginDialog.OnRefreshListerner() {
            @Override
            public void success() {

            }
        }).showDialog();
    }

    /**
     * Adapter the image picker uses to draw images, delegating to ImageLoaderUtils.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };


    /**
     * 头像
     */
    @OnClick(R.id.img_logo)
    public void headImage() {
        // The token request is sent before the picker opens; the upload later uses whatever token
        // returnTokenData has stored by the time a photo is chosen.
        mPresenter.getTokenRequest();
        choosePhoto();
    }

    private void choosePhoto() {
        // Single selection with the camera offered first; onActivityResult uses only the first
        // returned path.
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(false)
                // 确定按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                // 标题栏背景色
                .titleBgColor(ContextCompat.getColor(getActivity(), R.color.main_color))
                // 状态栏颜色
                .statusBarColor(ContextCompat.getColor(getActivity(), R.color.main_color))
                // 返回图标ResId
                .backResId(R.drawable.ic_arrow_back)
                .title("图片")
                // 第一个是否显示相机
                .needCamera(true)
                .build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled picks and missing data are ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList != null && pathList.size() > 0) {
                // The chosen file is shown as a round avatar right away, before the upload
                // finishes.
                ImageLoaderUtils.displayRound(getActivity(), imgLogo, pathList.get(0));
                String imagePath = pathList.get(0);
                getUpimg(imagePath);

            }
        }
    }

    public void getUpimg(final String imagePath) {
        // The upload runs on a new thread, so its callback does not touch views; it only stores
        // the key and signals the handler.
        new Thread() {
            @Override
            public void run() {
                UploadManager upManager = new UploadManager();
                // The key argument is null, so the stored name is read back from res below.
                upManager.put(imagePath, null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        // A failed upload brings no answer to read a key from.
                        if (res == null) {
                            return;
                        }
                        try {
                            // If res has no key field, the JSONException is logged and no head
                            // update happens.
                            upimg = res.getString("key");
                            handler.sendEmptyMessage(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, null);

            }
        }.start();
    }

    /**
     * handleMessage runs on the looper this Handler was created on, so updateHead is called there
     * with the stored name and the full image URL; for imageUrl "img/" and key "abc" it sends
     * "img/abc".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPresenter.updateHead(((String) SharePreferenceUtil.get(getActivity(), "trueName", "")),
                    imageUrl + upimg);

        }
    };


    @Override
    public void getUserInfo(Map<String, String> map) {
        // Called by PlatformModel with QQ or WeChat account data: the signed-in panel appears with
        // the platform's name and icon, then the map is handed back to PlatformModel.
        setUserInfo();
        tvName.setText(map.get("name"));
        ImageLoaderUtils.displayRound(getActivity(), imgLogo, map.get("iconurl"));
        PlatformModel.getInstance(getContext()).setParams(map);
    }

    private void setUserInfo() {
        flNotLogin.setVisibility(View.GONE);
        flAlreadyLogin.setVisibility(View.VISIBLE);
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
    public void returnTokenData(FrequestQuestionEntity frequestQuestionEntity) {
        // Stores the upload token and the base URL that the handler puts in front of the uploaded
        // key.
        token = frequestQuestionEntity.upToken;
        imageUrl = frequestQuestionEntity.imageUrl;
    }

    @Override
    public void returnSuccess() {

    }

    @Override
    public void returnMemberInfo(PersonalEntity personalEntity) {
        ImageLoaderUtils.displayRound(getActivity(), imgLogo, personalEntity.protraitImg);
        // Masks the middle of the phone: for 13812345678, substring(3, 8) is 12345 and the name
        // shown becomes 138*****678. An empty phone keeps the name already shown.
        if (!TextUtils.isEmpty(personalEntity.phone)) {
            tvName.setText((personalEntity.phone.replace(personalEntity.phone.substring(3, 8), "*****")));
        }
    }

    @Override
    public void returnUser(User user) {
        // Caches the logged-in user in preferences and sets isLogin, then posts
        // RefreshAttentionListEn, which this fragment also receives and uses to switch to the
        // signed-in panel.
        AppConstant.phone = user.phone;
        SharePreferenceUtil.put(getActivity(), "trueName", user.nickName);
        SharePreferenceUtil.put(getActivity(), "headImage", user.protraitImg);
        SharePreferenceUtil.put(getActivity(), "token", user.token);
        SharePreferenceUtil.put(getActivity(), "isLogin", true);
        EventBus.getDefault().post(new RefreshAttentionListEn());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuitEvent event) {
        // On a logout event the signed-out panel comes back; the stored preferences are not
        // changed here.
        flNotLogin.setVisibility(View.VISIBLE);
        flAlreadyLogin.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAttentionListEn event) {
        flNotLogin.setVisibility(View.GONE);
        flAlreadyLogin.setVisibility(View.VISIBLE);
        // Shows the masked phone when AppConstant.phone is set and the stored nickname otherwise,
        // then loads the stored avatar.
        if (TextUtils.isEmpty(AppConstant.phone)) {
            tvName.setText((String) SharePreferenceUtil.get(getActivity(), "trueName", ""));
        } else {
            tvName.setText((AppConstant.phone.replace(AppConstant.phone.substring(3, 8), "*****")));

        }
        ImageLoaderUtils.displayRound(getActivity(), imgLogo, ((String) SharePreferenceUtil.get(getActivity(), "headImage", "")));
    }

}
