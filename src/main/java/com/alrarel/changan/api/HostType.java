/*
 * Integer constants naming host kinds, numbered from NORMAL at 0 to TEST at 4.
 */
package com.alrarel.changan.api;

public class HostType {
    public final static int NORMAL = 0;
    public final static int NETEASE_NEWS_VIDEO = 1;
    public final static int GANK_GIRL_PHOTO = 2;
    public final static int NEWS_DETAIL_HTML_PHOTO = 3;
    public final static int TEST = 4;

    public final static int TYPE_COUNT = 3;
}
