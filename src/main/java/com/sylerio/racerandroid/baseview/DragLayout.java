package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * Two pages stacked vertically: the first child fills the view and the second waits below it.
 * Pulling up once the first page cannot scroll further reveals the second page, and pulling down
 * at the top of the second page brings the first back. The listener hears each page change.
 */
public class DragLayout extends ViewGroup {
    /**
     * Part of the height a drag must pass before the release moves to the other page.
     */
    private static final float SWITCH_RATIO = 0.2f;
    private static final int SNAP_DURATION = 400;

    private View mTopView;
    private View mBottomView;
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /**
     * 0 while the top page shows, 1 while the bottom page shows.
     */
    private int mPage = 0;
    private ShowNextPageNotifier mNextPageListener;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setNextPageListener(ShowNextPageNotifier nextPageListener) {
        this.mNextPageListener = nextPageListener;
    }

    /**
     * The first child is the top page and the second the bottom page.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTopView = getChildAt(0);
        mBottomView = getChildAt(1);
    }

    /**
     * Each page gets the full size of this layout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * height, width, (i + 1) * height);
        }
    }

    /**
     * Keeps the bottom page in place when the height changes while it shows.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mScroller.abortAnimation();
        scrollTo(0, mPage * h);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canStartDrag(ev, true)) {
                    startDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mBottomView == null) {
            return super.onTouchEvent(ev);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch, so the drag can start from here.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canStartDrag(ev, false)) {
                    startDrag(ev);
                }
                if (mDragging) {
                    int target = getScrollY() + (int) (mLastY - ev.getY());
                    scrollTo(0, Math.max(0, Math.min(getHeight(), target)));
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    settle(mVelocityTracker.getYVelocity());
                }
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /**
     * A vertical move past the touch slop starts a drag: upwards on the top page, downwards on
     * the bottom page, and only when the page content under the finger cannot scroll that way.
     */
    private boolean canStartDrag(MotionEvent ev, boolean checkChildren) {
        if (mBottomView == null) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (mPage == 0 && dy < 0) {
            return !checkChildren || !canScroll(mTopView, 1, mDownX + getScrollX(), mDownY + getScrollY());
        }
        if (mPage == 1 && dy > 0) {
            return !checkChildren || !canScroll(mBottomView, -1, mDownX + getScrollX(), mDownY + getScrollY());
        }
        return false;
    }

    private void startDrag(MotionEvent ev) {
        mDragging = true;
        mLastY = ev.getY();
        mScroller.abortAnimation();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * True when the view, or a view inside it under the point (x, y in the coordinates of the
     * view's parent), can still scroll in the direction (1 down the content, -1 up).
     */
    private boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE
                || x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y >= view.getBottom()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float childX = x - view.getLeft() + view.getScrollX();
            float childY = y - view.getTop() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScroll(group.getChildAt(i), direction, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Slides to the page the release points to and tells the listener when the page changed.
     */
    private void settle(float velocityY) {
        int height = getHeight();
        int offset = getScrollY();
        int oldPage = mPage;
        if (mPage == 0) {
            mPage = (offset > height * SWITCH_RATIO || velocityY < -mMinFlingVelocity) ? 1 : 0;
        } else {
            mPage = (height - offset > height * SWITCH_RATIO || velocityY > mMinFlingVelocity) ? 0 : 1;
        }
        mScroller.startScroll(0, offset, 0, mPage * height - offset, SNAP_DURATION);
        postInvalidateOnAnimation();
        if (mNextPageListener != null && mPage != oldPage) {
            if (mPage == 1) {
                mNextPageListener.onDragNext();
            } else {
                mNextPageListener.onDragBefore();
            }
        }
    }

    /**
     * Told when a drag moves to the bottom page (onDragNext) or back to the top page
     * (onDragBefore).
     */
    public interface ShowNextPageNotifier {
        void onDragNext();

        void onDragBefore();
    }
}
