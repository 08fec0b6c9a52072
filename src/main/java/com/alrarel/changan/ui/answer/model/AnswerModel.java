/*
 * Fetches a period's questionnaire and submits a finished paper's answers. Both methods put their
 * parameters and the stored token into a TreeMap, sign it, build the second map from the sign and
 * call the NORMAL host's API. Each then maps the response through mFunc and applies
 * RxSchedulers.io_main. Submission uses an Object-valued map and apiSignO because its answers
 * entry is JSON data rather than a String.
 */
package com.alrarel.changan.ui.answer.model;

import com.alibaba.fastjson.JSONObject;
import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.bean.QuestionnaireEntity;
import com.alrarel.changan.bean.questBean.AnswerQuest;
import com.alrarel.changan.ui.answer.contract.AnswerContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.basebean.BaseRespose;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class AnswerModel implements AnswerContract.Model {


    @Override
    public Observable<List<QuestionnaireEntity>> getQuestionnaire(String periodID) {
        SortedMap<String, String> params = new TreeMap<>();
        params.put("periodID", periodID);
        // An empty string is the default when no token is stored, so the request still carries a
        // token entry.
        String token = (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", "");
        params.put("token", token);
        String sign = RequestBean.apiSign(params);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getQuestionnaire(map, params)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose> addAnswer(AnswerQuest entity) {

        // Values are Objects so the answers entry can hold a JSON structure; this is why signing
        // below uses apiSignO instead of the String-only apiSign.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("paperID", entity.getPaperID());
        params.put("periodID", entity.getPeriodID());
        params.put("score", entity.getScore());
        params.put("spendTime", entity.getSpendTime());
        // fastjson's JSONObject.toJSON turns the answers into its JSON object form rather than a
        // string, so the answers are sent as nested data and not as text.
        params.put("answers", JSONObject.toJSON(entity.getAnswers()));

        String token = (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", "");
        params.put("token", token);
        // Signing happens only after the token is added, so the token is covered by the sign along
        // with the answer fields.
        String sign = RequestBean.apiSignO(params);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).addAnswer(map, params)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }
}
