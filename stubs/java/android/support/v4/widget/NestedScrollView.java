/*
 * Stand-in for the Android Support Library, which no registry serves here: only what the served
 * SmartRefreshLayout kernel (built to be jetified) refers to. Hands on to the AndroidX class.
 */
package android.support.v4.widget;

import android.content.Context;

/**
 * The AndroidX NestedScrollView under its support name. AndroidX views are not instances of it,
 * so the kernel's checks for it fail for them.
 */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }
}
