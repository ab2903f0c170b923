/*
 * Stand-in for the Android Support Library, which no registry serves here: only what the served
 * SmartRefreshLayout kernel (built to be jetified) refers to. Hands on to the AndroidX class.
 */
package android.support.v4.view;

import android.content.Context;

/**
 * The AndroidX ViewPager under its support name. AndroidX pagers are not instances of it, so the
 * kernel's checks for it fail for them.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }
}
