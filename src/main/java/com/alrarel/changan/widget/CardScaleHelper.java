/*
 * Pages a horizontal RecyclerView one card per fling with a PagerSnapHelper, shrinks each card's
 * height as its centre moves away from the list's centre, and keeps a row of dot ImageViews in
 * step with the card that ends up centred. mCurrentItemPos is shared: setCurrentItemPos sets the
 * start card, attachToRecyclerView scrolls to it, and each settled scroll overwrites it and
 * repaints the dots.
 */
package com.alrarel.changan.widget;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alrarel.changan.R;

import java.util.List;

/**
 * Pages a horizontal RecyclerView of cards one card at a time, shows the cards beside the centred
 * one smaller, and marks the centred card's dot.
 */
public class CardScaleHelper {
    private static final float SIDE_SCALE = 0.9f;
    private int mCurrentItemPos;
    private int mCount;
    private List<ImageView> mDots;

    public void setCurrentItemPos(int currentItemPos) {
        mCurrentItemPos = currentItemPos;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        // The page builds a new helper for each load of the same list: the earlier one lets go.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                float center = recyclerView.getWidth() / 2f;
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View card = recyclerView.getChildAt(i);
                    // Distance of the card's centre from the list's centre, in card widths;
                    // Math.max(...,1) avoids dividing by zero for an unmeasured card. E.g. a list
                    // 1000 wide and a card 800 wide centred at 900 give |500-900|/800 = 0.5.
                    float offset = Math.abs(center - (card.getLeft() + card.getRight()) / 2f) / Math.max(card.getWidth(), 1);
                    // The scale falls linearly from 1 at the centre to SIDE_SCALE at one card
                    // width away or more; an offset of 0.5 gives 1 - 0.1*0.5 = 0.95.
                    card.setScaleY(1 - (1 - SIDE_SCALE) * Math.min(offset, 1));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View card = snapHelper.findSnapView(recyclerView.getLayoutManager());
                // The snapped card is taken as current only once scrolling has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && card != null) {
                    mCurrentItemPos = recyclerView.getChildAdapterPosition(card);
                    showDots();
                }
            }
        });
        recyclerView.scrollToPosition(mCurrentItemPos);
    }

    public void setDotData(int count, List<ImageView> dots) {
        mCount = count;
        mDots = dots;
        showDots();
    }

    private void showDots() {
        // mCount must not exceed the size of mDots; until setDotData gives a list, nothing is
        // painted.
        for (int i = 0; mDots != null && i < mCount; i++) {
            mDots.get(i).setBackgroundResource(i == mCurrentItemPos ? R.drawable.ic_dot_selected : R.drawable.ic_dot_normal);
        }
    }
}
