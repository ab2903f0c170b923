/*
 * A RecyclerView that claims the touch stream from its parent at the start of each gesture. It
 * hands the stream back only when the first clear movement is a downward vertical drag while the
 * list is already scrolled to its top. The direction is decided once per gesture from raw screen
 * coordinates and kept in scrollMode until the next ACTION_DOWN.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecycleView extends RecyclerView {
    /**
     * The three-argument constructor replaces 25 pixels with the device's scaled touch slop; the
     * one- and two-argument constructors keep 25.
     */
    private int mTouchSlop = 25;
    private float downX;
    private float downY;
    private int scrollMode;
    boolean isAtTop = true;

    private static final int MODE_IDLE = 0;
    private static final int MODE_HORIZONTAL = 1;
    private static final int MODE_VERTICAL = 2;

    public CustomRecycleView(@NonNull Context context) {
        super(context);
    }

    public CustomRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The top state is sampled here, at touch down, so scrolling during the gesture does not
        // change the decision.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            isAtTop = isAtTop();
            scrollMode = MODE_IDLE;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Example with slop 25: down at y=100, then a move to y=140 with x changed by 5, gives
            // offsetY 40. That beats both offsetX and the slop, so the mode becomes vertical.
            // Because 100 < 140 (finger moving down) and the list was at top, the parent may
            // intercept again and true is returned.
            if (scrollMode == MODE_IDLE) {
                float offsetX = Math.abs(downX - ev.getRawX());
                float offsetY = Math.abs(downY - ev.getRawY());
                if (offsetX > offsetY && offsetX > mTouchSlop) {
                    scrollMode = MODE_HORIZONTAL;
                } else if (offsetY > offsetX && offsetY > mTouchSlop) {
                    scrollMode = MODE_VERTICAL;
                    if (downY < ev.getRawY() && isAtTop) { //内部ScrollView到了头，允许外部拖动
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }


    public boolean isAtTop() {
        // && binds tighter than ||, so the list counts as at top when it has no children. It also
        // counts when it cannot scroll up and its first child's top is within 2 pixels of zero
        // (e.g. -1).
        if (getChildCount() == 0 || !canScrollVertically(-1) && Math.abs(getChildAt(0).getTop()) < 2) {
            return true;
        } else {
            return false;
        }
    }
}
