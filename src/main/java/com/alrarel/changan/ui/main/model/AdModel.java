/*
 * Fetches one article's detail by its link ID as an Observable of TopDetailEntity. Unlike the
 * other models here, it builds its own header map from the sign and the stored token instead of
 * calling RequestBean.getVerDevice.
 */
package com.alrarel.changan.ui.main.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.ui.main.contract.AdContract;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class AdModel implements AdContract.Model {

    @Override
    public Observable<TopDetailEntity> getTopDetailData(String postId) {
        SortedMap<String, String> parameters = new TreeMap<String, String>();
        parameters.put("linkID", postId);
        parameters.put("type", "4");
        // The signature is computed over parameters only, so the accessToken placed in the header
        // map below is not among the signed values.
        String sign = RequestBean.apiSign(parameters);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("sign", sign);
        // The stored token goes in under the header name accessToken, read with "" given as the
        // default.
        stringMap.put("accessToken", (String) SharePreferenceUtil.get(AppApplication.getAppContext(),"token",""));
        return Api.getDefault(HostType.NORMAL).getArticleDetail(stringMap,parameters)
                .map(new mFunc<TopDetailEntity>())
                .compose(RxSchedulers.<TopDetailEntity>io_main());
    }
}
