package com.alrarel.common.base;

import android.content.Context;

import com.alrarel.common.baserx.RxManager;

/**
 * A screen's presenter. BaseActivity/BaseFragment create it, give it mContext and the screen's
 * mRxManager (cleared when the screen goes), and the screen's initPresenter calls setVM.
 */
public abstract class BasePresenter<V, M> {
    public Context mContext;
    public V mView;
    public M mModel;
    public RxManager mRxManager;

    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }
}
