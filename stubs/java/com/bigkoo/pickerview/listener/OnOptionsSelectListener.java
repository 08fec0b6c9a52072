// Stand-in for Android-PickerView's OnOptionsSelectListener (the library is not served by Maven
// Central).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen index in each column (0 for a column that is not shown) and the clicked view. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
