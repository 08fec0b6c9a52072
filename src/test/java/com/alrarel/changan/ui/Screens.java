package com.alrarel.changan.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarel.changan.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the detail screens' tests share: the activity a screen's starter opens, the text views of a
 * view tree, the rows of a list and the share board.
 */
public final class Screens {

    private Screens() {
    }

    /** The intent that a screen's static startAction(...) starts from another activity. */
    public static Intent startedBy(Consumer<Activity> startAction) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        startAction.accept(from);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The first view under root showing exactly text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A plain screen, for a list's rows to be shown on. */
    public static Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Shows the adapter's rows in a list that fills the screen. */
    public static RecyclerView show(Activity screen, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        return list;
    }

    /** The view of the list's row showing the item at index (its adapter position is index + offset). */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the list down from its top and lets go: a user's pull-to-refresh. */
    public static void pullToRefresh(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 310; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 310, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the share board, then taps its entry word (a platform or 收藏). */
    public static void chooseOnShareBoard(String word) throws Exception {
        AtomicReference<View> entry = new AtomicReference<>();
        TestSupport.waitUntil(() -> {
            Dialog board = ShadowDialog.getLatestDialog();
            entry.set(board == null || !board.isShowing() ? null : withText(board.getWindow().getDecorView(), word));
            return entry.get() != null;
        });
        entry.get().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out at its size on screen again and scrolls it to its end, as a finger does. */
    public static void scrollToEnd(RecyclerView list) {
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
