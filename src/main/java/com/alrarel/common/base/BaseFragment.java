package com.alrarel.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrarel.common.baserx.RxManager;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of every tab page: inflates getLayoutResource(), binds the views, creates the presenter T
 * and model E named by the subclass's type arguments, then calls initPresenter() and initView().
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager = new RxManager();

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        if (mPresenter == null) {
            mPresenter = BaseActivity.newTypeArgument(this, 0);
            mModel = BaseActivity.newTypeArgument(this, 1);
        }
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
            mPresenter.mRxManager = mRxManager;
        }
        if (BaseActivity.hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
        initPresenter();
        initView();
        return rootView;
    }

    /**
     * Shows the loading state of ldl until the page calls ldl.showSuccess().
     */
    public void setLoading(LoadDataLayout ldl) {
        ldl.showLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mRxManager.clear();
    }
}
