// Stand-in for youth Banner 1.4's Banner: a ViewPager of the images, each shown through the image loader, that
// pages on by itself and shows a "page/count" indicator.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final int NOT_INDICATOR = 0;
    private static final int LEFT = 5;
    private static final int CENTER = 6;
    private static final long DELAY_TIME = 2000;

    private final ViewPager mViewPager;
    private final TextView mIndicator;
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    /**
     * No indicator by default here, while the library's banner starts with its circle indicator.
     */
    private int mBannerStyle = NOT_INDICATOR;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            // From the last page this scrolls back across every page to the first, where the
            // library's banner loops on to a copy of the first page.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImages.size());
            postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(context);
        mIndicator.setTextColor(Color.WHITE);
        mIndicator.setBackgroundColor(0x80000000);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        mIndicator.setPadding(padding, padding / 3, padding, padding / 3);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
        mIndicator.setVisibility(GONE);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.setText((position + 1) + "/" + mImages.size());
            }
        });
    }

    /**
     * 0 shows no indicator; other styles show the page number over the images.
     */
    public void setBannerStyle(int bannerStyle) {
        // The library's circle styles draw dots; none are drawn here.
        mBannerStyle = bannerStyle;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    /**
     * Where the indicator sits along the bottom edge: 5 left, 6 centre, otherwise right.
     */
    public void setIndicatorGravity(int gravity) {
        int horizontal = gravity == LEFT ? Gravity.LEFT : gravity == CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT;
        ((LayoutParams) mIndicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        mIndicator.requestLayout();
    }

    public void setImages(List<?> images) {
        mImages.clear();
        mImages.addAll(images);
    }

    /**
     * Shows the images from the first and starts paging through them.
     */
    public void start() {
        removeCallbacks(mAutoPlay);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView);
                mImageLoader.displayImage(getContext(), mImages.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mIndicator.setText("1/" + mImages.size());
        mIndicator.setVisibility(mBannerStyle == NOT_INDICATOR || mImages.isEmpty() ? GONE : VISIBLE);
        if (mImages.size() > 1) {
            // Touching the banner does not pause the paging here, as it does in the library's
            // banner.
            postDelayed(mAutoPlay, DELAY_TIME);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(mAutoPlay);
    }
}
