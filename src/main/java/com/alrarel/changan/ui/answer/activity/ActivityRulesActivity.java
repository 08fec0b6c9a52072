/*
 * Shows one quiz period's title, cover and rules and decides what starting it does. The period
 * arrives as an intent extra and is drawn at once, then replaced by the matching entry when the
 * presenter returns the period list. Each time the screen resumes it asks for the member's student
 * profile and remaining attempts, whose replies fill studentQuest and times; start reads both to
 * choose between login, a refusal, the profile form or the quiz.
 */
package com.alrarel.changan.ui.answer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alrarel.changan.R;
import com.alrarel.changan.bean.RestTimeEntity;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.changan.ui.answer.contract.ActivityRulesContract;
import com.alrarel.changan.ui.answer.model.ActivityRulesModel;
import com.alrarel.changan.ui.answer.presenter.ActivityRulesPresenter;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.changan.widget.LoginDialog;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.commonutils.ToastUitl;

import java.util.List;

/**
 * 活动规则: a quiz period (extra "rulesEntity") with its rules and the member's remaining attempts.
 * Starting asks a logged-out user to log in, and for the student profile first when the member has
 * none.
 */
public class ActivityRulesActivity extends BaseActivity<ActivityRulesPresenter, ActivityRulesModel>
        implements ActivityRulesContract.View {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_remainder)
    TextView tvRemainder;

    /**
     * Replaced when returnRulesInfo finds the same periodID, so later starts pass the newer entity
     * on.
     */
    RulesEntity rulesEntity;
    StudentQuest studentQuest;
    /**
     * Remaining attempts; 0 until the rest-time reply arrives, so a tap on start before then is
     * refused.
     */
    private int times;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rules;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The extra is required: showRules and loadMemberState read it without a null check.
        rulesEntity = (RulesEntity) getIntent().getSerializableExtra("rulesEntity");
        showRules(rulesEntity);
        mPresenter.getRulesInfo();
    }

    /**
     * The profile and the attempts change while the quiz runs, so they are asked for again each
     * time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadMemberState();
    }

    private void loadMemberState() {
        mPresenter.getStudentInfo();
        mPresenter.getRestTime(rulesEntity.getPeriodID());
    }

    private void showRules(RulesEntity entity) {
        tvTitle.setText(entity.getTitle());
        // When content is null the view keeps whatever text it had.
        if (entity.getContent() != null) {
            tvContent.setText(Html.fromHtml(entity.getContent()));
        }
        // A cover that fails to load shows ic_image_loading instead.
        Glide.with(mContext).load(entity.getCover()).error(R.drawable.ic_image_loading).into(ivImage);
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_btn)
    public void start() {
        // A logged-out member gets the login dialog; on success only the profile and attempts are
        // reloaded, and start must be tapped again.
        if (!(boolean) SharePreferenceUtil.get(this, "isLogin", false)) {
            new LoginDialog(this, new LoginDialog.OnRefreshListerner() {
                @Override
                public void success() {
                    loadMemberState();
                }
            }).showDialog();
            return;
        }
        if (times <= 0) {
            ToastUitl.showShort(getString(R.string.anz_no_times));
            return;
        }
        // A profile without a schoolID counts as missing: an empty schoolID sends the member to
        // PersonalInfoActivity first.
        boolean hasProfile = studentQuest != null && !TextUtils.isEmpty(studentQuest.getSchoolID());
        Intent intent = new Intent(this, hasProfile ? AnswerActivity.class : PersonalInfoActivity.class);
        // Both targets get the same extras: times, the period and the profile, which is null when
        // no profile came back.
        intent.putExtra("times", times);
        Bundle bundle = new Bundle();
        bundle.putSerializable("rulesEntity", rulesEntity);
        bundle.putSerializable("stu", studentQuest);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void returnRulesInfo(List<RulesEntity> datas) {
        if (datas == null) {
            return;
        }
        for (RulesEntity entity : datas) {
            // Only the entry with the same periodID is taken; with no match the screen keeps the
            // period from the extra.
            if (entity.getPeriodID().equals(rulesEntity.getPeriodID())) {
                rulesEntity = entity;
                showRules(entity);
            }
        }
    }

    @Override
    public void returnStudentInfo(StudentQuest entity) {
        studentQuest = entity;
    }

    @Override
    public void returngetRestTime(RestTimeEntity restEntity) {
        if (restEntity != null) {
            // parseInt throws on text that is not a number; Math.max clamps negatives, so -1 gives
            // 0 while 3 shows 3 attempts.
            times = Math.max(0, Integer.parseInt(restEntity.getRestTimes()));
            tvRemainder.setText(getString(R.string.anz_answer_times, times + ""));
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
        ToastUitl.showShort(msg);
    }
}
