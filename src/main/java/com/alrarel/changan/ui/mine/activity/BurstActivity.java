/*
 * Lets the user write a tip, add up to nine pictures and send it with a phone number. initView
 * asks the presenter for an upload token, which comes back through returnTokenData into token and
 * imageUrl. Picked images go into pathList and the grid. onSubmit either sends the text alone or
 * uploads each picture on its own thread and collects the returned keys. When the key count
 * matches pathList, the Handler sends the text, the joined image URLs and the phone number through
 * the presenter, and returnSuccess closes the screen.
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
import com.alrarel.changan.ui.mine.contract.BurstContract;
import com.alrarel.changan.ui.mine.model.BurstModel;
import com.alrarel.changan.ui.mine.presenter.BurstPresenter;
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

public class BurstActivity extends BaseActivity<BurstPresenter, BurstModel> implements BurstContract.View {

    @Bind(R.id.gridview)
    NoScrollGridView gridview;
    @Bind(R.id.et_feek_content)
    EditText evFeekContent;
    @Bind(R.id.tv_feek_content)
    TextView tvFeekContent;
    private NinePicturesAdapter ninePicturesAdapter;

    /**
     * onActivityResult matches this code to recognise results coming back from the image picker.
     */
    private int REQUEST_CODE = 120;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Stays null until the first pick, and onSubmit treats null as a text-only submission. The
     * upload callback compares its size with the number of returned keys.
     */
    private List<String> pathList;
    @Bind(R.id.et_phone)
    EditText etPhone;


    @Override
    public int getLayoutId() {
        return R.layout.activity_feek_back;
    }

    private String token;//上传七牛云token
    private String imageUrl;//图片访问地址
    /**
     * Holds the keys returned by finished uploads. It reaches pathList's size when the last upload
     * arrives, and the handler then clears it.
     */
    private List<String> upimg_key_list = new ArrayList<>();


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.burst));
        tvFeekContent.setText(getResources().getString(R.string.burst_content));
        evFeekContent.setHint(getResources().getString(R.string.hint_input_burst));
        // The token must arrive before any upload starts, because each upload thread reads the
        // token field when it runs.
        mPresenter.getTokenRequest();
        //初始化9宫格
        ninePicturesAdapter = new NinePicturesAdapter(BurstActivity.this, 9, new NinePicturesAdapter.OnClickAddListener() {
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

    //相册图片选择器
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    /**
     * Opens the multi-select picker with a camera tile. The limit is nine minus the pictures
     * already in the grid: with 4 photos shown, the user may pick 5 more.
     */
    public void choosePhoto() {
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                // 是否多选, 默认true
                .multiSelect(true)
                // 确定按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                .titleBgColor(ContextCompat.getColor(this, R.color.main_color))
                .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                .backResId(R.drawable.ic_arrow_back)
                .title("图片")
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
        // Only results for REQUEST_CODE that have RESULT_OK and non-null data are read, so a
        // cancelled picker changes nothing.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // 图片选择结果回调
            List<String> picked = data.getStringArrayListExtra("result");
            if (pathList == null) {
                pathList = new ArrayList<>();
            }
            pathList.addAll(picked);
            if (ninePicturesAdapter != null) {
                // Newly picked paths are added to the grid. pathList keeps every pick, and
                // onSubmit uploads from it.
                ninePicturesAdapter.addAll(picked);
            }
        }
    }

    @OnClick(R.id.tv_submit)
    public void onSubmit() {
        // When pictures have been picked, the submission goes through uploads. Each path except
        // the camera_default entry is uploaded, and the handler submits once all keys are in.
        if (pathList != null) {
            for (int i = 0; i < pathList.size(); i++) {
                if (!pathList.get(i).equals("camera_default")) {
                    getUpimg(pathList.get(i));
                }
            }
        } else {
            // Without pictures the content must be non-empty, and the request then carries an
            // empty image string.
            if (TextUtils.isEmpty(evFeekContent.getText().toString())) {
                Toast.makeText(this, "请先填写爆料内容", Toast.LENGTH_SHORT).show();
                return;
            } else {
                mPresenter.addFrequest(evFeekContent.getText().toString(), "", etPhone.getText().toString());
            }

        }

    }

    /**
     * Collects imageUrl + key + "##" for each finished upload. The handler cuts the last two
     * characters, so two uploads give url+k1##url+k2.
     */
    StringBuilder stringBuilder = new StringBuilder();

    /**
     * Each call starts its own thread and its own UploadManager, so uploads run concurrently and
     * may finish in any order.
     */
    public void getUpimg(final String imagePath) {
        new Thread() {
            public void run() {
                UploadManager uploadManager = new UploadManager();
                // The key argument is null, so the stored key is not chosen here; it is read back
                // from the response's "key" field.
                uploadManager.put(imagePath, null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        String upimg = null;
                        // A failed upload brings no answer to read a key from.
                        if (res == null) {
                            return;
                        }
                        try {
                            upimg = res.getString("key");
                            stringBuilder.append(imageUrl + upimg + "##");
                            upimg_key_list.add(upimg);
                            // The last key to arrive triggers the submit. sendEmptyMessage hands
                            // the work to the Handler, so the presenter call and the widget reads
                            // run on the Handler's thread.
                            if (upimg_key_list.size() == pathList.size()) {
                                //图片上传完成，提交服务器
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

    @Override
    public void returnTokenData(FrequestQuestionEntity frequestQuestionEntity) {
        // Stores the upload token and the URL prefix that is put before each returned key.
        token = frequestQuestionEntity.upToken;
        imageUrl = frequestQuestionEntity.imageUrl;

    }

    @Override
    public void returnSuccess() {
        ToastUitl.showShort("提交成功");
        finish();
    }

    /**
     * Built with the default constructor, so it binds to the thread that creates the activity and
     * runs its messages there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // substring removes the final "##". The upload state is then cleared so that a later
            // submit starts from empty collections.
            mPresenter.addFrequest(evFeekContent.getText().toString(),
                    stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2),
                    etPhone.getText().toString());
            upimg_key_list.clear();
            stringBuilder.delete(0, stringBuilder.length());
        }
    };

    @OnClick(R.id.iv_back)
    public void close() {
        finish();
    }
}
