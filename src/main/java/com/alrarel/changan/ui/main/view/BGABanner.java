/*
 * Wraps a ViewPager that fills the whole frame. setData installs a fresh PagerAdapter over the
 * models. Each page is a new center-cropped ImageView that the Adapter fills, if one is set, and
 * whose tap goes to the Delegate, if one is set. The Adapter is read when a page is built and the
 * Delegate when a page is tapped, not when setData runs. So either can be set before or after
 * setData, but pages built before setAdapter stay unfilled.
 */
package com.alrarel.changan.ui.main.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of images, one per model: the Adapter fills each image from its model, and a tap on an
 * image goes to the Delegate with that model and its position.
 */
@SuppressWarnings("unchecked")
public class BGABanner extends FrameLayout {
    /**
     * The pager is created in the constructor and is the only child, so the banner's size is the
     * pager's size.
     */
    private final ViewPager mViewPager;
    private Adapter mAdapter;
    private Delegate mDelegate;
    private List<?> mModels = new ArrayList<>();

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Shows one image page per model. The tips (titles under the images) may be null.
     */
    public void setData(List<?> models, List<String> tips) {
        // getCount and instantiateItem read this list each time they run, so pages follow the list
        // as it is at that moment.
        mModels = models;
        // A new PagerAdapter on each call replaces all pages built for the previous list.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mModels.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check pairs each page with its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView itemView = new ImageView(getContext());
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The model and position are captured per page, so a tap reports the values that
                // page was built with; for example, the third page always reports position 2.
                final Object model = mModels.get(position);
                if (mAdapter != null) {
                    mAdapter.fillBannerItem(BGABanner.this, itemView, model, position);
                }
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            mDelegate.onBannerItemClick(BGABanner.this, itemView, model, position);
                        }
                    }
                });
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // object is the ImageView that instantiateItem returned, so the cast holds.
                container.removeView((View) object);
            }
        });
    }

    /**
     * Generic so a caller can name its view and model types; the banner keeps them raw, which is
     * why the class suppresses unchecked warnings.
     */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
