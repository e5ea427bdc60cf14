/*
 * Draws its image as usual and, when more images exist, lays a dark tint and a centred "+N" text
 * on top. setMoreNum stores N and redraws.
 */
package com.elmerio.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with a dimmed "+N" over it for N more images (0 = nothing drawn over it).
 */
public class MoreImageView extends ImageView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int moreNum;

    public MoreImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 24 sp, so the text follows the user's font scale.
        textPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 24);
    }

    public void setMoreNum(int moreNum) {
        this.moreNum = moreNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (moreNum > 0) {
            canvas.drawColor(0x66000000);
            // The ascent is negative, so subtracting half of descent plus ascent moves the
            // baseline down until the glyphs are centred on the middle. For an ascent of −22 and a
            // descent of 6 that is 8 px below the centre.
            canvas.drawText("+" + moreNum, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
