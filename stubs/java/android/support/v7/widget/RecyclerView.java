/*
 * Stand-in for the Android Support Library, which no registry serves here: only what the served
 * SmartRefreshLayout kernel (built to be jetified) refers to. Hands on to the AndroidX class.
 */
package android.support.v7.widget;

import android.content.Context;

/**
 * The AndroidX RecyclerView under its support name. AndroidX lists are not instances of it, so
 * the kernel's checks for it fail for them.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }
}
