/*
 * Shows a full-window dialog that cannot be cancelled, spins a mask image, and closes itself when
 * the spin ends. The factory shows the dialog and returns it. The createView and bindView
 * overrides supply the layout, size the window and look up the views. initViews then queues the
 * animation start on the map view. When the rotation animator finishes, its listener dismisses the
 * dialog, which fires any dismiss listener the caller attached.
 */
package com.elmerio.himainstub.scanning;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.mmbaselib.dialog.BaseDialog;
import com.zenrezo.vchat.R;

public class ScanningDialog extends BaseDialog {

    private ImageView mapView;
    private ImageView scanningMask;
    private ImageView avatarView;
    private TextView scanningText;

    /**
     * Kept so that a second start can cancel the running rotation before replacing it.
     */
    private ObjectAnimator rotationAnimator;

    public ScanningDialog(Context context) {
        super(context);
    }

    /**
     * The dialog is already showing when it is returned, so callers attach their listeners to a
     * visible dialog; back presses and outside taps cannot close it.
     */
    public static ScanningDialog create(Context context) {
        ScanningDialog dialog = new ScanningDialog(context);
        dialog.showSafely();
        dialog.setCancelable(false);
        return dialog;
    }

    private void initViews(View contentView) {
        mapView = (ImageView) contentView.findViewById(R.id.iv_map);
        scanningMask = (ImageView)contentView.findViewById(R.id.iv_scanning_mask);
        avatarView = (ImageView)contentView.findViewById(R.id.iv_avatar);
        scanningText = (TextView)contentView.findViewById(R.id.tv_scanning);

        // A zero delay still defers the start to a later pass of the main thread, after the
        // current binding returns.
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                isActivityAlive();
            }
        }, 0);
    }

    private void isActivityAlive(){
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        // Spins the mask from 0 to 520 degrees in 1.5 seconds at constant speed, about 347 degrees
        // per second.
        rotationAnimator = ObjectAnimator.ofFloat(scanningMask, "rotation", 0, 520);
        rotationAnimator.setDuration(1500);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
        // The listener is attached after start() and still gets the end callback, which dismisses
        // the dialog.
        rotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissSafely();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_hi_home_scanning, null);
    }

    @Override
    protected void bindView(View view) {
        setWindowSize(-1, -1);
        initViews(view);
    }
}
