// Stand-in for the page state of IRecyclerView's universaladapter adapters (IRecyclerView is not
// served by Maven Central): whether the page being loaded refreshes the list (replaces its rows,
// the default) or loads more (appends to them).
package com.aspsine.irecyclerview.universaladapter;

public class PageBean {
    private boolean refresh = true;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
