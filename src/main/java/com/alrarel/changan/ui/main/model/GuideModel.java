/*
 * Fetches the guide list as an Observable of GuideEntity lists. Having no parameters, it signs
 * with RequestBean.apiNoParamers, builds the header map from that signature with
 * RequestBean.getVerDevice and unwraps the response through mFunc.
 */
package com.alrarel.changan.ui.main.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.bean.GuideEntity;
import com.alrarel.changan.ui.main.contract.GuideContract;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class GuideModel implements GuideContract.Model {

    @Override
    public Observable<List<GuideEntity>> getGuideList() {
        String sign = RequestBean.apiNoParamers();
        Map<String, String> map = RequestBean.getVerDevice(sign);
        return Api.getDefault(HostType.NORMAL).getGuideList(map)
                .map(new mFunc<List<GuideEntity>>())
                .compose(RxSchedulers.<List<GuideEntity>>io_main());
    }
}
