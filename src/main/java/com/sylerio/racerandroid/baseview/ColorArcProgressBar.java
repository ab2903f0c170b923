/*
 * Circular progress arc: a grey background ring with a sweep-gradient arc on top that animates to
 * the current value. Values become degrees through sweepScale (sweepAngle / maxValues), and
 * setCurrentValues starts a ValueAnimator from the angle on screen to the new one. Its updates
 * write currentAngle, which onDraw reads each frame. Geometry, paints and gradient are built once
 * in initView from the widths in effect at construction.
 */
package com.sylerio.racerandroid.baseview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.sylerio.racerandroid.R;

public class ColorArcProgressBar extends View {
    /**
     * 渐变旋转矩阵
     */
    private Matrix rotateMatrix;
    /**
     * 底部 总圆弧画笔
     */
    private Paint allArcPaint;
    /**
     * 更新圆弧画笔
     */
    private Paint progressPaint;
    /**
     * 渐变扫描
     */
    private SweepGradient sweepGradient;
    /**
     * 开始绘制圆弧的位置
     */
    private float startAngle = 270;

    /**
     * 设置圆弧长度
     */
    private float sweepAngle = 360;

    /**
     * 当前进度
     */
    private float currentAngle = 0;
    /***
     * 控件圆心
     */
    private float centerX;
    /**
     * The centre is half the square side, e.g. (76 + 4) / 2 = 40 px.
     */
    private float centerY;
    /**
     * 渲染图像使用抗锯齿 和 位图过滤
     */
    private PaintFlagsDrawFilter mDrawFilter;
    /**
     * 默认控件直径
     */
    private int diameter = 38;
    /**
     * 扫描渐变的颜色
     */
    private int[] colors = new int[]{Color.GREEN, Color.YELLOW, Color.RED, Color.RED};
    /**
     * 最大值
     */
    private float maxValues = 100;
    /**
     * 当前值
     */
    private float curValues = 0;
    /**
     * 每份的度数
     */
    private float sweepScale;
    /**
     * 底部圆弧的宽度
     */
    private float bgArcWidth = dipToPx(2);
    /**
     * 进度圆弧的宽度
     */
    private float progressWidth = dipToPx(2);
    /**
     * 绘制总圆弧矩阵区域
     */
    private RectF bgRect;
    /**
     * 上一次的角度
     */
    private float lastAngle;
    /**
     * 动画的速度
     */
    private int aniSpeed = 100;
    /**
     * 圆弧颜色
     */
    private String bgArcColor = "#666666";
    /**
     * Recreated by each setAnimation call; only the latest reference is kept.
     */
    private ValueAnimator progressAnimator;

    public ColorArcProgressBar(Context context) {
        // Skips initCofig, so sweepScale stays 0 until setMaxValues is called, and
        // setCurrentValues before that animates to angle 0.
        super(context, null);
        initView();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initCofig(context, attrs);
        initView();

    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCofig(context, attrs);
        initView();
    }


    /**
     * 控件属性的配置
     *
     * @param context
     * @param attrs
     */
    private void initCofig(Context context, AttributeSet attrs) {
        // Attributes are read by raw index into R.styleable.ColorArcProgressBar, so reordering
        // that attribute array changes which attribute each index picks up.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorArcProgressBar);
        // 获取自定义属性和默认值
        int cAngle = typedArray.getColor(2, Color.YELLOW);
        // The second and third gradient colours default to the first, and the last entry repeats
        // the third so the gradient ends on that colour.
        int bCangle = typedArray.getColor(3, cAngle);
        int dCangle = typedArray.getColor(4, cAngle);
        colors = new int[]{cAngle, bCangle, dCangle, dCangle};
        //圆弧的角度
        sweepAngle = typedArray.getInteger(13, 360);
        bgArcWidth = typedArray.getDimension(0, dipToPx(2));
        progressWidth = typedArray.getDimension(5, dipToPx(2));
        curValues = typedArray.getFloat(1, 0f);
        maxValues = typedArray.getFloat(10, 100f);
        // setMaxValues must come first, because setCurrentValues converts to degrees with the
        // sweepScale it computes; this also starts the first animation.
        setMaxValues(maxValues);
        setCurrentValues(curValues);
        typedArray.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and reports a fixed square of diameter plus one stroke width,
        // e.g. 76 + 4 = 80 px at density 2.
        float allWidth = diameter + progressWidth;
        int width = (int) (allWidth);
        int height = (int) (allWidth);
        setMeasuredDimension(width, height);
    }

