/*
 * Fetches the about entries. Version and device fields are built from RequestBean's no-parameter
 * string, sent to the normal host's getAbout call, unwrapped by mFunc into a list, and composed
 * with the io_main scheduler transform.
 */
package com.alrarel.changan.ui.news.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.bean.AboutEntity;
import com.alrarel.changan.ui.news.contract.AboutContract;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class AboutModel implements AboutContract.Model {


    @Override
    public Observable<List<AboutEntity>> about() {

        String s = RequestBean.apiNoParamers();
        Map<String, String> fieldMap = RequestBean.getVerDevice(s);

        return Api.getDefault(HostType.NORMAL)
                .getAbout(fieldMap)
                .map(new mFunc<List<AboutEntity>>())
                .compose(RxSchedulers.<List<AboutEntity>>io_main());

    }
}
