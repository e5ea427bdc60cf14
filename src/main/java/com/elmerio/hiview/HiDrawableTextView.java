/*
 * A text view whose background is a GradientDrawable described by XML attributes. Shape, fill
 * colour, stroke, dash and corner radius are read once into a DrawableBuilder, which is then built
 * into the background. Callers can take the builder with getBuilder, change it and pass it to
 * setDrawableBuilder, which rebuilds and reapplies the background; changing the builder alone does
 * not update the view. When no attributes are given, the builder keeps its zero defaults and no
 * background is set.
 */
package com.elmerio.hiview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.elmerio.hiview.press.HiTextView;
import com.zenrezo.vchat.R;

public class HiDrawableTextView extends HiTextView {

    /**
     * Never null after construction; when there are no XML attributes it holds all-zero values and
     * has not been applied to the view.
     */
    private DrawableBuilder builder;

    public HiDrawableTextView(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public HiDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public HiDrawableTextView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        builder = new DrawableBuilder();

        if (attrs == null) {
            return;
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HiDrawableTextView);
        // Attribute values 0 to 3 map to the four GradientDrawable shapes; a missing or unknown
        // value goes to the default branch and leaves RECTANGLE.
        int shape = GradientDrawable.RECTANGLE;
        switch (a.getInt(R.styleable.HiDrawableTextView_hi_shape, -1)) {
            case 0:
                shape = GradientDrawable.RECTANGLE;
                break;
            case 1:
                shape = GradientDrawable.OVAL;
                break;
            case 2:
                shape = GradientDrawable.LINE;
                break;
            case 3:
                shape = GradientDrawable.RING;
                break;
            default:
                break;
        }

        // Missing colours default to 0, which is fully transparent, and missing dimensions default
        // to 0, so an unset stroke colour leaves the stroke invisible.
        int color = a.getColor(R.styleable.HiDrawableTextView_hi_solid_color, 0);
        float strokeWidth = a.getDimension(R.styleable.HiDrawableTextView_hi_stroke_width, 0f);
        int strokeColor = a.getColor(R.styleable.HiDrawableTextView_hi_stroke_color, 0);

        float dashWidth = a.getDimension(R.styleable.HiDrawableTextView_hi_dash_width, 0);
        float dashGap = a.getDimension(R.styleable.HiDrawableTextView_hi_dash_gap, 0);

        float cornerRadius = a.getDimension(R.styleable.HiDrawableTextView_hi_corner_radius, 0f);


        builder.setShape(shape);
        builder.setColor(color);
        // The stroke width is truncated to whole pixels, so 1.5px becomes 1.
        builder.setStrokeWidth((int) strokeWidth);
        builder.setStrokeColor(strokeColor);
        builder.setDashWidth(dashWidth);
        builder.setDashGap(dashGap);
        builder.setCornerRadius(cornerRadius);

        a.recycle();

        // This is reached only when attributes were given, and it builds and applies the
        // background at once.
        setDrawableBuilder(builder);
    }

    public DrawableBuilder getBuilder() {
        return builder;
    }

    /**
     * builder must be non-null; it replaces the stored builder, and a new drawable is built on
     * every call.
     */
    public void setDrawableBuilder(DrawableBuilder builder) {
        this.builder = builder;
        setBackgroundDrawable(builder.build());
    }

    /**
     * This is an inner (non-static) class, so each builder belongs to an enclosing view instance,
     * and all of its fields start at zero or null.
     */
    public class DrawableBuilder {
        private int shape, color, strokeWidth, strokeColor;

        private float dashWidth, dashGap;

        private float cornerRadius;

        private float[] cornerRadii;

        public void setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
        }

        public void setShape(int shape) {
            this.shape = shape;
        }

        public void setDashWidth(float dashWidth) {
            this.dashWidth = dashWidth;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setDashGap(float dashGap) {
            this.dashGap = dashGap;
        }

        public void setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

        public void setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
        }

        protected GradientDrawable build() {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(shape);
            gradientDrawable.setColor(color);
            // A dashWidth of 0 gives a solid stroke; a positive width and gap gives a dashed one.
            gradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
            // Per-corner radii are applied first; a non-zero cornerRadius is applied after them
            // and takes over when both are set.
            if (cornerRadii != null) {
                gradientDrawable.setCornerRadii(cornerRadii);
            }

            if (cornerRadius != 0) {
                gradientDrawable.setCornerRadius(cornerRadius);
            }
            return gradientDrawable;
        }

    }
}
