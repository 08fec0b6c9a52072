package com.alrarel.changan.ui.answer;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.bean.questBean.StudentQuest;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The quiz data the screens are opened with, read from and written to the backend stand-in as the
 * logged-in member (the token is sent in the accessToken header).
 */
final class Quiz {

    private Quiz() {
    }

    /** The period as the home page's quiz banner hands it on ("P1": 3 attempts, 5 questions of 20). */
    static RulesEntity period(String periodID) {
        SortedMap<String, String> params = new TreeMap<>();
        for (RulesEntity e : Api.getDefault(0).getRuleInfo(RequestBean.getVerDevice(RequestBean.apiSign(params)), params)
                .toBlocking().first().entity) {
            if (e.getPeriodID().equals(periodID)) {
                return e;
            }
        }
        throw new AssertionError(periodID);
    }

    /** Answers the period once with no answers (score 0), using up an attempt. */
    static void useAttempt(String periodID) {
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("periodID", periodID);
        params.put("spendTime", "1");
        Api.getDefault(0).addAnswer(RequestBean.getVerDevice(RequestBean.apiSignO(params)), params).toBlocking().first();
    }

    /** Saves the member's student profile and returns it as the backend now gives it. */
    static StudentQuest addStudent() {
        SortedMap<String, String> params = new TreeMap<>();
        params.put("trueName", "张三");
        params.put("phone", "13800000000");
        params.put("provinceID", "350000");
        params.put("cityID", "350100");
        params.put("districtID", "350102");
        params.put("schoolID", "SC1");
        params.put("degree", "小学");
        params.put("classes", "一年级1班");
        Api.getDefault(0).addStudent(RequestBean.getVerDevice(RequestBean.apiSign(params)), params).toBlocking().first();
        return student();
    }

    /** The member's student profile as the backend keeps it. */
    static StudentQuest student() {
        SortedMap<String, String> params = new TreeMap<>();
        return Api.getDefault(0).getStudentInfo(RequestBean.getVerDevice(RequestBean.apiSign(params)), params)
                .toBlocking().first().entity;
    }
}
