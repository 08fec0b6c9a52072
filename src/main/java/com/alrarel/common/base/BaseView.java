package com.alrarel.common.base;

/**
 * What every screen's view shows while a request runs, after it, and when it fails.
 */
public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
