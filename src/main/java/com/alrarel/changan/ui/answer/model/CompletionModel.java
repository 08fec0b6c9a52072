/*
 * Fetches the rest time for a period with the same steps as the rules screen. The stored token and
 * the periodID go into a sorted map, apiSign signs it and getVerDevice builds the second map. The
 * NORMAL host's getRestTime result is then mapped through mFunc and run through
 * RxSchedulers.io_main.
 */
package com.alrarel.changan.ui.answer.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.bean.RestTimeEntity;
import com.alrarel.changan.ui.answer.contract.CompletionContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class CompletionModel implements CompletionContract.Model {


    @Override
    public Observable<RestTimeEntity> getRestTime(String periodID) {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        // The default is an empty string, so with no stored token the map still holds two entries,
        // periodID and token, in that sorted order.
        String token = (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", "");
        paramsMap.put("periodID", periodID);
        paramsMap.put("token", token);
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getRestTime(map, paramsMap)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable addShare(String type, String platformID, String shareID) {
        return null;
    }
}
