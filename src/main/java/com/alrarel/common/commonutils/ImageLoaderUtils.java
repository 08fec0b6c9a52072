/*
 * Wraps Glide calls that load an image by URL or path into an ImageView, cropped to fill the view,
 * with both the original and the resized images cached on disk; one variant draws the result as a
 * circle.
 */
package com.alrarel.common.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads pictures by URL or path into ImageViews with Glide.
 */
public class ImageLoaderUtils {
    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
    }

    /**
     * Shows the picture cropped to a circle.
     */
    public static void displayRound(Context context, final ImageView imageView, String url) {
        // asBitmap makes the target receive a Bitmap, which RoundedBitmapDrawable needs; the
        // centre crop is applied before setResource gets it.
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        // setCircular uses half the shorter side as the corner radius, so a bitmap
                        // that is not square still shows as a circle.
                        round.setCircular(true);
                        imageView.setImageDrawable(round);
                    }
                });
    }
}
