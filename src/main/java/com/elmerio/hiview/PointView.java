/*
 * Draws a filled, anti-aliased circle centred in the view, with a radius of half the shorter side.
 * The colour comes from index 0 of the PointView styleable, defaults to blue, and can be changed
 * later with setColor.
 */
package com.elmerio.hiview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenrezo.vchat.R;

public class PointView extends View {

    private int color = Color.BLUE;
    private Paint paint;
    private int centerX;
    private int centerY;
    private int radius;

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so attrs may be null, and then the default blue is
        // kept.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PointView, defStyleAttr, 0);
        this.color = ta.getColor(0, this.color);
        ta.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a measured size of 100x60 gives centre (50,30) and radius 30, so the circle
        // touches the top and bottom edges.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        radius = centerX < centerY ? centerX : centerY;
    }

    public void setColor(int color) {
        // Updates the existing paint rather than building a new one, then redraws.
        this.color = color;
        this.paint.setColor(color);
        invalidate();
    }
}
