package com.alrarel.changan.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Draws the images of an HTML body shown in a TextView: each image is fetched by its address and,
 * once it has arrived, drawn at most as wide as the TextView and the text laid out again.
 */
public class URLImageGetter implements Html.ImageGetter {
    private final TextView textView;

    /**
     * The body the TextView shows and its kind (callers pass 1) are not needed to draw its images.
     */
    public URLImageGetter(TextView textView, String body, int type) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(textView.getContext()).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (max > 0 && width > max) {
                    height = height * max / width;
                    width = max;
                }
                drawable.addLevel(1, 1, new BitmapDrawable(textView.getResources(), bitmap));
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
