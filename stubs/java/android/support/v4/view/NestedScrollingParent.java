/*
 * Stand-in for the Android Support Library, which no registry serves here: only what the served
 * SmartRefreshLayout kernel (built to be jetified) refers to. Hands on to the AndroidX class.
 */
package android.support.v4.view;

/**
 * The AndroidX interface under its support name, so the kernel's layout is an AndroidX nested
 * scrolling parent too.
 */
public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
