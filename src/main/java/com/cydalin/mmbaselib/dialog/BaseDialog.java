/*
 * Base for dialogs that build their content when created. onCreate inflates through the subclass's
 * createView using the stored context, sets the result as content, then calls bindView on that
 * same view. The show and dismiss helpers act only while the context is an Activity that is not
 * finishing.
 */
package com.cydalin.mmbaselib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cydalin.mmbaselib.R;

public abstract class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private boolean isActivityAlive() {
        // A null or non-Activity context counts as not alive, so showSafely and dismissSafely then
        // do nothing.
        return context != null && context instanceof Activity && !((Activity) context).isFinishing();
    }

    protected abstract View createView(LayoutInflater inflater);

    protected abstract void bindView(View view);

    /**
     * 仅在Activity未结束时显示
     */
    public void showSafely() {
        if (isActivityAlive()) {
            show();
        }
    }

    public void dismissSafely() {
        if (isActivityAlive() && isShowing()) {
            dismiss();
        }
    }

    /**
     * Values go straight into the window's layout params, so they take pixels or constants such as
     * MATCH_PARENT.
     */
    protected void setWindowSize(int width, int height) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width; // 宽度
        lp.height = height; // 高度
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = createView(LayoutInflater.from(context));
        setContentView(view);
        bindView(view);
    }
}
