/*
 * Builds a title bar from the view_title layout and offers chained setters for its title and its
 * left and right items. getOrCreate finds an existing bar anywhere in an activity's content view
 * by depth-first search. Otherwise it inserts a new bar at the top, either straight into a
 * vertical LinearLayout root or into a new vertical column that wraps the old root.
 */
package com.elmerio.View;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrezo.vchat.R;

/**
 * The title bar of a screen: back image on the left, title in the middle, a text or an image on the right.
 */
public class TitleView extends FrameLayout {

    private ImageView leftImage;
    private TextView titleText;
    private TextView rightText;
    private ImageView rightImage;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this frame itself, so the four views looked up below are its
        // descendants.
        LayoutInflater.from(context).inflate(R.layout.view_title, this);
        setBackgroundColor(getResources().getColor(R.color.title_view_bg));
        leftImage = (ImageView) findViewById(R.id.title_left_image);
        titleText = (TextView) findViewById(R.id.title_text);
        rightText = (TextView) findViewById(R.id.title_right_text);
        rightImage = (ImageView) findViewById(R.id.title_right_image);
    }

    /**
     * The activity's title bar: the one in its layout, or else a new one put on top of the content.
     * Either way the left image closes the activity until setOnLeftClickListener says otherwise.
     */
    public static TitleView getOrCreate(final Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The whole content tree is searched, so a bar placed in any nested layout is reused
        // instead of a second one being added.
        TitleView titleView = find(content);
        if (titleView == null) {
            titleView = new TitleView(activity);
            titleView.setId(R.id.title_view);
            View root = content.getChildAt(0);
            // A vertical LinearLayout root can take the bar directly as its first child, which
            // pushes the existing children down.
            if (root instanceof LinearLayout && ((LinearLayout) root).getOrientation() == LinearLayout.VERTICAL) {
                ((LinearLayout) root).addView(titleView, 0, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                // Any other root is wrapped: the bar goes first in a new vertical column, and the
                // old root follows it.
                LinearLayout column = new LinearLayout(activity);
                column.setOrientation(LinearLayout.VERTICAL);
                column.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With an empty content view the column holds only the bar.
                if (root != null) {
                    content.removeView(root);
                    // The root must leave content before joining the column, because a view can
                    // have only one parent. A height of 0 with weight 1 gives it all the space
                    // left under the bar.
                    column.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                }
                content.addView(column, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        // This is checked on every call, so a listener set earlier, by code or by an earlier call
        // here, is never replaced by the finish listener.
        if (!titleView.leftImage.hasOnClickListeners()) {
            titleView.setOnLeftClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        return titleView;
    }

    /**
     * Depth-first, returning the first TitleView met in child order, or null when there is none.
     */
    private static TitleView find(View view) {
        if (view instanceof TitleView) {
            return (TitleView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public TitleView setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public TitleView setLeftImage(int resId) {
        leftImage.setImageResource(resId);
        leftImage.setVisibility(VISIBLE);
        return this;
    }

    public TitleView setOnLeftClickListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
        return this;
    }

    /**
     * The right side shows either a text or an image: setting one hides the other.
     */
    public TitleView setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        rightImage.setVisibility(GONE);
        return this;
    }

    public TitleView setOnRightTextClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
        return this;
    }

    public TitleView setRightImage(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
        return this;
    }

    public TitleView setOnRightClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
        return this;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public ImageView getRightImage() {
        return rightImage;
    }
}
