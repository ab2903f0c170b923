/*
 * Stand-in for the BannerViewPager library, which no registry serves here: only the members this
 * app calls.
 */
package com.zhpan.bannerview.adapter;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener whose callbacks do nothing, for subclasses to override the ones they
 * need.
 */
public class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
