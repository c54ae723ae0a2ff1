/*
 * A view that draws a rounded bar whose filled width follows a progress value from 0 to 100. The
 * constructor reads styled attributes into fields once, then init() creates the shared Paint.
 * setMyProgress clamps the value and schedules a redraw, and onDraw repaints background, outline
 * and fill from the fields with that one Paint. Because of this, the Paint's color and style are
 * reset before each shape.
 */
package com.obdelia.grapebuy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.obdelia.grapebuy.R;

public class GradientProgressBar extends View {

    private Paint mPaint;
    private float mCurrentProgress;
    private Rect mBounds;
    private String mContent;


    private int mProgressWidth;

    private int mLoadSpeed;

    /**
     * This is the progress percentage, kept within 0..100 by setMyProgress; the attribute path in
     * the constructor stores the value as given.
     */
    private int myProgress;

    /**
     * 进度条默认颜色
     */
    private int mProgressColor;
    /**
     * 渐变颜色
     */
    private int mStartColor;
    private int mEndColor;

    private int mBgColor;//背景


    private int mTextColor;
    private int mTextSize;

    /**
     * The corner radius in pixels, used as both the x and y radius of every rounded rectangle
     * drawn.
     */
    private int mRadius;


    /**
     * Clamps instead of throwing: 150 becomes 100 and -5 becomes 0. postInvalidate() may be called
     * from any thread and requests a redraw with the new value.
     */
    public void setMyProgress(int progress) {

        if (progress > 100) {
            myProgress = 100;
        } else if (progress < 0) {
            myProgress = 0;
        } else {
            myProgress = progress;
        }


        postInvalidate();
    }

    public GradientProgressBar(Context context) {
        this(context, null);
    }

    public GradientProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray tArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GradientProgressBar, defStyleAttr, 0);
        // Only attributes that actually have a value are visited. A field whose attribute is
        // absent keeps Java's default of 0, not the fallback passed to getColor or
        // getDimensionPixelSize.
        int n = tArray.getIndexCount();
        for (int i = 0; i < n; i++) {

            int attr = tArray.getIndex(i);
            // 属性下标按 R.styleable.GradientProgressBar 中的顺序
            switch (attr) {
                case 0:
                    mBgColor = tArray.getColor(attr, Color.BLACK);
                    break;
                case 1:
                    mEndColor = tArray.getColor(attr, Color.BLACK);
                    break;
                case 2:
                    // The fallback is 200dp converted to pixels with the current display density.
                    mProgressWidth = tArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics()));
                    break;
                case 3:
                    mLoadSpeed = tArray.getInt(attr, 10);
                    break;
                case 4:
                    myProgress = tArray.getInt(attr, 10);
                    break;
                case 5:
                    mProgressColor = tArray.getColor(attr, Color.BLACK);
                    break;
                case 6:
                    mRadius = tArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
                    break;
                case 7:
                    mStartColor = tArray.getColor(attr, Color.BLACK);
                    break;
                case 8:
                    mTextColor = tArray.getColor(attr, Color.BLACK);
                    break;
                case 9:
                    mTextSize = tArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                default:
                    break;
            }
        }


        // Returns the TypedArray to the framework; every needed value is already stored in a
        // field.
        tArray.recycle();

        init();
    }


    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 取消锯齿
        mPaint.setAntiAlias(true);
        mBounds = new Rect();

        mContent = "0%";
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(mBgColor);
        mPaint.setStyle(Paint.Style.FILL);
        // The background fill covers the whole view.
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius, mPaint);


        mPaint.setColor(mProgressColor);
        mPaint.setStyle(Paint.Style.STROKE);
        // The same rectangle stroked in the progress color draws the outline.
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius, mPaint);


        mPaint.setColor(mProgressColor);
        mPaint.setStyle(Paint.Style.FILL);
        // 按进度计算宽度
        RectF rectF = new RectF(0, 0, getWidth() * myProgress / 100, getHeight());
        canvas.drawRoundRect(rectF, mRadius, mRadius, mPaint);

        RectF progressbar = new RectF(0, 0, getWidth() * myProgress / 100, getHeight());

        canvas.drawRoundRect(progressbar, mRadius, mRadius, mPaint);


    }

}
