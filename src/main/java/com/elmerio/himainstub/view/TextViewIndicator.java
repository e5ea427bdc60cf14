/*
 * Interpolates a text view's size and colour between a minimum and a maximum according to a
 * fraction from 0 to 1. The range is stored first, either from XML attributes at construction or
 * through setRange and setColorRange. setFraction then computes the in-between size in pixels and
 * the in-between colour, and applies both. The range setters only store values, so a new range
 * shows only after the next setFraction call.
 */
package com.elmerio.himainstub.view;

import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.elmerio.utils.DensityUtils;
import com.zenrezo.vchat.R;

public class TextViewIndicator extends AppCompatTextView {
    private int minTextSize;
    private int maxTextSize;
    private int minTextColor;
    private int maxTextColor;
    /**
     * One evaluator of each kind is kept per view and reused by every setFraction call.
     */
    private IntEvaluator sizeEvaluator = new IntEvaluator();
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    public TextViewIndicator(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public TextViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TextViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Without attrs nothing is set, so every range field stays 0 and setFraction would apply size
     * 0 and colour 0 until setRange is called.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewIndicator);
            // Styleable index 0 is read as the fraction, 1 and 2 as the colours and 3 and 4 as the
            // sizes. Missing sizes fall back to 14 and 16 dp, and missing colours to opaque white.
            float fraction = a.getFloat(0, 1f);
            int minTextSize = (int) a.getDimension(3, DensityUtils.dpToPx(14));
            int maxTextSize = (int) a.getDimension(4, DensityUtils.dpToPx(16));
            int minTextColor = a.getColor(1, 0xFFFFFFFF);
            int maxTextColor = a.getColor(2, 0xFFFFFFFF);
            // The range must be stored before setFraction, because setFraction reads it.
            setRange(minTextSize, maxTextSize, minTextColor, maxTextColor);
            setFraction(fraction);
            a.recycle();
        }
    }

    public void setColorRange(int minTextColor, int maxTextColor) {
        this.minTextColor = minTextColor;
        this.maxTextColor = maxTextColor;
    }

    public void setRange(int minTextSize, int maxTextSize, int minTextColor, int maxTextColor) {
        this.minTextSize = minTextSize;
        this.maxTextSize = maxTextSize;
        this.minTextColor = minTextColor;
        this.maxTextColor = maxTextColor;
    }

    public void setFraction(float fraction) {
        // With min 42 px, max 48 px and fraction 0.5, this gives 42 + 0.5 × 6 = 45 px. When both
        // ends are equal, the evaluator is skipped.
        int tempTextSize = minTextSize != maxTextSize ?
                sizeEvaluator.evaluate(fraction, minTextSize, maxTextSize) : minTextSize;
        // The sizes come from getDimension in pixels, so they are applied as pixels rather than
        // sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, tempTextSize);
        int tempTextColor = minTextColor != maxTextColor ?
                (int) colorEvaluator.evaluate(fraction, minTextColor, maxTextColor) : minTextColor;
        setTextColor(tempTextColor);
    }
}
