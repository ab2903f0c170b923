/*
 * Stand-in for the Android Support Library, which no registry serves here: only what the served
 * SmartRefreshLayout kernel (built to be jetified) refers to. Hands on to the AndroidX class.
 */
package android.support.design.widget;

import android.content.Context;

/**
 * The material AppBarLayout under its support name. Material app bars are not instances of it,
 * so the kernel's checks for it fail for them.
 */
public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(final OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener((com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener)
                (appBarLayout, verticalOffset) -> listener.onOffsetChanged(this, verticalOffset));
    }

    /**
     * Told the app bar's offset as it scrolls.
     */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
