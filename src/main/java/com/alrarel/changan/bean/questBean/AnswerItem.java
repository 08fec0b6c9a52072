/*
 * One answer to a single choice question inside an online quiz item. subjectID names the question,
 * itemID names the larger item, and answer holds the chosen option text. Several choices are
 * joined with '|', so for example "A|C" holds two choices. The accessors pass values through
 * unchanged, so splitting answer on '|' is left to callers.
 */
package com.alrarel.changan.bean.questBean;

public class AnswerItem {
    /**
     选择题小项目编号
     */
    private String subjectID;
    
    /**
     选项内容,逢多个单选用|区隔开
     */
    private String answer;
    
    /**
     在线答题大项目ID
     */
    private String itemID;

    /**
     * 设置：选择题小项目编号
     */
    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }
    /**
     * 获取：选择题小项目编号
     */
    public String getSubjectID() {
        return subjectID;
    }

    /**
     * 设置：选项内容,逢多个单选用|区隔开
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }
    /**
     * 获取：选项内容,逢多个单选用|区隔开
     */
    public String getAnswer() {
        return answer;
    }

    /**
     * 设置：在线答题大项目ID
     */
    public void setItemID(String itemID) {
        this.itemID = itemID;
    }
    /**
     * 获取：在线答题大项目ID
     */
    public String getItemID() {
        return itemID;
    }
}
