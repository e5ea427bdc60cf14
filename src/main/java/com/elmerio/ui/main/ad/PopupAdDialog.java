/*
 * Shows one popup ad as a centered dialog with an image, a title and a close button. bindView sets
 * a default window size from the screen, finds the views, and disables dismissal by the back key
 * or by touching outside. The later calls loadImage and setTitle need those views, and setHeightDp
 * overrides the default height.
 */
package com.elmerio.ui.main.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.cydalin.mmbaselib.dialog.BaseDialog;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

public class PopupAdDialog extends BaseDialog {
    private ImageView adImage;
    private TextView titleView;


    public PopupAdDialog(Context context) {
        super(context);
    }


    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_h5, null);
    }

    /**
     * Takes pixels. Writing the attributes back with setAttributes makes the new height apply to a
     * window that is already showing.
     */
    public void setHeight(int height) {
        final Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = height;
        window.setAttributes(params);
    }

    @Override
    protected void bindView(View view) {
        // The default is 80% of screen width and 70% of screen height, truncated to whole pixels.
        // On a 1080×1920 screen that gives 864×1344.
        int widthPx = (int) (getContext().getResources().getDisplayMetrics().widthPixels*0.8f);

        int heightPx = (int) (getContext().getResources().getDisplayMetrics().heightPixels*0.7f) ;
        getWindow().getAttributes().width = widthPx;
        getWindow().getAttributes().height = heightPx;
        getWindow().getAttributes().gravity = Gravity.CENTER;

        adImage = (ImageView) view.findViewById(R.id.adv_image);

        findViewById(R.id.ic_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
            }
        });
        titleView = (TextView) findViewById(R.id.h5_title);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    /**
     * Takes dp as a string. Null or non-numeric input makes parseInt throw, which is caught, so
     * the default height from bindView stays. A number is converted to pixels for the current
     * display.
     */
    public void setHeightDp(String height) {
        try {
            int heightPx = Integer.parseInt(height);
            setHeight(DensityUtil.dip2px(getContext(), heightPx));
        } catch (RuntimeException e) {

        }
    }

    /**
     * adImage is only assigned in bindView, so call this after the dialog has been shown.
     */
    public void loadImage(String url) {
        ImageLoader.load(url, adImage);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
