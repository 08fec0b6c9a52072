/*
 * Converts dp to pixels, and chooses whether a TabLayout's tabs fill the width or scroll, by
 * comparing the tabs' total natural width with the screen width.
 */
package com.alrarel.changan.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

public class MyUtils {
    public static int dp2px(Context context, float dp) {
        // The cast truncates, so adding 0.5 rounds positive values to the nearest pixel: 3.3 dp at
        // density 2 gives 6.6 + 0.5 = 7.1, which becomes 7.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Tabs fill the width when they all fit on the screen, and scroll otherwise.
     */
    public static void dynamicSetTabLayoutMode(TabLayout tabLayout) {
        // Reads the first child as the strip that holds one view per tab, so the tabs must already
        // be added before this is called.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        int tabsWidth = 0;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            // Each tab is measured without constraint to get its natural width.
            tab.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            tabsWidth += tab.getMeasuredWidth();
        }
        int screenWidth = tabLayout.getResources().getDisplayMetrics().widthPixels;
        // Equal widths count as fitting; for example, 1080 px of tabs on a 1080 px screen gives
        // fixed tabs that fill the width.
        if (tabsWidth <= screenWidth) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }
}
