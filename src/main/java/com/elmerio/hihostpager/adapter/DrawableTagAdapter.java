/*
 * Turns each DrawableEntity into a small tag label with white 12sp text inside a parent ViewGroup,
 * using the ViewGroupAdapter base. createView builds a HiDrawableTextView and gives it a
 * rectangular background through the view's DrawableBuilder. That background has 2dp corners and
 * is filled with the entity's bkgColor.
 */
package com.elmerio.hihostpager.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.cydalin.mmbaselib.adapter.ViewGroupAdapter;
import com.elmerio.hiview.HiDrawableTextView;
import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;
import com.elmerio.utils.DensityUtils;

import java.util.List;

public class DrawableTagAdapter extends ViewGroupAdapter<MainPersonalHomePageModel.DrawableEntity> {
    /**
     * Pixel sizes are computed once per adapter from dp values, so tags keep the same physical
     * size on screens of any density.
     */
    private final int paddingLeft = DensityUtils.dpToPx(10.0F);
    private final int paddingRight = DensityUtils.dpToPx(8.0F);
    private final int spacing = DensityUtils.dpToPx(3.0F);
    private final int paddingVertical = DensityUtils.dpToPx(4.0F);

    public DrawableTagAdapter(ViewGroup parent, List<MainPersonalHomePageModel.DrawableEntity> items) {
        super(parent, items);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        HiDrawableTextView textView = new HiDrawableTextView(parent.getContext());
        MainPersonalHomePageModel.DrawableEntity entity = getItem(position);
        HiDrawableTextView.DrawableBuilder drawerBuilder = textView.getBuilder();
        drawerBuilder.setColor(entity.bkgColor);
        drawerBuilder.setCornerRadius((float) DensityUtils.dpToPx(2.0F));
        drawerBuilder.setShape(GradientDrawable.RECTANGLE);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        // The tag's horizontal padding is uneven: 10dp before the text and 8dp after it, with 4dp
        // above and below.
        textView.setPadding(paddingLeft, paddingVertical, paddingRight, paddingVertical);
        textView.setDrawableBuilder(drawerBuilder);
        textView.setText(entity.text);
        return textView;
    }
}
