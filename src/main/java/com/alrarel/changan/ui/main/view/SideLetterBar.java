/*
 * Splits its height into 26 equal rows, one per letter. onDraw centers each letter in its row, and
 * onTouchEvent maps the touch's y to the same row, so the letter drawn under the finger is the one
 * reported. The overlay and the listener are both optional and can be set at any time.
 */
package com.alrarel.changan.ui.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letters A to Z from top to bottom. Touching or sliding over a letter shows it in the overlay
 * and hands it to the listener; lifting the finger hides the overlay.
 */
public class SideLetterBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mOverlay;
    private OnLetterChangedListener mListener;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Sets 11 sp, scaled by the user's font-size setting.
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOverlay(TextView overlay) {
        mOverlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Row height: for example, a 520 px bar gives 20 px per letter.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Adding half the row to the row's top gives its middle (10 px for row 0 at 20 px).
            // Subtracting half of ascent plus descent, where ascent is negative, puts the glyph's
            // visual center on that middle.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Lifting the finger or a cancel only hides the overlay and reports nothing, so the last
        // letter given to the listener stays current.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mOverlay != null) {
                mOverlay.setVisibility(GONE);
            }
            // Returning true for every event, the down event included, keeps the rest of the
            // gesture coming to this view.
            return true;
        }
        // Maps y to a row and clamps it to 0..25, because a finger dragged above or below the bar
        // gives a y outside it. For example, y = 250 in a 520 px bar gives 250 / 520 * 26 = 12.5,
        // truncated to 12, the letter M.
        int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
        if (mOverlay != null) {
            mOverlay.setText(LETTERS[index]);
            mOverlay.setVisibility(VISIBLE);
        }
        if (mListener != null) {
            // This runs on every down and move event, so the same letter can be reported many
            // times in a row while the finger stays in one row.
            mListener.onLetterChanged(LETTERS[index]);
        }
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
