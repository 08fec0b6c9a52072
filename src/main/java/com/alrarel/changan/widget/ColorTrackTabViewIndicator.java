/*
 * Builds a horizontally scrolling row of ColorTrackView titles and keeps the one for the
 * ViewPager's current page selected and centred. setTitles rebuilds the row and setupViewPager
 * listens for page changes; both end in select, so either order works, and titles set before a
 * pager is attached select page 0. A tap does not change the page itself; it goes to the caller's
 * callback with the tab's index.
 */
package com.alrarel.changan.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A scrolling row of tab titles over a ViewPager: the title of the shown page is selected and
 * scrolled into view; a tap on a title goes to the ColorTrackTabBack. Its child 0 is the row.
 */
public class ColorTrackTabViewIndicator extends HorizontalScrollView {
    private final LinearLayout mTabs;
    private ViewPager mViewPager;

    public ColorTrackTabViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitles(String[] titles, final ColorTrackTabBack callback) {
        mTabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            // position is copied into a final local so that each click listener reports its own
            // index.
            final ColorTrackView tab = new ColorTrackView(getContext());
            tab.setText(titles[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClickButton(position, tab);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        select(mViewPager == null ? 0 : mViewPager.getCurrentItem());
    }

    public void setupViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            mTabs.getChildAt(i).setSelected(i == position);
        }
        // getChildAt returns null for an index with no tab, such as a page beyond the titles; then
        // nothing scrolls, and the loop above has left every tab unselected.
        View tab = mTabs.getChildAt(position);
        if (tab != null) {
            // Puts the tab's centre at the middle of this view: a tab at left 500 and width 100 in
            // a view 400 wide scrolls to 500 - (400 - 100) / 2 = 350.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public interface ColorTrackTabBack {
        void onClickButton(Integer position, ColorTrackView view);
    }
}
