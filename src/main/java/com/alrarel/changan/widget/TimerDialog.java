/*
 * Shows the dialog_time layout in the dialog style, closes when tv_btn is tapped, and sizes its
 * window to 80% of the screen width.
 */
package com.alrarel.changan.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrarel.changan.R;

public class TimerDialog extends Dialog {
    private Context mContext;
    public TimerDialog(Context context) {
        super(context, R.style.dialog);
        mContext=context;
        init();
    }
    public void init() {
        setContentView(R.layout.dialog_time);
        TextView tv_btn = (TextView) this.findViewById(R.id.tv_btn);
        tv_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TimerDialog.this.dismiss();
            }
        });
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Only the width changes: on a 1080 px wide screen lp.width becomes 864, and the height
        // stays as the window attributes had it.
        lp.width = (int) (dm.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }
}
