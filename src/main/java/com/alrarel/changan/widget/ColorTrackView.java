/*
 * Makes a centred tab title with 12dp side padding, converted to pixels for the screen's density,
 * whose text colour follows its selected state through a ColorStateList.
 */
package com.alrarel.changan.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.alrarel.changan.R;

/**
 * One tab title of a ColorTrackTabViewIndicator: in the main colour while its page is selected.
 */
public class ColorTrackView extends TextView {

    public ColorTrackView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        // States are matched in order: the selected set comes first, and the empty set matches any
        // other state, giving text_666.
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{getResources().getColor(R.color.main_color), getResources().getColor(R.color.text_666)}));
    }
}
