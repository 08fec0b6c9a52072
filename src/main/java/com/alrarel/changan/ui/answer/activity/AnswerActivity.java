/*
 * Runs a timed questionnaire screen: it reads the rules and student objects from the launching
 * intent, asks the presenter for the questions, and shows them one at a time through the list
 * adapter, with a video popup shown over it once. Choosing an option fills the answerQuest slot
 * for the current index and files the question by subject id in either a correct-score map or a
 * wrong-analysis map. last and next move index and call upAdapter. At the final question, next
 * calls add, which totals the score and sends answerQuest, and a successful save reply opens
 * CompletionActivity.
 */
package com.alrarel.changan.ui.answer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alrarel.changan.R;
import com.alrarel.changan.bean.AnswerItemEntity;
import com.alrarel.changan.bean.QuestionnaireEntity;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.bean.questBean.AnswerItem;
import com.alrarel.changan.bean.questBean.AnswerQuest;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.changan.ui.answer.VideoPopWindow;
import com.alrarel.changan.ui.answer.adapter.QuestionnaireAdapter;
import com.alrarel.changan.ui.answer.contract.AnswerContract;
import com.alrarel.changan.ui.answer.model.AnswerModel;
import com.alrarel.changan.ui.answer.presenter.AnswerPresenter;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.basebean.BaseRespose;
import com.alrarel.common.commonutils.ToastUitl;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerActivity extends BaseActivity<AnswerPresenter, AnswerModel> implements AnswerContract.View {

    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.lv_msg)
    ListView lvMsg;

    @Bind(R.id.tv_last)
    TextView tvLast;
    @Bind(R.id.tv_next)
    TextView tvNext;

    @Bind(R.id.tv_qus_title)
    TextView tvQusTitle;                //标题

    private QuestionnaireAdapter mQuestionnaireAdapter;


    /**
     * Replaced as a whole by returnQuestionnaireInfo; upAdapter reads from it at index.
     */
    private List<QuestionnaireEntity> questionnaireEntities = new ArrayList<>(); //存储调查问卷

    private QuestionnaireEntity questionnaireEntity;    //每道题目

    private VideoPopWindow popWindow;

    private String periodID;

    private AnswerQuest answerQuest = new AnswerQuest(); //存储与服务器交互的调查问卷

    private List<AnswerItem> answers = new ArrayList<>();   //答案集合


    /**
     * index is the 0-based position of the shown question. numbers is the question count and stays
     * 0 until the questions arrive.
     */
    private int index = 0;  //指实数组下标
    private int numbers = 0; //显示调查问卷题目数量

    /**
     * Keeps the popup from being shown again when the window regains focus later.
     */
    private boolean popupShown = false;


    RulesEntity rulesEntity;
    StudentQuest studentQuest;


    private long startTime;            //开始时间
    private long endTime;             //结束时间


    @Override
    public int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        tvTitle.setText(getString(R.string.anz_questionnaire));    //调查问卷

        // The extras must carry rulesEntity, whose periodID drives both the question request and
        // the answer record.
        Bundle bundle = getIntent().getExtras();
        rulesEntity = (RulesEntity) bundle.get("rulesEntity");
        studentQuest = (StudentQuest) bundle.get("stu");
        periodID = rulesEntity.getPeriodID();


        // The questions arrive later in returnQuestionnaireInfo. Until then questionnaireEntity is
        // null, so last and next only show a toast.
        mPresenter.getQuestionnaire(periodID);
        answerQuest.setPeriodID(periodID);


        Glide.with(mContext)
                .load(rulesEntity.getBackdrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .error(R.drawable.ic_image_loading)
                .crossFade()
                .into(ivImage);


        mQuestionnaireAdapter = new QuestionnaireAdapter(this);
        mQuestionnaireAdapter.setOnItemListener(new QuestionnaireAdapter.OnItemClickListener() {

            /**
             * 答案选择
             */
            @Override
            public void onItemClick(View view, AnswerItemEntity itemEntity, int position) {

                // Writes into the answers slot at index, which returnQuestionnaireInfo creates one
                // per question; choosing again for the same question overwrites that slot.
                answerQuest.getAnswers().get(index).setAnswer(itemEntity.getItemName());
                answerQuest.getAnswers().get(index).setItemID(itemEntity.getItemID());
                answerQuest.getAnswers().get(index).setSubjectID(questionnaireEntity.getSubjectID());
                // Marks only the tapped option as clicked, so the adapter shows a single choice.
                for (int i = 0; i < questionnaireEntity.getItems().size(); i++) {
                    if (i == position) {
                        questionnaireEntity.getItems().get(i).setClick(true);
                    } else {
                        questionnaireEntity.getItems().get(i).setClick(false);
                    }
                }
                //第几题回答正确存进map
                if (itemEntity.getItemName().equals(questionnaireEntity.getAnswer())) {
                    rightMap.put(questionnaireEntity.getSubjectID(), questionnaireEntity.getScore());
                    analysisMap.remove(questionnaireEntity.getSubjectID());
                } else {

                    //解析存进map
                    analysisMap.put(questionnaireEntity.getSubjectID(), questionnaireEntity.getAnsAnalysis());
                    rightMap.remove(questionnaireEntity.getSubjectID());
                }
                mQuestionnaireAdapter.upDataList(questionnaireEntity.getItems());

            }


        });

        lvMsg.setAdapter(mQuestionnaireAdapter);
        popWindow = new VideoPopWindow(this, rulesEntity.getVideoUrl(), rulesEntity.getCover(), tvTitle, rulesEntity.getTitle());


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the popup is showing, back is consumed and nothing happens; otherwise normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && popWindow.isShowing()) {

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The video popup goes with the screen, and its player stops, as the popup's cancel does.
        popWindow.dismiss();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Showing the popup waits for the first time the window gains focus and happens only once.
        if (hasFocus && !popupShown) {
            popWindow.showAtLocation(tvTitle, Gravity.CENTER, 10, 10);
            popupShown = true;
        }

    }


    @OnClick(R.id.iv_back)
    public void close() {
        finish();
    }


    /**
     * 上一题
     */
    @OnClick(R.id.tv_last)
    public void last() {

        if (questionnaireEntity == null) {
            ToastUitl.show("数据为空", Toast.LENGTH_SHORT);
            return;
        }


        // Leaving the last question restores the next label, which next changes to save at that
        // position.
        if (index == numbers - 1) {
            tvNext.setText(getResources().getString(R.string.anz_questionnaire_next));
        }

        // Example: with numbers 3 and index 2, index becomes 1 and the counter shows "2/3";
        // reaching index 0 hides the previous button.
        index--;
        upAdapter((index + 1) + "/" + numbers);

        if (index == 0) {
            tvLast.setVisibility(View.GONE);
        }

        tvNext.setVisibility(View.VISIBLE);


    }

    /**
     * 下一题
     */
    @OnClick(R.id.tv_next)
    public void next() {

        if (questionnaireEntity == null) {
            ToastUitl.show("数据为空", Toast.LENGTH_SHORT);
            return;
        }

        // The current question must have an answer before moving on or saving.
        if (TextUtils.isEmpty(answerQuest.getAnswers().get(index).getAnswer())) {
            ToastUitl.show("请选择答题后再点击下一题", Toast.LENGTH_SHORT);
            return;
        }


        // At the last question next saves instead of advancing. isFastClick ignores a tap within
        // 2000 ms of the previous one, so quick repeated taps do not send the answers again.
        if (index == numbers - 1) {

            if (!isFastClick()) {
                add();
            }

            return;
        }

        index++;

        upAdapter((index + 1) + "/" + numbers);

        // Example: with numbers 3 and index going from 1 to 2, the counter shows "3/3" and next
        // becomes save.
        if (index == numbers - 1) {
            tvNext.setText(getResources().getString(R.string.save));
        }

        tvLast.setVisibility(View.VISIBLE);


    }


    /**
     * Maps a subject id to that question's score string, for questions answered correctly.
     */
    private Map<String, String> rightMap = new HashMap<String, String>();           //正确的

    /**
     * Maps a subject id to its analysis text, for questions answered wrongly.
     */
    private Map<String, String> analysisMap = new HashMap<String, String>();        //错误的


    /**
     * Kept as a field because returnAnswerBaseRespose passes it to the completion screen.
     */
    private int score = 0;

    private List<String> errAnalysis = new ArrayList<String>();

    //保存
    private void add() {

        try {


            // Reset so that a repeated save does not add to the previous total or analyses.
            score = 0;
            errAnalysis.clear();
            //结束时间
            endTime = System.currentTimeMillis();
            // Whole seconds since the questions arrived, truncated: 95,500 ms gives "95".
            answerQuest.setSpendTime(String.valueOf((endTime - startTime) / 1000));

            // Sums the scores of the correct answers: scores "5" and "10" give 15. A non-numeric
            // score throws NumberFormatException, which is caught below, and addAnswer is then
            // skipped.
            for (String number : rightMap.values()) {
                int num = Integer.parseInt(number);
                score += num;
            }

            for (String analysis : analysisMap.values()) {
                errAnalysis.add(analysis);
            }



            answerQuest.setScore(score + "");


            mPresenter.addAnswer(answerQuest);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


    }

    /**
     * 切换题目
     */
    private void upAdapter(String num) {
        // Reads index, so callers change index before calling this.
        tvNumber.setText(num);
        questionnaireEntity = questionnaireEntities.get(index);
        tvQusTitle.setText(questionnaireEntity.getTitle());
        mQuestionnaireAdapter.upDataList(questionnaireEntity.getItems());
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
    public void returnQuestionnaireInfo(List<QuestionnaireEntity> questionnaireEntities) {


        // The timer starts when the questions arrive, not when the screen opens.
        startTime = System.currentTimeMillis();
        this.questionnaireEntities = questionnaireEntities;


        if (questionnaireEntities != null && questionnaireEntities.size() > 0) {

            numbers = questionnaireEntities.size();
            tvNumber.setText((1) + "/" + (numbers));
            questionnaireEntity = questionnaireEntities.get(0);
            tvQusTitle.setText(questionnaireEntity.getTitle());
            answerQuest.setPaperID(questionnaireEntity.getPaperID());

            // One empty AnswerItem per question, so answers has a slot for every index that
            // onItemClick and next use.
            for (QuestionnaireEntity entity : questionnaireEntities) {

                AnswerItem answerItem = new AnswerItem();
                answers.add(answerItem);
            }
            answerQuest.setAnswers(answers);
            questionnaireEntity = questionnaireEntities.get(0);
            mQuestionnaireAdapter.upDataList(questionnaireEntity.getItems());

        }

    }

    //保存成功或失败回调
    @Override
    public void returnAnswerBaseRespose(BaseRespose baseRespose) {

        // An errCode of "0" means the save succeeded; any other code shows errInfo and keeps the
        // user on this screen.
        if (!baseRespose.errCode.equals("0")) {
            ToastUitl.showShort(baseRespose.errInfo);

        } else {

            Intent intent = new Intent(mContext, CompletionActivity.class);
            intent.putExtra("score", score);
            intent.putExtra("time", answerQuest.getSpendTime());
            // Passes the launching intent's times value minus one; a missing extra gives -1.
            intent.putExtra("times", getIntent().getIntExtra("times", 0) - 1);
            Bundle bundle = new Bundle();
            bundle.putSerializable("rulesEntity", rulesEntity);
            bundle.putSerializable("errAnalysis", (Serializable) errAnalysis);
            bundle.putSerializable("stu", studentQuest);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();


        }
    }


    /**
     * Static, so one throttle timestamp is shared by every instance of this screen.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 2000;  // 两次点击间隔不能少于2000ms

    /**
     * Returns true when called less than 2000 ms after the previous call; the first call, with
     * lastClickTime 0, returns false. lastClickTime updates on every call, even a rejected one. So
     * after a tap that passes at 0 ms, taps at 1500 ms and 3000 ms are both rejected.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
}
