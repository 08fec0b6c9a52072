// Stand-in for IRecyclerView (com.aspsine:irecyclerview, not served by Maven Central): a
// RecyclerView with a pull-to-refresh header, header views and a load-more footer around the
// app's adapter. The rows are: 0 the refresh header, 1 the header views, then the adapter's items,
// then the footer; so an item's adapter position is its index + 2.
// Pulling down at the top of the list past the header's height and letting go shows
// "正在刷新…" and calls OnRefreshListener.onRefresh; setRefreshing(false) closes the header
// (setRefreshing itself calls no listener). Scrolling down to the footer while its status is
// GONE sets it to LOADING and calls OnLoadMoreListener.onLoadMore; after ERROR a tap on the footer
// does the same. A refresh (pulled, or setRefreshing either way) turns THE_END back to GONE, since
// the list starts again from its first page.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.widget.LoadMoreFooterView;

/**
 * Builds its own text-only refresh header of fixed height and its own LoadMoreFooterView, and
 * reads none of IRecyclerView's XML attributes (refreshEnabled, loadMoreEnabled,
 * refreshHeaderLayout, loadMoreFooterLayout). A layout that sets these attributes still gets both
 * features switched on, and these built-in views, until the setters change them. In the library,
 * those attributes choose the features and the header and footer layouts.
 */
public class IRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;
    private static final int LEADING_ROWS = 2;

    private final FrameLayout refreshHeader;
    private final TextView refreshText;
    private final LinearLayout headerContainer;
    private final LoadMoreFooterView loadMoreFooter;
    private final int refreshHeight;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean pulling;
    private float lastY;
    private int pullHeight;
    private WrapperAdapter wrapper;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (64 * getResources().getDisplayMetrics().density);
        refreshHeader = new FrameLayout(context);
        refreshText = new TextView(context);
        refreshText.setGravity(Gravity.CENTER);
        refreshText.setTextColor(Color.GRAY);
        refreshHeader.addView(refreshText, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight, Gravity.BOTTOM));
        headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        loadMoreFooter = new LoadMoreFooterView(context);
        loadMoreFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreFooter.getStatus() == LoadMoreFooterView.Status.ERROR) loadMore();
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && loadMoreFooter.getParent() == IRecyclerView.this
                        && loadMoreFooter.getStatus() == LoadMoreFooterView.Status.GONE
                        && wrapper != null && wrapper.inner.getItemCount() > 0) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapper != null) wrapper.inner.unregisterAdapterDataObserver(wrapper.observer);
        wrapper = adapter == null ? null : new WrapperAdapter(adapter);
        super.setAdapter(wrapper);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (loadMoreEnabled == enabled) return;
        loadMoreEnabled = enabled;
        if (wrapper != null) wrapper.notifyDataSetChanged();
    }

    /** Shows or closes the refresh header and makes load-more possible again; calls no listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (loadMoreFooter.getStatus() == LoadMoreFooterView.Status.THE_END) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
        pulling = false;
        setPullHeight(refreshing ? refreshHeight : 0);
    }

    public void setLoadMoreStatus(LoadMoreFooterView.Status status) {
        loadMoreFooter.setStatus(status);
    }

    public void addHeaderView(View view) {
        headerContainer.addView(view);
    }

    public void removeHeaderAllView() {
        headerContainer.removeAllViews();
    }

    private void loadMore() {
        if (!loadMoreEnabled || loadMoreListener == null) return;
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
        loadMoreListener.onLoadMore(loadMoreFooter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!refreshEnabled || refreshListener == null || refreshing) return super.dispatchTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY;
                lastY = e.getY();
                if (!pulling && dy > 0 && refreshHeader.getParent() == this && refreshHeader.getTop() >= 0) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    setPullHeight((int) (pullHeight + dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && pullHeight >= refreshHeight) {
                        setRefreshing(true);
                        refreshListener.onRefresh();
                    } else {
                        setPullHeight(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void setPullHeight(int height) {
        pullHeight = Math.max(0, height);
        refreshText.setText(refreshing ? "正在刷新…" : pullHeight >= refreshHeight ? "释放刷新" : "下拉刷新");
        ViewGroup.LayoutParams params = refreshHeader.getLayoutParams();
        if (params != null) {
            params.height = pullHeight;
            refreshHeader.setLayoutParams(params);
        }
    }

    /** The app's adapter with the refresh header and header views before it and the footer after. */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        final Adapter inner;
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + LEADING_ROWS, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + LEADING_ROWS, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + LEADING_ROWS, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + LEADING_ROWS, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        WrapperAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return LEADING_ROWS + inner.getItemCount() + (loadMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH_HEADER;
            if (position == 1) return TYPE_HEADER;
            if (position == LEADING_ROWS + inner.getItemCount()) return TYPE_FOOTER;
            return inner.getItemViewType(position - LEADING_ROWS);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
                height = pullHeight;
            } else if (viewType == TYPE_HEADER) {
                view = headerContainer;
            } else if (viewType == TYPE_FOOTER) {
                view = loadMoreFooter;
            } else {
                return inner.onCreateViewHolder(parent, viewType);
            }
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type != TYPE_REFRESH_HEADER && type != TYPE_HEADER && type != TYPE_FOOTER) {
                inner.onBindViewHolder(holder, position - LEADING_ROWS);
            }
        }
    }
}
