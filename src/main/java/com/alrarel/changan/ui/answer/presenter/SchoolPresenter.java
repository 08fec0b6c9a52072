/*
 * Offers two school lookups. getSchool asks for one page matching a key and gives the list to
 * returnSchoolInfos, while searchSchool asks by key alone and gives it to returnSchoolRespose.
 * SchoolActivity shows both results the same way.
 */
package com.alrarel.changan.ui.answer.presenter;

import com.alrarel.changan.bean.SchoolEntity;
import com.alrarel.changan.ui.answer.contract.SchoolContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

public class SchoolPresenter extends SchoolContract.Presenter {

    @Override
    public void getSchool(String pageIndex, String pageSize, String key) {
        // Arguments go to the model in this order: page index, page size, key, all as strings.
        mRxManager.add(mModel.getSchool(pageIndex, pageSize, key).subscribe(new RxSubscriber<List<SchoolEntity>>(mView) {
            @Override
            public void onNext(List<SchoolEntity> datas) {
                mView.returnSchoolInfos(datas);
            }
        }));
    }

    @Override
    public void searchSchool(String key) {
        mRxManager.add(mModel.searchSchool(key).subscribe(new RxSubscriber<List<SchoolEntity>>(mView) {
            @Override
            public void onNext(List<SchoolEntity> datas) {
                mView.returnSchoolRespose(datas);
            }
        }));
    }
}
