// Stand-in for IRecyclerView's OnRefreshListener (IRecyclerView is not served by Maven Central):
// called when the user pulls the list down far enough and lets go.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
