/*
 * Stand-in for the Android Support Library, which no registry serves here: only what the served
 * SmartRefreshLayout kernel (built to be jetified) refers to. Hands on to the AndroidX class.
 */
package android.support.design.widget;

import android.content.Context;

/**
 * The AndroidX CoordinatorLayout under its support name. AndroidX layouts are not instances of
 * it, so the kernel's checks for it fail for them.
 */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
