/*
 * Asks the server for version information with a signed request whose parameters are fixed, so
 * every call sends the same type and appType values. The reply is mapped through mFunc into a
 * VersionEntity.
 */
package com.alrarel.changan.ui.mine.model;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.HostType;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.api.mFunc;
import com.alrarel.changan.bean.VersionEntity;
import com.alrarel.changan.ui.mine.contract.SystemSetContract;
import com.alrarel.common.baserx.RxSchedulers;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;

public class SystemSetModel implements SystemSetContract.Model {
    @Override
    public Observable<VersionEntity> checkVersion() {
        SortedMap<String,String> mapParamers = new TreeMap<>();
        mapParamers.put("type","1");
        mapParamers.put("appType","1");
        // No token is included, so this check does not depend on a stored login.
        String sign = RequestBean.apiSign(mapParamers);
        Map<String,String> map =RequestBean.getVerDevice(sign);
        return  Api.getDefault(HostType.NORMAL).checkVersion(map,mapParamers)
                .map(new mFunc<VersionEntity>())
                .compose(RxSchedulers.<VersionEntity>io_main());
    }
}
