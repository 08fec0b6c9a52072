// Stand-in for the yuyh image selector's ImageLoader (not served by Maven Central): the app's way
// of showing one image file in the selector's list.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
