// Stand-in for UMeng social's SnsPlatform (the UMeng share SDK is not served by Maven Central):
// one entry of the share board, a platform or a button the app added.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    /** The entry's key: the platform's name, or the keyword of an added button. */
    public String mKeyword;
    /** The text shown on the board. */
    public String mShowWord;
    /** Name of the drawable shown on the board, or null. */
    public String mIcon;
    /** The platform, or null for an added button. */
    public SHARE_MEDIA mPlatform;
}
