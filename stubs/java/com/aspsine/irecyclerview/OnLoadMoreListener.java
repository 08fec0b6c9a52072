// Stand-in for IRecyclerView's OnLoadMoreListener (IRecyclerView is not served by Maven Central):
// called with the footer view when the user scrolls to the end of the list, or taps the footer
// after a failed load.
package com.aspsine.irecyclerview;

import android.view.View;

public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}
