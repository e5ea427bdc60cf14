/*
 * Draws a dim layer with a clear square crop box and a white border. refreshClipBounds works out
 * the box from the view size and the top bar height, the getters hand those bounds out, and onDraw
 * paints around them. The first size change with a non-zero size posts the one onClipReady call,
 * after which the bounds are valid.
 */
package com.elmerio.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Dims the screen around a clear square, the crop box of ClipPictureActivity. The box is centred
 * in the part below the top bar; its bounds are known once the view has its size, and then the
 * listener hears it once.
 */
public class ClipOverlayView extends View {

    public interface OnClipReadyListener {
        void onClipReady();
    }

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int customTopBarHeight;
    private int clipLeftMargin;
    private int clipTopMargin;
    private int clipWidth;
    private int clipHeight;
    private OnClipReadyListener onClipReadyListener;
    /**
     * Set on the first ready call, so later size changes update the bounds but never call the
     * listener again.
     */
    private boolean clipReady;

    public ClipOverlayView(Context context) {
        super(context);
        dimPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    /**
     * Takes effect only at the next refreshClipBounds or size change, so a caller that changes it
     * after layout has to refresh the bounds itself.
     */
    public void setCustomTopBarHeight(int height) {
        customTopBarHeight = height;
    }

    public int getCustomTopBarHeight() {
        return customTopBarHeight;
    }

    public void setOnClipReadyListener(OnClipReadyListener listener) {
        onClipReadyListener = listener;
    }

    public void refreshClipBounds() {
        // With a width of 1080 the margin is 108 and the box is 864 wide and 864 high.
        clipLeftMargin = getWidth() / 10;
        clipWidth = getWidth() - 2 * clipLeftMargin;
        clipHeight = clipWidth;
        // With a height of 1920 and a top bar of 150 this gives 150 + (1920 − 150 − 864) / 2 =
        // 603. The max keeps the box from starting above the bar when the space is too short.
        clipTopMargin = customTopBarHeight + Math.max(0, (getHeight() - customTopBarHeight - clipHeight) / 2);
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    public int getClipLeftMargin() {
        return clipLeftMargin;
    }

    public int getClipTopMargin() {
        return clipTopMargin;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshClipBounds();
        // A zero size means the view has not been laid out yet, and without a listener there is
        // nothing to tell, so the flag stays unset for a later size change.
        if (!clipReady && w > 0 && h > 0 && onClipReadyListener != null) {
            clipReady = true;
            // Posting runs the listener after the current layout pass rather than inside
            // onSizeChanged.
            post(new Runnable() {
                @Override
                public void run() {
                    onClipReadyListener.onClipReady();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The four dim rectangles cover the band above the box, the band below it and the sides
        // between them. The box itself is left clear, and only its border is drawn.
        int right = clipLeftMargin + clipWidth;
        int bottom = clipTopMargin + clipHeight;
        canvas.drawRect(0, 0, getWidth(), clipTopMargin, dimPaint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, clipTopMargin, clipLeftMargin, bottom, dimPaint);
        canvas.drawRect(right, clipTopMargin, getWidth(), bottom, dimPaint);
        canvas.drawRect(clipLeftMargin, clipTopMargin, right, bottom, borderPaint);
    }
}
