/*
 * A NestedScrollView that stops its parent from intercepting touches until an upward drag starts
 * while the content is already scrolled to the bottom, and then hands that gesture back to the
 * parent. On ACTION_DOWN it records the raw Y and whether it is at the bottom, and the first
 * ACTION_MOVE beyond the touch slop picks a mode. onTouchEvent reads that mode for the rest of the
 * gesture, so the two methods share state across one touch sequence.
 */
package com.sylerio.racerandroid.ui.match.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class CustScrollView extends NestedScrollView {
    private static final int TOUCH_IDLE 		= 0;
    private static final int TOUCH_INNER_CONSIME 	= 1;
    private static final int TOUCH_DRAG_LAYOUT 	= 2;
    private int mTouchSlop = 4;
    private float downY;
    boolean isAtBottom;
    private int scrollMode;

    public CustScrollView(Context context) {
        this(context,null);
    }

    public CustScrollView(Context context, AttributeSet attrs)
    {
        this(context,attrs,0);
    }

    public CustScrollView(Context context, AttributeSet attrs ,int defStyle){
        super(context, attrs, defStyle);
        // All constructors reach this one, so the system's scaled slop always replaces the initial
        // 4.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View child = getChildAt(0);
        // Assumes at least one child: with none, getChildAt returns null and this throws.
        child.setClickable(true);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //按下时先禁止父布局拦截，上滑到底部时再交还给父布局
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            downY = ev.getRawY();
            isAtBottom = isAtBottom();
            scrollMode = TOUCH_IDLE;
            this.getParent().requestDisallowInterceptTouchEvent(true);

        }else if (ev.getAction() == MotionEvent.ACTION_MOVE && scrollMode == TOUCH_IDLE)
        {
            // Positive dy means the finger moved up; e.g. down at 800, move to 780 gives dy = 20.
            float dy = downY - ev.getRawY();

            // The mode is chosen only once per gesture, because the branch runs only while the
            // mode is still idle.
            if (Math.abs(dy) > mTouchSlop)
            {
                if (dy > 0 && isAtBottom)
                {
                    //处理我们自己的拖动逻辑
                    scrollMode = TOUCH_DRAG_LAYOUT;
                    // Lets the parent intercept from now on; returning true also claims the rest
                    // of the gesture from children.
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }else
                {
                    //由自身内容滚动处理
                    scrollMode = TOUCH_INNER_CONSIME;
                }
            }
        }
        // Any other case keeps the normal NestedScrollView interception.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (scrollMode == TOUCH_DRAG_LAYOUT)
        {
            // Leaves drag-mode events unhandled here instead of scrolling the content.
            return  false;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtBottom()
    {
        // Allows 2 px of slack; e.g. height 500, scrollY 1498, range 2000 gives 1998 >= 1998, so
        // it counts as the bottom.
        return getMeasuredHeight()+getScrollY() >= computeVerticalScrollRange()-2;
    }
}
