/*
 * Interface through which an EaseTitleBar hands its title, icon, click-listener and visibility
 * settings to a delegate, with onAttach passing the bar to the delegate.
 */
package com.hyphenate.easeui.widget;

import android.view.View;

/**
 * the delegate to handle parameters setting for title bar
 */
public interface EaseTitleBarDelegate {
    void onAttach(EaseTitleBar pageTitle);

    void setTitle(String title);

    void setLeftImageResource(int resId);

    void setRightImageResource(int resId);

    void setLeftLayoutClickListener(View.OnClickListener listener);

    void setRightLayoutClickListener(View.OnClickListener listener);

    void setLeftLayoutVisibility(int visibility);

    void setRightLayoutVisibility(int visibility);
}
