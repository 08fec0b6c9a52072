/*
 * Shows the result screen. initView reads the int "score" extra and the StudentQuest passed as
 * "stu", then fills the score, class and name views from them.
 */
package com.alrarel.changan.ui.answer.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.alrarel.changan.R;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.common.base.BaseActivity;

/**
 * 分享页面
 */

public class shareActivity extends BaseActivity {

    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.tv_name)
    TextView tvName;

    StudentQuest studentQuest;

    private int score;
    @Override
    public int getLayoutId() {
        return R.layout.activiy_share;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        Bundle bundle = getIntent().getExtras();
        // A missing score extra shows as 0; the "stu" extra has no fallback and must be present.
        score = getIntent().getIntExtra("score",0);
        tvScore.setText(score+"");
        studentQuest = (StudentQuest) bundle.get("stu");
        tvClass.setText(studentQuest.getClasses());
        tvName.setText(studentQuest.getTrueName());
    }
}
