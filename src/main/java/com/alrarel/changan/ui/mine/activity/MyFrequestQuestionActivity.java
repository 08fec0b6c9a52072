/*
 * Feedback form where the user writes content and a phone number and may add up to nine pictures.
 * initView asks the presenter for an upload token, which arrives in returnTokenData together with
 * an address prefix. On submit, a logged-in user's picked pictures are each uploaded to Qiniu
 * storage on a separate thread, and once the number of returned keys reaches pathList's size, the
 * handler sends the feedback with the joined picture addresses. Without pictures the content is
 * required and is sent with an empty picture string. A user who is not logged in gets a login
 * dialog instead.
 */
package com.alrarel.changan.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrarel.changan.R;
import com.alrarel.changan.bean.FrequestQuestionEntity;
import com.alrarel.changan.ui.mine.adapter.NinePicturesAdapter;
import com.alrarel.changan.ui.mine.contract.MyFrequestQuestionContract;
import com.alrarel.changan.ui.mine.model.MyFrequestQuestionModel;
import com.alrarel.changan.ui.mine.presenter.MyFrequestQuestionPresenter;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.changan.widget.LoginDialog;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.commonutils.ImageLoaderUtils;
import com.alrarel.common.commonutils.ToastUitl;
import com.alrarel.common.commonwidget.NoScrollGridView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */

public class MyFrequestQuestionActivity extends BaseActivity<MyFrequestQuestionPresenter, MyFrequestQuestionModel> implements MyFrequestQuestionContract.View {
    @Bind(R.id.gridview)
    NoScrollGridView gridview;
    @Bind(R.id.et_feek_content)
    EditText evFeekContent;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_feek_content)
    TextView tvFeekContent;
    private NinePicturesAdapter ninePicturesAdapter;
    /**
     * Ties the picker's result back to this screen in onActivityResult.
     */
    private int REQUEST_CODE = 120;
    /**
     * Every path picked so far, in pick order; null until the first pick.
     */
    private List<String> pathList;
    private String token;
    /**
     * Keys returned by finished uploads. When its size reaches pathList's size, the send is
     * triggered.
     */
    private List<String> upimg_key_list = new ArrayList<>();
    /**
     * Prefix placed before each returned key to form a picture address.
     */
    private String imageUrl;
    /**
     * Lets the picker display thumbnails through the app's image loader.
     */
    private ImageLoader loader = new ImageLoader() {

        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_feek_back;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.my_frequest));
        tvFeekContent.setText(getResources().getString(R.string.feekback_content));
        mPresenter.getTokenRequest();
        // Capacity is 9; tapping the add cell opens the picker.
        ninePicturesAdapter = new NinePicturesAdapter(this, 9, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int positin) {
                choosePhoto();
            }
        });
        gridview.setAdapter(ninePicturesAdapter);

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

    @OnClick({R.id.iv_back})
    public void close() {
        finish();
    }

    /**
     * 选择相册图片
     */
    public void choosePhoto() {
        // maxNum limits a pick to the places left: with 3 pictures already chosen, 6 more may be
        // picked.
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(true)
                // “确定”按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                // 标题背景色
                .titleBgColor(ContextCompat.getColor(this, R.color.main_color))
                // 返回图标ResId
                .backResId(R.drawable.ic_arrow_back)
                // 标题
                .title("图片")
                .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9 - ninePicturesAdapter.getPhotoCount())
                .build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // "result" holds the paths picked this time. pathList and the adapter both
                    // append it.
                    List<String> picked = data.getStringArrayListExtra("result");
                    if (pathList == null) {
                        pathList = new ArrayList<>();
                    }
                    pathList.addAll(picked);
                    if (ninePicturesAdapter != null) {
                        ninePicturesAdapter.addAll(picked);

                    }
                }
            }
        }
    }


    @OnClick(R.id.tv_submit)
    public void onSubmit() {
        // Login flag kept in shared preferences; it reads as false when it was never set.
        if ((boolean) SharePreferenceUtil.get(this, "isLogin", false)) {
            if (pathList != null) {
                // With pictures, the send waits for the uploads, and the content is not checked
                // for emptiness here.
                for (int i = 0; i < pathList.size(); i++) {
                    // Paths equal to camera_default are not uploaded.
                    if(!pathList.get(i).equals("camera_default"))
                    getUpimg(pathList.get(i));
                }
            } else {
                if(TextUtils.isEmpty(evFeekContent.getText().toString())){
                    Toast.makeText(this, "请先填写反馈内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.addFrequest(evFeekContent.getText().toString(), "", etPhone.getText().toString());
            }
        } else {
            new LoginDialog(MyFrequestQuestionActivity.this, new LoginDialog.OnRefreshListerner() {
                @Override
                public void success() {

                }
            }).showDialog();
        }
    }

    /**
     * Each picture gets its own thread. put is given the local path, a null key, the token from
     * returnTokenData and a completion handler.
     */
    public void getUpimg(final String imagePath) {
        new Thread() {
            @Override
            public void run() {
                //生成七牛的上传类
                UploadManager uploadManager = new UploadManager();
                uploadManager.put(imagePath, null, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                //上传图片后回调
                                // A failed upload brings no answer to read a key from.
                                if (res == null) {
                                    return;
                                }
                                try {
                                    String upimg = res.getString("key");
                                    // Each address is the prefix plus the key, followed by ##; two
                                    // uploads give prefix+k1##prefix+k2##.
                                    stringBuilder.append(imageUrl + upimg + "##");
                                    upimg_key_list.add(upimg);
                                    // The upload that completes the count posts message 0, so the
                                    // send runs on the handler's thread, the main thread here.
                                    if (upimg_key_list.size() == pathList.size()) {
                                        handler.sendEmptyMessage(0);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, null);
            }
        }.start();

    }

    StringBuilder stringBuilder = new StringBuilder();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // substring drops the final ##, so the example above becomes prefix+k1##prefix+k2.
            mPresenter.addFrequest(evFeekContent.getText().toString(), stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2), etPhone.getText().toString());
            // Clearing the keys and addresses lets a later submit start from none.
            upimg_key_list.clear();
            stringBuilder.delete(0, stringBuilder.length());
        }
    };

    /**
     * Stores the token used by every later upload and the prefix used to build picture addresses.
     */
    @Override
    public void returnTokenData(FrequestQuestionEntity data) {
        token = data.upToken;
        imageUrl = data.imageUrl;
    }

    @Override
    public void returnSuccess() {
        // Shows a short success message and then closes the form.
        ToastUitl.showShort("提交成功");
        finish();
    }
}
