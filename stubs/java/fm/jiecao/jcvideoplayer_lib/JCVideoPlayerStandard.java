// Stand-in for JieCao video player's JCVideoPlayerStandard (not served by Maven Central): the
// player of JCVideoPlayer, plus the listener the app hands it, told when a video is prepared, and
// the main-page flag the app sets on players in its feeds.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    public interface OnItemClickListener {
        void onPrepare();
    }

    private OnItemClickListener onItemClickListener;
    /** Set for players shown in a feed on the main pages; nothing here plays differently. */
    private boolean mainPage;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMainPage(boolean mainPage) {
        this.mainPage = mainPage;
    }

    @Override
    protected void onPrepared() {
        if (onItemClickListener != null) onItemClickListener.onPrepare();
    }
}
