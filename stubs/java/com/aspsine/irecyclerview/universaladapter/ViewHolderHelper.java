// Stand-in for IRecyclerView universaladapter's ViewHolderHelper (IRecyclerView is not served by
// Maven Central): a row of CommonRecycleViewAdapter, the layout it was inflated from, and setters
// that bind its views by id. Images load through Glide; setImageRoundUrl crops them to a circle.
package com.aspsine.irecyclerview.universaladapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Each setter finds its view through getView, which keeps every view it finds in a SparseArray by
 * id, and returns this so that calls can be chained. The image setters pass the URL to Glide with
 * every disk cache on and a cross-fade.
 */
public class ViewHolderHelper extends RecyclerView.ViewHolder {
    private final Context mContext;
    private final int layoutId;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolderHelper(Context context, View itemView, int layoutId) {
        super(itemView);
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public View getConvertView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolderHelper setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolderHelper setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolderHelper setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolderHelper setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolderHelper setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(view);
        return this;
    }

    public ViewHolderHelper setImageRoundUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleTransform(mContext)).crossFade().into(view);
        return this;
    }

    /** Shows the view when visible, else removes it from the layout (GONE). */
    public ViewHolderHelper setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolderHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** Crops an image to the largest centred circle. */
    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Canvas canvas = new Canvas(result);
            canvas.translate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            return "com.aspsine.irecyclerview.universaladapter.CircleTransform";
        }
    }
}
