/*
 * Shows a centred ProgressBar, created on the first showLoading and reused after that, and hides
 * the bound view while loading; showSuccess hides the spinner and shows the view again.
 */
package com.alrarel.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Covers the view given to setBindView with a progress spinner while its data loads.
 */
public class LoadDataLayout extends FrameLayout {
    private View mBindView;
    private ProgressBar mProgress;

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBindView(View view) {
        mBindView = view;
    }

    public void showLoading() {
        if (mProgress == null) {
            mProgress = new ProgressBar(getContext());
            addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mProgress.setVisibility(VISIBLE);
        // Before setBindView, both calls change only the spinner.
        if (mBindView != null) {
            // INVISIBLE rather than GONE keeps the view's space in the layout, so the page does
            // not jump when it reappears.
            mBindView.setVisibility(INVISIBLE);
        }
    }

    public void showSuccess() {
        if (mProgress != null) {
            mProgress.setVisibility(GONE);
        }
        if (mBindView != null) {
            mBindView.setVisibility(VISIBLE);
        }
    }
}
