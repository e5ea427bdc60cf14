/*
 * Pans a bitmap larger than the view around a rectangular loop, drawing it shifted by the current
 * offset. Whenever the size or the bitmap changes, updateBitmap scales the bitmap up to cover the
 * view if needed, measures how far it can move in x and in y, and splits one cycle into four
 * phases by distance so the motion has a constant speed. A 60-second repeating animator, started
 * on attach and cancelled on detach, feeds progress from 0 to 1 into setOffset, which computes the
 * offset and requests a redraw. onDraw then translates the canvas by that offset.
 */
package com.elmerio.hiview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zenrezo.vchat.R;

public class MovingImageView extends View {

    /**
     * Replaced by a scaled-up copy in updateBitmap when it is smaller than the view; when it is
     * null, nothing is drawn.
     */
    private Bitmap bitmap;

    private Rect imageRect = new Rect();

    private Rect viewRect = new Rect();

    /**
     * computeOffset rewrites and returns this same Point on every frame.
     */
    private Point offset = new Point();

    private Rect clipRect = new Rect();

    private Paint paint;

    /**
     * Length of one full loop in pixels, 2 * (rangeX + rangeY), used to turn progress into pixels.
     */
    private int speed;

    /**
     * How far the bitmap can shift before its edge would show inside the view, never negative.
     */
    private int rangeX, rangeY;

    /**
     * Progress values at which the path turns: x grows until phaseOne, then y grows until
     * phaseTwo, then x shrinks until phaseThree, then y shrinks until 1.
     */
    private float phaseStart, phaseOne, phaseTwo, phaseThree;

    private ValueAnimator animator;

    public MovingImageView(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public MovingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public MovingImageView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        paint = new Paint();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.MovingImageView);

            // Only a BitmapDrawable at index 0 is used; any other drawable leaves bitmap null.
            Drawable drawable = a.getDrawable(0);
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }

            a.recycle();
        }
    }

    /**
     * Scales up only, by the larger of the two factors so both sides cover the target; for
     * example, 500x1000 into 1080x1920 gives factors 2.16 and 1.92, uses 2.16 and yields
     * 1080x2160. A bitmap that is already large enough, or any zero size, returns the original.
     */
    private Bitmap scaleToFit(final Bitmap original, int incomingWidth, int incomingHeight) {
        if (original == null) {
            return original;
        }
        int oriW = original.getWidth();
        int oriH = original.getHeight();

        if (oriW <= 0 || oriH <= 0 || incomingWidth <= 0 || incomingHeight <= 0) {
            return original;
        }

        if (oriH < incomingHeight || oriW < incomingWidth) {
            float sH = incomingHeight * 1.0f / oriH;
            float sW = incomingWidth * 1.0f / oriW;

            float finalScale = Math.max(sH, sW);
            Bitmap resized = scaleBitmap(original, finalScale, finalScale);

            return resized;
        } else {
            return original;
        }

    }

    public Bitmap scaleBitmap(Bitmap origin, float widthScale, float heightScale) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(widthScale, heightScale);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    /**
     * Trace with rangeX 200 and rangeY 100: speed is 600 and the phases are 1/3, 1/2 and 5/6, so
     * at proportion 0.4 the second branch gives x = 200 and y = (0.4 - 1/3) * 600 = 40.
     */
    private Point computeOffset(float proportion) {
        int x = 0;
        int y = 0;
        // Proportion 0 matches no branch and gives the offset (0,0).
        if (proportion > phaseStart && proportion <= phaseOne) {
            x = (int) ((proportion - phaseStart) * speed);
        } else if (proportion > phaseOne && proportion <= phaseTwo) {
            x = rangeX;
            y = (int) ((proportion - phaseOne) * speed);
        } else if (proportion > phaseTwo && proportion <= phaseThree) {
            y = rangeY;
            x = (int) ((rangeX - (proportion - phaseTwo) * speed));
        } else if (proportion > phaseThree && proportion <= 1) {
            x = 0;
            y = (int) ((rangeY - (proportion - phaseThree) * speed));
        }

        // Any value outside 0..range is reset to 0 rather than clamped to the edge.
        if (x < 0 || x > rangeX) {
            x = 0;
        }
        if (y < 0 || y > rangeY) {
            y = 0;
        }

        offset.x = x;
        offset.y = y;

        return offset;
    }

    public void startAnimation() {
        // Cancelling any running animator first keeps only one animator updating the offset, and
        // restart() depends on this.
        if (animator != null) {
            animator.cancel();
        }

        // A single value makes the animator run from 0 to 1.0f, linearly over 60 seconds,
        // restarting forever.
        animator = ValueAnimator.ofFloat(1.0f);
        animator.setDuration(60 * 1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float proportion = (float) animation.getAnimatedValue();

                setOffset(proportion);
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void restart() {
        startAnimation();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the infinite animator from going on redrawing a detached view.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // Shifting the canvas by minus the offset places the bitmap point at the offset at the
        // view's top-left.
        canvas.translate(-offset.x, -offset.y);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewRect.set(0, 0, w, h);

        updateBitmap();
    }

    /**
     * The visible part of the bitmap in bitmap coordinates, capped at the bitmap's right and
     * bottom edges.
     */
    private Rect computeClipRect() {
        clipRect.left = offset.x;
        clipRect.top = offset.y;
        clipRect.right = Math.min(offset.x + viewRect.width(), imageRect.right);
        clipRect.bottom = Math.min(offset.y + viewRect.height(), imageRect.bottom);
        return clipRect;
    }

    /**
     * Called from onSizeChanged and setmBitmap; before the first layout viewRect is empty, so
     * scaleToFit returns the bitmap as it is and the ranges are measured against a zero size.
     */
    private void updateBitmap() {
        if (bitmap == null) {
            return;
        }
        bitmap = scaleToFit(bitmap, viewRect.width(), viewRect.height());
        int incomingWidth = bitmap.getWidth();
        int incomingHeight = bitmap.getHeight();
        imageRect.set(0, 0, incomingWidth, incomingHeight);

        rangeX = imageRect.width() - viewRect.width();
        rangeY = imageRect.height() - viewRect.height();
        rangeX = rangeX < 0 ? 0 : rangeX;
        rangeY = rangeY < 0 ? 0 : rangeY;

        //匀速
        speed = 2 * (rangeX + rangeY);
        // When the bitmap exactly fits the view, both ranges are 0 and so is speed; all phases
        // then become 0, computeOffset always yields (0,0), and there is no division by zero.
        if (speed != 0) {
            phaseStart = 0;
            phaseOne = rangeX * 1.0f / speed;
            phaseTwo = (rangeX + rangeY) * 1.0f / (speed);
            phaseThree = (rangeX + rangeY + rangeX) * 1.0f / (speed);
        } else {
            phaseStart = phaseOne = phaseTwo = phaseThree = 0;
        }

        setOffset(0);
    }

    /**
     * Decodes a drawable resource at full size and reruns the scaling and phase setup for it.
     */
    public void setmBitmap(int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeResource(this.getResources(), id, options);
        updateBitmap();
    }

    public void setOffset(float proportion) {
        computeOffset(proportion);
        computeClipRect();
        invalidate();
    }
}
