/*
 * One submitted quiz result: the paper ID, the question-bank period ID, the score, the seconds
 * spent and a list of AnswerItem entries. All the scalar fields are Strings, so 95 seconds is
 * stored as "95", and any arithmetic needs parsing first. The accessors hold and return references
 * without copying.
 */
package com.alrarel.changan.bean.questBean;

import java.util.List;

public class AnswerQuest {
    /**
     试卷ID
     */
    private String paperID;
    
    /**
     题库周期ID
     */
    private String periodID;
    
    /**
     成绩
     */
    private String score;
    
    /**
     所用时间，单位：秒
     */
    private String spendTime;

    /**
     * 设置：试卷ID
     */
    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }
    /**
     * 获取：试卷ID
     */
    public String getPaperID() {
        return paperID;
    }

    /**
     * 设置：题库周期ID
     */
    public void setPeriodID(String periodID) {
        this.periodID = periodID;
    }
    /**
     * 获取：题库周期ID
     */
    public String getPeriodID() {
        return periodID;
    }

    /**
     * 设置：成绩
     */
    public void setScore(String score) {
        this.score = score;
    }
    /**
     * 获取：成绩
     */
    public String getScore() {
        return score;
    }

    /**
     * 设置：所用时间，单位：秒
     */
    public void setSpendTime(String spendTime) {
        this.spendTime = spendTime;
    }
    /**
     * 获取：所用时间，单位：秒
     */
    public String getSpendTime() {
        return spendTime;
    }

    /**
     * 设置：答案
     */
    public void setAnswers(List<AnswerItem> answers) {
        // Keeps the caller's list reference, so later changes to that list show through
        // getAnswers; null is accepted and returned as is.
        this.answers = answers;
    }
    /**
     * 获取：答案
     */
    public List<AnswerItem> getAnswers() {
        return answers;
    }

    /**
     答案
     */
    private List<AnswerItem> answers;
}
