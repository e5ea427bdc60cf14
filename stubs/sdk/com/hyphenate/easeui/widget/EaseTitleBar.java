// Stand-in for EaseUI's title bar (EaseUI is not served; this app's EaseUI lets a delegate take
// the bar over): back image, title and a right image.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class EaseTitleBar extends FrameLayout {
    private final ImageView leftImage;
    private final ImageView rightImage;
    private final TextView titleView;
    private EaseTitleBarDelegate delegate;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    /**
     * Unlike EaseUI's bar, no title-bar attributes are read from attrs and no background is set,
     * so only the setters change it, and the left image starts as the platform's revert icon.
     */
    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        leftImage = new ImageView(context);
        leftImage.setImageResource(android.R.drawable.ic_menu_revert);
        addView(leftImage, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(17);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightImage = new ImageView(context);
        addView(rightImage, new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** From now on the delegate shows what the setters set. */
    public void setDelegate(EaseTitleBarDelegate delegate) {
        this.delegate = delegate;
        delegate.onAttach(this);
    }

    public void setTitle(String title) {
        if (delegate != null) delegate.setTitle(title);
        else titleView.setText(title);
    }

    public void setLeftImageResource(int resId) {
        if (delegate != null) delegate.setLeftImageResource(resId);
        else leftImage.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        if (delegate != null) delegate.setRightImageResource(resId);
        else rightImage.setImageResource(resId);
    }

    /**
     * Set on the image alone, where EaseUI sets it on the layout around the image.
     */
    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        if (delegate != null) delegate.setLeftLayoutClickListener(listener);
        else leftImage.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        if (delegate != null) delegate.setRightLayoutClickListener(listener);
        else rightImage.setOnClickListener(listener);
    }

    public void setLeftLayoutVisibility(int visibility) {
        if (delegate != null) delegate.setLeftLayoutVisibility(visibility);
        else leftImage.setVisibility(visibility);
    }

    public void setRightLayoutVisibility(int visibility) {
        if (delegate != null) delegate.setRightLayoutVisibility(visibility);
        else rightImage.setVisibility(visibility);
    }
}
