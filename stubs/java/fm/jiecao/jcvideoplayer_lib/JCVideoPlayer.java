// Stand-in for JieCao video player's JCVideoPlayer (not served by Maven Central). Playing video is
// a renderer's work, so this is a plain view: a thumbnail (thumbImageView), the title and a
// "播放"/"停止" button. It keeps the URL, title and player state: setUp takes a video, the button or
// startPlayLogic starts it (preparing, then playing, as this player becomes the current one and
// the one before it is released), releaseAllVideos stops the current one. Nothing is decoded or
// shown; the duration stays unknown (0). There is no full screen, so backPress has nothing to
// leave.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class JCVideoPlayer extends FrameLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;

    public int currentState = STATE_NORMAL;
    public ImageView thumbImageView;
    protected String url;
    protected int screen;
    protected String title = "";
    private final TextView titleView;
    private final TextView startButton;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setMinimumHeight(dp(180));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(dp(8), dp(8), dp(8), dp(8));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new TextView(context);
        startButton.setTextColor(Color.WHITE);
        startButton.setBackgroundColor(0x88000000);
        startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        startButton.setPadding(dp(16), dp(8), dp(16), dp(8));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentState == STATE_NORMAL) {
                    startPlayLogic();
                } else {
                    releaseAllVideos();
                }
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showState();
    }

    /**
     * Takes the video at url, shown in screen mode screen; the first of objects is the title.
     * Answers false, keeping what it has, when url is empty or is the video this player is
     * already playing.
     */
    public boolean setUp(String url, int screen, Object... objects) {
        if (TextUtils.isEmpty(url)) return false;
        if (url.equals(this.url) && currentState != STATE_NORMAL) return false;
        if (JCVideoPlayerManager.listener() == this) releaseAllVideos();
        this.url = url;
        this.screen = screen;
        title = objects.length > 0 && objects[0] != null ? objects[0].toString() : "";
        titleView.setText(title);
        currentState = STATE_NORMAL;
        showState();
        return true;
    }

    /** Starts the video that setUp took. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) return;
        if (JCVideoPlayerManager.listener() != this) releaseAllVideos();
        JCVideoPlayerManager.setListener(this);
        currentState = STATE_PREPARING;
        onPrepared();
        currentState = STATE_PLAYING;
        showState();
    }

    /** Called when the video has been prepared, just before it plays. */
    protected void onPrepared() {
    }

    /** The video's length in milliseconds; 0 while it is unknown, which it always is here. */
    public int getDuration() {
        return 0;
    }

    /** Stops the current player. */
    public static void releaseAllVideos() {
        JCVideoPlayer player = JCVideoPlayerManager.listener();
        JCVideoPlayerManager.setListener(null);
        if (player != null) {
            player.currentState = STATE_NORMAL;
            player.showState();
        }
    }

    /** Leaves full screen and answers true when a player was in it; this stand-in has none. */
    public static boolean backPress() {
        return false;
    }

    private void showState() {
        startButton.setText(currentState == STATE_NORMAL ? "播放" : "停止");
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
