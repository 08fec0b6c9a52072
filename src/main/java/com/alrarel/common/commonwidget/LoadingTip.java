/*
 * Shows a vertically centred spinner above a message for a list's first load: loading shows both,
 * error hides the spinner and shows the error text, and finish hides the whole view. It starts in
 * finish, so it stays hidden until a load begins.
 */
package com.alrarel.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrarel.changan.R;

/**
 * The state of a list page's first load: a spinner while loading, a message on error, nothing
 * when finished.
 */
public class LoadingTip extends LinearLayout {
    public enum LoadStatus {
        loading, finish, error
    }

    private final ProgressBar mProgress;
    private final TextView mTips;

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        mTips = new TextView(context);
        addView(mProgress);
        addView(mTips);
        setLoadingTip(LoadStatus.finish);
    }

    public void setLoadingTip(LoadStatus status) {
        setVisibility(status == LoadStatus.finish ? GONE : VISIBLE);
        mProgress.setVisibility(status == LoadStatus.loading ? VISIBLE : GONE);
        // Every status but loading sets the error text, finish included, where the view is hidden
        // anyway; calling setTips after setLoadingTip replaces that text.
        mTips.setText(status == LoadStatus.loading ? R.string.loading_tip_loading : R.string.loading_tip_error);
    }

    public void setTips(String tips) {
        mTips.setText(tips);
    }
}
