/*
 * Stand-in for the BannerViewPager library, which no registry serves here: only the members this
 * app calls.
 */
package com.zhpan.bannerview.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the view of one banner page and fills it with that page's item.
 */
public interface ViewHolder<T> {

    View createView(ViewGroup container, Context context, int viewType);

    void onBind(Context context, T data, int position, int size);
}
