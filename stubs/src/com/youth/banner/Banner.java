// Stand-in for youth Banner: one ImageView showing the images in turn, every 3 s; a tap reports the shown one.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class Banner extends FrameLayout {
    private final ImageView mImage;
    private ImageLoader mLoader;
    private List<?> mImages;
    private int mShown;
    private final Runnable mNext = this::next;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader loader) {
        mLoader = loader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        setOnClickListener(v -> listener.OnBannerClick(mShown));
    }

    public void start() {
        stopAutoPlay();
        if (mImages.isEmpty()) {
            return;
        }
        show(0);
        // Turns every 3 s with no way to change it, while the library defaults to 2 s and takes
        // setDelayTime.
        postDelayed(mNext, 3000);
    }

    public void stopAutoPlay() {
        removeCallbacks(mNext);
    }

    // A banner that leaves the screen stops turning.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    private void next() {
        show((mShown + 1) % mImages.size());
        postDelayed(mNext, 3000);
    }

    private void show(int position) {
        mShown = position;
        mLoader.displayImage(getContext(), mImages.get(position), mImage);
    }
}
