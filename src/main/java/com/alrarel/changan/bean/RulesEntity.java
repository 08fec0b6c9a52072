package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * A questionnaire period (quiz round): its rules, pictures and intro video, the member's attempts
 * (results), how many attempts are left (restNum) and its STATUS.
 */
public class RulesEntity implements Serializable {
    private String periodID;
    private String title;
    private String cover;
    private String backdrop;
    private String videoUrl;
    private String content;
    @Expose public String restNum;
    @Expose public String STATUS;
    @Expose public List<AnswerStatus> results;

    public String getPeriodID() {
        return periodID;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /** The period's rules (HTML). */
    public String getContent() {
        return content;
    }

    /**
     * One attempt: when, its score and the seconds it took.
     */
    public static class AnswerStatus implements Serializable {
        @Expose public String tscreate;
        @Expose public String score;
        @Expose public String spendTime;
    }
}
