/*
 * Shows a four-page introduction in a ViewPager: pages 0 to 2 each show one image, and page 3
 * shows a white image with a progress bar. When the pager reports a scroll at position 3, the
 * activity records through CacheUtils that the first entrance is done, opens MainActivity and
 * finishes. ViewPagerAdapter inflates each page once and keeps it in mPageCache, adding and
 * removing the same view as the pager moves.
 */
package com.sylerio.racerandroid.ui.other.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;

/**
 * 简介：引导页面
 */
public class GuidePageActivity extends BaseActivity {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Page views keyed by position. Entries are never removed, so at most four views are held for
     * the life of the activity.
     */
    private SparseArray<View> mPageCache = new SparseArray<>();

    public static void intentActivity(Context context) {
        Intent intent = new Intent(context, GuidePageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_guide, false));
        ButterKnife.bind(this);
        mViewPager.setAdapter(new ViewPagerAdapter());
        // onPageSelected and onPageScrollStateChanged only call super; onPageScrolled does the
        // hand-off.
        mViewPager.addOnPageChangeListener(new OnPageChangeListenerAdapter() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            // position is the first page on screen. It equals 3 only once the last page is settled
            // in view, not while the user drags from page 2 toward it.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 3) {
                    CacheUtils.saveFirstEntrance(GuidePageActivity.this, false);
                    MainActivity.intentActivity(GuidePageActivity.this);
                    finish();
                }
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    public class ViewPagerAdapter extends PagerAdapter {

        /**
         * 控制可以滑动的条目
         */
        @Override
        public int getCount() {
            // Fixed at four. It must agree with the cases in instantiateItem and with the position
            // 3 check in the listener.
            return 4;
        }

        /**
         * 作用：判断instantiateItem(ViewGroup container, int position)
         * 返回来的数据
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        /**
         * 用来初始化条目布局
         *
         * container：当前ViewPger
         * position：当前要显示条目
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //复用缓存的页面
            View view = mPageCache.get(position);
            // A cached view is reused as is, so the image and progress bar setup runs only on
            // first inflation. Inflating with attachToRoot false leaves the adding to
            // container.addView below.
            if (view == null) {
                view = LayoutInflater.from(GuidePageActivity.this).inflate(R.layout.item_guide, container, false);
                ImageView mImageView = view.findViewById(R.id.mImageView);
                ProgressBar mProgressBar = view.findViewById(R.id.mProgressBar);

                mImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                switch (position) {
                    case 0:
                        mImageView.setImageResource(R.drawable.bg_racer_guide_one);
                        break;
                    case 1:
                        mImageView.setImageResource(R.drawable.bg_racer_guide_two);
                        break;
                    case 2:
                        mImageView.setImageResource(R.drawable.bg_racer_guide_three);
                        break;
                    // Last page: a white color as the image, plus a visible progress bar, while
                    // the listener hands off to MainActivity.
                    case 3:
                        mProgressBar.setVisibility(View.VISIBLE);
                        mImageView.setImageResource(R.color.color_white);
                        break;
                }

                mPageCache.append(position, view);
            }

            // Reused views were detached by destroyItem, so they have no parent when added again.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in mPageCache for reuse.
            container.removeView((View) object);
        }
    }

}
