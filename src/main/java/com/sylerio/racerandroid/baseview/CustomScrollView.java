/*
 * A NestedScrollView meant for nesting inside a draggable parent. On each touch down it stops the
 * parent from intercepting, and on the first movement beyond the touch slop it decides once
 * whether to keep the gesture. A downward drag that starts while already scrolled to the top sets
 * TOUCH_DRAG_LAYOUT and lets the parent intercept again; from then on onTouchEvent declines every
 * event. Any other first movement sets TOUCH_INNER_CONSIME and scrolls normally, and scrollMode is
 * reset at each ACTION_DOWN.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class CustomScrollView extends NestedScrollView {
    private static final int TOUCH_IDLE = 0;
    private static final int TOUCH_INNER_CONSIME = 1;//内部消耗事件模式
    private static final int TOUCH_DRAG_LAYOUT = 2;//内部到顶，将事件交由外部处理

    private int mTouchSlop = 25;//系统最小滑动距离

    private float downY;
    boolean isAtBottom;//是否滚动到底部
    boolean isAtTop;//是否滚动到顶部

    private int scrollMode = TOUCH_IDLE; //当前模式

    public CustomScrollView(@NonNull Context context) {
        this(context, null);
    }

    public CustomScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CustomScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        // The layout must supply a child here. Making it clickable lets the child claim touches on
        // the content, so the gesture keeps passing through this view. onInterceptTouchEvent then
        // keeps seeing the moves that follow.
        super.onFinishInflate();
        //总是消耗收到的事件
        getChildAt(0).setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            isAtBottom = isAtBottom();
            isAtTop = isAtTop();
            scrollMode = TOUCH_IDLE;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (scrollMode == TOUCH_IDLE) {//判断首次滑动的方向，检查内部是内部消耗还是交给外部拖动
                // offsetY is signed, and a positive value means the finger moved down. Example
                // with slop 24: downY 200 and current 230 give 30 > 24 and positive, so a view at
                // top hands the gesture to the parent. A current y of 170 gives -30, and the inner
                // view keeps the gesture.
                float offsetY = ev.getRawY() - downY;
                if (Math.abs(offsetY) > mTouchSlop) {
                    if (offsetY > 0 && isAtTop) { //内部ScrollView到了头，允许外部拖动
                        scrollMode = TOUCH_DRAG_LAYOUT;
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    } else {
                        scrollMode = TOUCH_INNER_CONSIME;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Once the gesture is handed off, returning false stops this view from scrolling with the
        // remaining events.
        if (scrollMode == TOUCH_DRAG_LAYOUT) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 检测是否滑到底部
     */
    private boolean isAtBottom() {
        // Example: range 1000, height 600 and scrollY 398 give 998 >= 998, which counts as bottom.
        // Any position within 2 pixels of the end counts.
        return getScrollY() + getMeasuredHeight() >= computeVerticalScrollRange() - 2;
    }

    /**
     * 检测是否滑到顶部
     */
    private boolean isAtTop() {
        return getScrollY() == 0;
    }
}
