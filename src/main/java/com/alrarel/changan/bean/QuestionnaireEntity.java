package com.alrarel.changan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a questionnaire: its options, the right option's name, its score and the
 * analysis shown when it is answered wrongly.
 */
public class QuestionnaireEntity implements Serializable {
    private String paperID;
    private String subjectID;
    private String title;
    private String answer;
    private String score;
    private String ansAnalysis;
    private List<AnswerItemEntity> items;

    public String getPaperID() {
        return paperID;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public String getTitle() {
        return title;
    }

    public String getAnswer() {
        return answer;
    }

    public String getScore() {
        return score;
    }

    public String getAnsAnalysis() {
        return ansAnalysis;
    }

    public List<AnswerItemEntity> getItems() {
        return items;
    }
}
