/*
 * Stand-in for the BannerViewPager library, which no registry serves here: only the members this
 * app calls. The served ViewPager does the paging.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager whose pages are made by the holder creator, one for each item given to create().
 * A click on a page goes to the page click listener. With auto-play on it turns to the next page
 * every interval while attached, back to the first after the last. The indicator is a row of
 * dots at the bottom centre. Looping, indicator gravity and scroll speed stay the ViewPager's own,
 * so those setters are taken and not applied.
 */
public class BannerViewPager<T, VH extends ViewHolder<T>> extends ViewPager {

    private final List<T> mData = new ArrayList<>();
    private HolderCreator<VH> mHolderCreator;
    private OnPageClickListener mOnPageClickListener;
    private int mInterval = 3000;
    private boolean mAutoPlay;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mIndicatorNormalColor = 0x80ffffff;
    private int mIndicatorCheckedColor = 0xffffffff;
    private boolean mIndicatorVisible = true;
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (mData.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % mData.size());
            }
            schedule();
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param interval milliseconds between auto-play turns
     */
    public BannerViewPager<T, VH> setInterval(int interval) {
        this.mInterval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.mAutoPlay = autoPlay;
        schedule();
        return this;
    }

    /**
     * Clips the pages to corners of this radius in pixels.
     */
    public BannerViewPager<T, VH> setRoundCorner(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorColor(int normalColor, int checkedColor) {
        this.mIndicatorNormalColor = normalColor;
        this.mIndicatorCheckedColor = checkedColor;
        invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        this.mIndicatorVisible = visibility == VISIBLE;
        invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.mHolderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.mOnPageClickListener = onPageClickListener;
        return this;
    }

    /**
     * Shows one page for each item, from the first.
     */
    public void create(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        setAdapter(new BannerAdapter());
        schedule();
    }

    /**
     * Draws the dots over the pages, one for each page, the current one in the checked colour.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mData.size();
        if (!mIndicatorVisible || count < 2) {
            return;
        }
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = 4 * radius;
        float x = getScrollX() + (getWidth() - (count - 1) * gap) / 2;
        float y = getHeight() - 3 * radius;
        for (int i = 0; i < count; i++) {
            mIndicatorPaint.setColor(i == getCurrentItem() ? mIndicatorCheckedColor : mIndicatorNormalColor);
            canvas.drawCircle(x + i * gap, y, radius, mIndicatorPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        removeCallbacks(mNextPage);
        if (mAutoPlay && mData.size() > 1 && isAttachedToWindow()) {
            postDelayed(mNextPage, mInterval);
        }
    }

    /**
     * Told the position of a page the user clicked.
     */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            VH holder = mHolderCreator.createViewHolder();
            View view = holder.createView(container, container.getContext(), 0);
            holder.onBind(container.getContext(), mData.get(position), position, mData.size());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onPageClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
