/*
 * Stand-in for the Android Support Library, which no registry serves here: only what the served
 * SmartRefreshLayout kernel (built to be jetified) refers to. Hands on to the AndroidX class.
 */
package android.support.v4.view;

/**
 * The AndroidX interface under its support name. AndroidX views implement the AndroidX one
 * only, so the kernel's checks for this one fail for them.
 */
public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
