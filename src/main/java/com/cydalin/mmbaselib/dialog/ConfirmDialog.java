/*
 * Builds and immediately shows a platform AlertDialog with a title, a message and up to two
 * buttons, then returns it. Neither back nor an outside touch cancels it, so it closes only
 * through its buttons.
 */
package com.cydalin.mmbaselib.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog extends AlertDialog {

    protected ConfirmDialog(Context context) {
        super(context);
    }

    public static ConfirmDialog showDialog(Context context, String title, String content,
                                           final DialogInterface.OnClickListener listener) {
        // Uses the fixed labels 确定 (OK) and 取消 (Cancel), so both buttons appear.
        return showDialog(context, title, content, "确定", "取消", listener);
    }

    // 按钮文字为null时不显示对应按钮
    public static ConfirmDialog showDialog(Context context, String title, String content,
                                           String positive, String negative,

                                           final DialogInterface.OnClickListener listener) {

        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(content);

        if (positive != null) {
            dialog.setButton(BUTTON_POSITIVE, positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The caller's listener receives 1 for the positive button rather than the
                    // platform's which value; a null listener just lets the button close the
                    // dialog.
                    if (null != listener)
                        listener.onClick(dialog, 1);
                }
            });
        }
        if (negative != null) {
            dialog.setButton(BUTTON_NEGATIVE, negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,
                                    int which) {
                    // The negative button reports 0 to the same listener.
                    if (null != listener)
                        listener.onClick(dialog, 0);
                }
            });
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return dialog;
    }
}
