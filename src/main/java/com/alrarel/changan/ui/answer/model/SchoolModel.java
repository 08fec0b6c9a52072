/*
 * Requests one page of schools, optionally narrowed by a keyword. It signs the page index, page
 * size and optional search term with apiSign, builds the second map with getVerDevice, calls the
 * NORMAL host's getSchool, maps the result through mFunc and applies RxSchedulers.io_main. No
 * token is sent.
 */
package com.alrarel.changan.ui.answer.model;

import android.text.TextUtils;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.bean.SchoolEntity;
import com.alrarel.changan.ui.answer.contract.SchoolContract;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class SchoolModel implements SchoolContract.Model {

    @Override
    public Observable<List<SchoolEntity>> getSchool(String pageIndex, String pageSize, String key) {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        // A null or empty key leaves the search entry out entirely, so the request and its sign
        // cover only the paging values; for example key "" gives pageIndex and pageSize, while key
        // "abc" adds search=abc.
        if (!TextUtils.isEmpty(key)) {
            paramsMap.put("search", key);
        }
        String sign = RequestBean.apiSign(paramsMap);
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getSchool(map, paramsMap)
                .map(new mFunc<>())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<SchoolEntity>> searchSchool(String key) {
        return null;
    }
}
