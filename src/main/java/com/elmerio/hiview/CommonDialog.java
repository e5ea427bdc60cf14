/*
 * Shows a two-button dialog with a message, built on an AlertDialog whose window content is
 * replaced by a custom layout. The dialog is shown first and only then given its layout, margin
 * and texts, and each button runs its optional callback and then dismisses the dialog.
 */
package com.elmerio.hiview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hinim.nimavchat.R;
import com.elmerio.utils.DensityUtils;

public class CommonDialog {

    public interface ClickCallback {
        void onClick();
    }

    /**
     * Either callback may be null. In that case the button only dismisses the dialog.
     */
    public static void show(Context context, String leftText, String rightText, String content, final ClickCallback leftCallback, final ClickCallback rightCallback) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.base_dialog).create();
        // The dialog is shown before its window content is set, so the custom layout replaces what
        // the AlertDialog put in the window; a failure to show is only printed and the code still
        // goes on to fill the layout.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        window.setContentView(com.zenrezo.vchat.R.layout.dialog_common_dialog);

        WindowManager.LayoutParams params = window.getAttributes();
        // horizontalMargin is a fraction of the screen width, so the pixel value of 20dp is
        // divided by the width in pixels; for example, if dpToPx returns 60 on a 1080px-wide
        // screen, the margin is 60 / 1080, about 0.056.
        params.horizontalMargin = DensityUtils.dpToPx(20.0F) / (float) context.getResources().getDisplayMetrics().widthPixels;
        TextView contentTV = (TextView) window.findViewById(com.zenrezo.vchat.R.id.tv_content);
        TextView leftTV = (TextView) window.findViewById(com.zenrezo.vchat.R.id.btn_left);
        TextView rightTV = (TextView) window.findViewById(com.zenrezo.vchat.R.id.btn_right);

        contentTV.setText(content);
        leftTV.setText(leftText);
        rightTV.setText(rightText);

        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dialog is dismissed.
                if (leftCallback != null) leftCallback.onClick();
                dialog.dismiss();
            }
        });
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightCallback != null) rightCallback.onClick();
                dialog.dismiss();
            }
        });
    }
}
