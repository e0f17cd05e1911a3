// Stand-in for the carousel library's CarouselView (the library is not served by any registry):
// a ViewPager of image pages that the ImageListener fills, paging on by itself every few seconds.
package com.synnapps.carouselview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows pageCount image pages that the ImageListener fills, rebuilding the pager's adapter
 * whenever either setter runs, and moves one page on every SLIDE_INTERVAL_MS while attached,
 * wrapping to the first; unlike the library's view it draws no page indicator.
 */
public class CarouselView extends FrameLayout {
    private static final long SLIDE_INTERVAL_MS = 3500;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int pageCount;
    private ImageListener imageListener;

    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            if (pageCount > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pageCount, true);
            }
            handler.postDelayed(this, SLIDE_INTERVAL_MS);
        }
    };

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageListener(ImageListener listener) {
        imageListener = listener;
        refresh();
    }

    public void setPageCount(int count) {
        pageCount = count;
        refresh();
    }

    private void refresh() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageListener == null ? 0 : pageCount;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageListener.setImageForPosition(position, image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.postDelayed(slide, SLIDE_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(slide);
        super.onDetachedFromWindow();
    }
}
