/*
 * Stand-in for the BannerViewPager library, which no registry serves here: only the members this
 * app calls.
 */
package com.zhpan.bannerview.holder;

/**
 * Makes a new holder for each banner page.
 */
public interface HolderCreator<VH extends ViewHolder> {

    VH createViewHolder();
}
