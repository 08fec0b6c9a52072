/*
 * A full-screen popup that starts playing a video as soon as it is constructed. The constructor
 * inflates item_video_pop_view and makes the window match its parent on a transparent background.
 * It then puts the title text in tv_date, points the JC player at url and starts playback. The
 * cancel button dismisses the window and then releases the JC players.
 */
package com.alrarel.changan.ui.answer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrarel.changan.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoPopWindow<T> extends PopupWindow {
    private LayoutInflater inflater;
    private RelativeLayout mContainerLayout;
    private TextView btn_cancel, tvDate;
    private String url;
    private String cover;

    public VideoPopWindow(Context mContext, String url, String cover, View parent, String title) {
        super(mContext);

        this.url = url;
        inflater = LayoutInflater.from(mContext);

        mContainerLayout = (RelativeLayout) inflater.inflate(R.layout.item_video_pop_view, null);
        this.setContentView(mContainerLayout);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Alpha 0 makes the window background fully transparent, so only the inflated layout's own
        // drawing shows.
        ColorDrawable cd = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(cd);

        btn_cancel = (TextView) mContainerLayout.findViewById(R.id.btn_cancel);
        tvDate = (TextView) mContainerLayout.findViewById(R.id.tv_date);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        df.format(new Date());// new Date()为获取当前系统时间
        // The title argument, not a date, is what fills tv_date.
        tvDate.setText(title);
        JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) mContainerLayout.findViewById(R.id.videoplayer);
        // The player gets an empty title, so the visible title comes only from tv_date.
        jcVideoPlayerStandard.setUp(url, 0
                , "");
        jcVideoPlayerStandard.startPlayLogic();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, then releaseAllVideos releases every JC player, not only
                // the one in this popup.
                dismiss();
                JCVideoPlayer.releaseAllVideos();
            }
        });
    }
}