    /**
     * 画笔和控件相关属性的初始化
     */
    private void initView() {
        // Replaces the field default of 38 raw pixels with 38 dp; the rect and centre below are
        // computed only here, from diameter and progressWidth as they are now.
        diameter = dipToPx(38);

        bgRect = new RectF();
        // Insets the rect by half the stroke so the stroke stays inside the view: with a 76 px
        // diameter and 4 px stroke the rect spans 2 to 78.
        bgRect.top = progressWidth / 2;
        bgRect.left = progressWidth / 2;
        bgRect.right = diameter + progressWidth / 2;
        bgRect.bottom = diameter + progressWidth / 2;

        centerX = (diameter + progressWidth) / 2; //圆心X的位置
        centerY = (diameter + progressWidth) / 2; //圆心Y的位置

        allArcPaint = new Paint();
        allArcPaint.setAntiAlias(true);
        allArcPaint.setStyle(Paint.Style.STROKE);
        // 设置画笔的宽度
        allArcPaint.setStrokeWidth(bgArcWidth);
        // 设置圆弧的颜色
        allArcPaint.setColor(Color.parseColor(bgArcColor));
        // 设置圆弧两端的形状 圆头
        allArcPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        // 设置圆弧两端的形状
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(Color.GREEN);

        //抗锯齿，位图过滤的设置
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // Colours are spread evenly around the centre starting at 0 degrees, three o'clock; onDraw
        // rotates the gradient to the arc start.
        sweepGradient = new SweepGradient(centerX, centerY, colors, null);
        rotateMatrix = new Matrix();


    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(mDrawFilter);
        // 画最底部的圆弧
        canvas.drawArc(bgRect, startAngle, sweepAngle, false, allArcPaint);
        // 设置渐变旋转的角度 点(centerX，centerY)为旋转的中心
        rotateMatrix.setRotate(startAngle, centerX, centerY);
        // Rotating by startAngle (270, twelve o'clock) lines the first gradient colour up with the
        // start of the arc.
        sweepGradient.setLocalMatrix(rotateMatrix);
        progressPaint.setShader(sweepGradient);
        // 绘制更新进度的扫描角度
        canvas.drawArc(bgRect, startAngle, currentAngle, false, progressPaint);
        // 持续重绘以显示动画进度
        invalidate();

    }

    /**
     * 设置最大值
     *
     * @param maxValues
     */
    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        // Degrees per unit of value, e.g. 360 / 100 = 3.6, so a value of 50 maps to 180 degrees.
        sweepScale = (float) sweepAngle / maxValues;
    }


    /**
     * 设置当前值
     *
     * @param currentValues
     */
    public void setCurrentValues(float currentValues) {
        // Out-of-range values are clamped: 150 with max 100 becomes 100 and draws the full
        // 360-degree sweep, and negatives become 0.
        if (currentValues > maxValues) {
            currentValues = maxValues;
        }
        if (currentValues < 0) {
            currentValues = 0;
        }
        this.curValues = currentValues;
        // Animates from the angle currently on screen, so a call mid-animation continues from
        // wherever the previous one had reached.
        lastAngle = currentAngle;
        setAnimation(lastAngle, currentValues * sweepScale, aniSpeed);
    }

    /**
     * 设置底部圆弧的宽度
     *
     * @param width
     */
    public void setBgArcWidth(int width) {
        this.bgArcWidth = width;
    }

    /**
     * 设置进度圆弧的宽度
     *
     * @param width
     */
    public void setProgressWidth(int width) {
        this.progressWidth = width;
    }

    /**
     * 设置控件的直径
     *
     * @param diameter
     */
    public void setDiameter(int diameter) {
        // The argument is in dp and is converted to pixels here.
        this.diameter = dipToPx(diameter);
    }

    /**
     * 为进度设置动画
     *
     * @param last
     * @param current
     */
    private void setAnimation(float last, float current, int length) {
        // The duration is the fixed length passed in, aniSpeed (100 ms), however far the angle
        // moves.
        progressAnimator = ValueAnimator.ofFloat(last, current);
        progressAnimator.setDuration(length);
        progressAnimator.setTarget(currentAngle);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the angle for onDraw and converts it back to a value, e.g. 180
                // / 3.6 = 50.
                currentAngle = (float) animation.getAnimatedValue();
                curValues = currentAngle / sweepScale;
            }
        });
        progressAnimator.start();
    }


    /**
     * @param dp
     * @return dip转为PX
     */
    private int dipToPx(float dp) {
        // Also used by field initializers, which run after the View constructor has set the
        // context.
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 38 dp at density 2 gives 76.5, cast to 76; 2 dp at density
        // 1.5 gives 3.5, cast to 3.
        return (int) (dp * density + (dp >= 0 ? 1 : -1) * 0.5f);
    }


}
