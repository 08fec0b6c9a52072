package com.alrarel.common.baserx;

import com.alrarel.common.base.BaseView;

import rx.Subscriber;

/**
 * A request's subscriber: tells the view loading is over when the request ends, and shows its error.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final BaseView mView;

    public RxSubscriber(BaseView view) {
        mView = view;
    }

    @Override
    public void onCompleted() {
        mView.stopLoading();
    }

    @Override
    public void onError(Throwable e) {
        mView.stopLoading();
        mView.showErrorTip(e.getMessage());
    }
}
