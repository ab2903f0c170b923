/*
 * Draws a running seconds counter as centered hours:minutes:seconds text on a Canvas. start()
 * stores the starting second count and sends a message to an inner Handler. That Handler schedules
 * a redraw, adds one second to mTime and re-posts itself every 1000 ms until stop() clears
 * canCount. onDraw turns mTime into the displayed string on each pass. The attach and detach
 * callbacks drop pending ticks while the view is off-window and resume them one second after it
 * returns.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.sylerio.racerandroid.R;

/**
 *      页面计时控件
 *      1.继承自View
 *      2.使用Canvas绘图
 *      3.显示的数据为 时:分:秒，每秒加一
 */
public class CountTimeView extends View {

    /**
     * Created lazily by start() and null until then, which is why the stop, attach and detach
     * paths check it.
     */
    private MyHander hander;
    /**
     * Gates ticking: stop() clears it, so a tick already queued returns early and
     * onAttachedToWindow does not restart the loop.
     */
    private boolean canCount = true;
    private static final String TAG = "CountTimeView-------->";

    private String postfix = "";
    /**
     * Elapsed count in seconds, the value onDraw formats into the drawn text.
     */
    private long mTime = 0;
    private String begin_content = "";

    private int textSize;
    private String content;
    private int textColor;


    public CountTimeView(Context context) {
        super(context);
        textSize = 14;
        textColor = Color.BLACK;
    }

    public CountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CountTimeView);
        // Styleable values are read by index; getString returns null when an attribute is absent,
        // so postfix and begin_content may be null.
        postfix = ta.getString(2);
        textSize = ta.getDimensionPixelSize(4, 14);
        textColor = ta.getColor(3, Color.BLACK);
        begin_content = ta.getString(0);
        content = begin_content;
        ta.recycle();

    }

    /**
     * Reads no attributes, so textSize and textColor stay 0 and content stays null until the first
     * onDraw fills it.
     */
    public CountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CountTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 1.准备画笔：文字画笔
         * 2.准备数据：从attr中获得文字大小和颜色
         * 3.根据时间转换显示文字
         * 4.画文字
         */

        TextPaint paint = new TextPaint();
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        //设置style
        paint.setStyle(Paint.Style.FILL);
        //设置为抗锯齿
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        //获取画笔的字体尺寸
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        //baseline居中
        float baseline = getHeight() / 2 + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2f;
        // Must run before measureText: it rebuilds content from mTime, replacing what a tick
        // stored and filling it when no constructor set it.
        timeToContent(mTime);
        Log.d(TAG, "onDraw: 开始绘制"+mTime);
        //计算文字宽度
        float textWidth = paint.measureText(content);

        // The x start is half the leftover width, so the string is centered horizontally.
        canvas.drawText(content, (getWidth() - textWidth) / 2, baseline, paint);
    }

    /**
     * 将时间转化为时间显示字符串
     * 其中小时显示两位，最多可显示99小时
     *
     * @param c 秒
     */
    private void timeToContent(long c) {
        // Example: c = 3725 gives hour 1, min (3725 - 3600) / 60 = 2 and second 5, which are drawn
        // as 01:02:05.
        long hour = c / 60 / 60;
        long min = (c - hour * 60 * 60) / 60;
        long second = c - hour * 60 * 60 - min * 60;

        // Hours above 99 print as 99 while minutes and seconds keep their real values, so 360000
        // seconds shows 99:00:00.
        content = (hour < 10 ? ("0" + hour) : hour > 99 ? 99 : hour) + ":" +
                (min < 10 ? ("0" + min) : min) + ":" +
                (second < 10 ? ("0" + second) : second) ;

    }

    /**
     * 开始计时
     * @param time 起始秒数
     */
    public void start(long time) {
        canCount=true;
        // Resets the counter to the given start, so stop() followed by start() restarts rather
        // than resumes.
        mTime=(int)time;
        setClickable(false);

        if (hander == null) {
            // A Handler built without a Looper binds to the calling thread's Looper, so start()
            // has to run on a thread that has one, such as the UI thread.
            hander = new MyHander();
        }

        if (hander != null) {
            // Clearing any queued tick before sending a fresh one keeps a single tick chain alive
            // when start() is called repeatedly.
            hander.removeMessages(1);
            hander.sendEmptyMessage(1);
        }
    }

    /**
     * 停止计时
     */
    public void stop() {
        if (hander != null)
            hander.removeMessages(1);
        canCount = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the chain that onDetachedFromWindow cut. While the view is detached, mTime does
        // not advance.
        if (canCount && hander != null) {
            hander.removeMessages(1);
            hander.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks are dropped so the handler stops redrawing a view that is off-window.
        if (hander != null)
            hander.removeMessages(1);
        super.onDetachedFromWindow();
    }

    public long getCurentTime() {
        return mTime;
    }

    /**
     * Unboxing a null Long here throws NullPointerException; the new value appears at the next
     * draw.
     */
    public void setCurentTime(Long time) {
        this.mTime = time;
    }

    /**
     * Returns whichever text was stored last: the formatted time from onDraw, or mTime plus
     * postfix written by a tick that has not been drawn yet.
     */
    public String getContentTime() {
        return content;
    }

    private class MyHander extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The lock is the class object, so ticks of every CountTimeView instance serialize on
            // one monitor.
            synchronized (CountTimeView.class) {
                if (msg.what == 1) {
                    if (!canCount) {
                        return;
                    }

                    {
                        content = mTime+ postfix;
                        // postInvalidate only queues a redraw, so mTime is incremented before
                        // onDraw runs; start(0) therefore first draws 00:00:01.
                        postInvalidate();

                        mTime += 1;
                        // 每隔1000 ms 计时一次
                        if (hander != null)
                            hander.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }
        }


    }
}
