/*
 * Adds one view per provider position to a parent, clearing its existing children first unless
 * keepViews is set; a null parent or provider does nothing.
 */
package com.cydalin.mmbaselib.adapter;

import android.view.ViewGroup;

public class ViewFiller {
    public static void fillViews(ViewGroup parent, ViewProvider provider, boolean keepViews) {
        if (parent == null || provider == null) return;
        if (!keepViews) {
            provider.clearViews(parent);
        }
        for (int i = 0, count = provider.getCount(); i < count; i++) {
            parent.addView(provider.getView(parent, i));
        }
    }
}
