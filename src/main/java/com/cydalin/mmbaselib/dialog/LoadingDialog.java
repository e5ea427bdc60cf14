/*
 * Loading dialog that is created and shown in one call through showLoading; the private
 * constructor forces that path. Its text line shows the message only when the message is
 * non-empty.
 */
package com.cydalin.mmbaselib.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydalin.mmbaselib.R;

public class LoadingDialog extends BaseDialog {
    private String message;

    private LoadingDialog(Context context, String message) {
        super(context, R.style.dialog_loading);
        this.message = message;
    }

    public static LoadingDialog showLoading(Context context) {
        return showLoading(context, null);
    }

    public static LoadingDialog showLoading(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context, message);
        dialog.setCanceledOnTouchOutside(false);
        // Shows only when the context is a live Activity, but the dialog is returned either way so
        // the caller can dismiss it later.
        dialog.showSafely();
        return dialog;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_loading, null, false);
    }

    @Override
    protected void bindView(View view) {
        TextView textView = (TextView) view.findViewById(R.id.loading_text);
        // A null or empty message hides the text view entirely.
        if (TextUtils.isEmpty(message)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(message);
        }
    }
}
