/*
 * Shows the result of a finished questionnaire. initView reads the score, answer time, attempt
 * count, rules and student from the launching intent and asks the presenter for the remaining
 * attempts of the rules' period. It then picks between the full-score panel and a not-full panel
 * that has one row per error-analysis string. The presenter replies through returngetRestTime,
 * which replaces the attempt count and fills the remainder text. Retrying starts AnswerActivity
 * with the same rules and student only while attempts remain, and otherwise shows a popup. Sharing
 * renders an off-screen score card to an image file and hands it to ShareBoardUtil.
 */
package com.alrarel.changan.ui.answer.activity;

import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrarel.changan.R;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.bean.RestTimeEntity;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.changan.ui.answer.adapter.AnalysisAdapter;
import com.alrarel.changan.ui.answer.contract.CompletionContract;
import com.alrarel.changan.ui.answer.model.CompletionModel;
import com.alrarel.changan.ui.answer.presenter.CompletionPresenter;
import com.alrarel.changan.utils.ImageUtils;
import com.alrarel.changan.utils.ShareBoardUtil;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.commonutils.ImageLoaderUtils;

import java.io.File;
import java.util.List;

public class CompletionActivity extends BaseActivity<CompletionPresenter, CompletionModel> implements CompletionContract.View{

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_remainder)
    TextView tvRemainder;
    @Bind(R.id.ll_full)
    LinearLayout llFulll;
    @Bind(R.id.ll_not_full)
    LinearLayout llNotFulll;
    @Bind(R.id.ll_err)
    LinearLayout llErr;
    @Bind(R.id.tv_share1)
    TextView tvShare1;
    @Bind(R.id.tv_content)
    TextView tvCont;
    @Bind(R.id.tv_again1)
    TextView tvAgain1;
    @Bind(R.id.tv_share2)
    TextView tvShare2;
    @Bind(R.id.tv_again2)
    TextView tvAgain2;
    /**
     * Defaults to 0 when the intent has no score extra, and 0 takes the below-100 path in
     * initView.
     */
    private int score;     //  成绩

    private AnalysisAdapter analysisAdapter;

    /**
     * Remaining attempts. It starts as the intent's times extra and is replaced by the presenter's
     * rest-time reply; a value of 0 blocks retrying.
     */
    private int times;
    /**
     * Its period id keys the rest-time request, and on retry it is forwarded unchanged to
     * AnswerActivity.
     */
    RulesEntity rulesEntity;
    StudentQuest studentQuest;
    @Override
    public int getLayoutId() {
        return R.layout.act_answer_completion;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, so the getRestTime call in initView can
        // answer through returngetRestTime.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.anz_questionnaire));
        Bundle bundle = getIntent().getExtras();
        // The keys must match what the launching screen put in the extras; the retry path puts
        // rulesEntity and stu back under the same keys.
        List<String> errAnalysis = (List<String>) bundle.get("errAnalysis");
        rulesEntity = (RulesEntity) bundle.get("rulesEntity");
        studentQuest = (StudentQuest)bundle.get("stu");
        score=getIntent().getIntExtra("score",0);
        String time = getIntent().getStringExtra("time");
        times = getIntent().getIntExtra("times",0);
        // The request is made after times is read from the intent, so a later non-null reply
        // overwrites the intent value.
        mPresenter.getRestTime(rulesEntity.getPeriodID());
        tvScore.setText(score + "");
        tvTime.setText(AppApplication.getAppContext().getString(R.string.anz_answer_time,time));

        // For a score of 100 or more, all three panels keep their layout visibility. Below 100,
        // the full-score panel is hidden and the not-full panel and the error analysis rows are
        // shown.
        if (score < 100) {
            llFulll.setVisibility(View.GONE);
            llNotFulll.setVisibility(View.VISIBLE);
            llErr.setVisibility(View.VISIBLE);
            tvCont.setText(getResources().getString(R.string.anz_answer_title1));
            // Each analysis string gets its own inflated row appended to llErr. For example, three
            // strings add three rows after whatever llErr already contains.
            for (String string : errAnalysis) {
                // The row is inflated without a parent, so addView supplies its layout parameters.
                View convertView = LayoutInflater.from(this).inflate(R.layout.item_questionnaire, null);
                TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                tvContent.setText(string);
                llErr.addView(convertView);
            }
        }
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


    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_again1, R.id.tv_again2})
    public void onClick(View view) {
        // Back only closes this screen, and both retry views share one path.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_again1:
            case R.id.tv_again2:
                // With no attempts left, the popup is shown instead of starting a new round.
                if(times==0){
                    ShowPopup();
                    return;
                }
                // Carries times, rules and student into the next round. The finish call afterwards
                // removes this screen, so going back from the new round does not return here.
                Intent intent = new Intent(mContext, AnswerActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("times",times);
                bundle.putSerializable("rulesEntity",rulesEntity);
                bundle.putSerializable("stu",studentQuest);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void ShowPopup() {
        final RelativeLayout mView = (RelativeLayout) ((LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_pop_answer, null, true);
        // A full-screen, focusable popup; the only listener set is on tv_btn, which dismisses it.
        final PopupWindow popupWindow = new PopupWindow(mView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        TextView btn = (TextView) mView.findViewById(R.id.tv_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A background drawable is set so the popup can respond to outside touches and the back
        // key on platforms that require one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // tvTitle only provides the window to show in; Gravity.CENTER with zero offsets centres
        // the popup.
        popupWindow.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    @Override
    public void returngetRestTime(RestTimeEntity restTimeEntity) {
        // A null reply leaves times and the remainder text as they were.
        if (restTimeEntity != null) {
            // Negative counts clamp to 0, so "-1" gives times 0 and blocks retrying, while "2"
            // gives 2. A non-numeric string makes parseInt throw.
            if(Integer.parseInt(restTimeEntity.getRestTimes())<0){
                times=0;
            }else{
                times=Integer.parseInt(restTimeEntity.getRestTimes());
            }
            tvRemainder.setText(AppApplication.getAppContext().getString(R.string.anz_answer_times,times+""));
        }
    }

    @Override
    public void returnShareSuccess() {

    }

    /**
     * Callbacks passed to the share board; both are empty, so nothing follows a share here.
     */
    private ShareBoardUtil.OnItemClickListener onItemClickListener = new ShareBoardUtil.OnItemClickListener() {
        @Override
        public void collection() {
        }

        @Override
        public void success() {

        }
    };

    @OnClick({R.id.tv_share1, R.id.tv_share2})
    public void share() {
        // 分享，本地生成一张图片
        View v = LayoutInflater.from(this).inflate(R.layout.activiy_share, null, false);
        // The score card is filled from this activity's state rather than copied from the visible
        // screen.
        TextView tvScore = (TextView) v.findViewById(R.id.tv_score);
        TextView tvClass = (TextView) v.findViewById(R.id.tv_class);
        TextView tvName = (TextView) v.findViewById(R.id.tv_name);
        ImageView imgLogo = (ImageView) v.findViewById(R.id.img_logo);
        tvScore.setText(score + "");
        // Without a student, the class and name keep their text from the layout.
        if(studentQuest!=null){
            tvClass.setText(studentQuest.getDegree());
            tvName.setText(studentQuest.getTrueName());
        }
        // Head image path from preferences, or an empty string if none is stored.
        String head = (String) SharePreferenceUtil.get(this, "headImage", "");
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）
        try {
            ImageLoaderUtils.displayRound(this, imgLogo, head);
            // The inflated view is detached and has no size, so it is laid out to the screen's
            // width and height before being saved as an image.
            ImageUtils.layoutView(v, width, height);
            String picPath = ImageUtils.viewSaveToImage(v,"makemone");
            File file = new File(picPath);
            // The share board opens only if the image file exists. Any exception during loading,
            // layout or saving is printed, and the share is dropped.
            if (file.exists()) {
                ShareBoardUtil shareBoardUtil = ShareBoardUtil.getInstance(this, onItemClickListener);
                shareBoardUtil.setShareType(null);
                shareBoardUtil.setTextAndImage(file, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
