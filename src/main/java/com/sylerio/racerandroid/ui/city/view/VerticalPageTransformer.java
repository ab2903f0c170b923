/*
 * Makes a horizontal ViewPager look like it pages vertically. For each page, transformPage uses
 * translationX to cancel the pager's horizontal slide and moves the page by the same fraction of
 * its height instead. Pages leaving upward fade and shrink toward their bottom centre. Pages
 * entering from below stay opaque.
 */
package com.sylerio.racerandroid.ui.city.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalPageTransformer implements ViewPager.PageTransformer {
    private float MIN_SCALE=0.5f;
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 0) { // [-1,0]
            view.setAlpha(1+position);
            view.setTranslationX(view.getWidth()*-position);
            //改变缩放的中心
            view.setPivotY(view.getMeasuredHeight());
            view.setPivotX(view.getMeasuredWidth()/2);
            //让下一页是Y方向偏移一个页面的距离，可以理解为和本页面上下排列的关系
            view.setTranslationY(view.getHeight()*position);
            //按position的绝对值缩放
            float scanleFactor=MIN_SCALE+(1-MIN_SCALE)*(1-Math.abs(position));
            view.setScaleX(scanleFactor);
            view.setScaleY(scanleFactor);
        } else if (position <= 1) { // (0,1]
            view.setAlpha(1);
            view.setTranslationX(view.getWidth() * -position);
            //这是Y方向的偏移
            view.setTranslationY(view.getHeight()*position);
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
            view.setTranslationY(view.getHeight()*position);
        }
    }
}
