// Stand-in for IRecyclerView's LoadMoreFooterView (IRecyclerView is not served by Maven Central):
// the list's last row, showing the load-more status as text (nothing when GONE).
package com.aspsine.irecyclerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadMoreFooterView extends FrameLayout {
    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private final TextView text;
    private Status status = Status.GONE;

    public LoadMoreFooterView(Context context) {
        super(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // never empty, so that scrolling to the end of a long list lays it out and loads more
        setMinimumHeight(1);
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        this.status = status;
        switch (status) {
            case LOADING:
                text.setText("正在加载…");
                break;
            case ERROR:
                text.setText("加载失败，点击重试");
                break;
            case THE_END:
                text.setText("没有更多了");
                break;
            default:
                text.setText("");
        }
        text.setVisibility(status == Status.GONE ? GONE : VISIBLE);
    }

    public Status getStatus() {
        return status;
    }
}
