// Stand-in for JieCao video player's JCVideoPlayerManager (not served by Maven Central): knows
// which player was started last and is still going.
package fm.jiecao.jcvideoplayer_lib;

public class JCVideoPlayerManager {
    private static JCVideoPlayer current;

    /** The player that is preparing or playing, or null. */
    public static JCVideoPlayer listener() {
        return current;
    }

    static void setListener(JCVideoPlayer player) {
        current = player;
    }
}
