/*
 * Contract ViewFiller uses to clear a container and fill it by position.
 */
package com.cydalin.mmbaselib.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface ViewProvider {
    View getView(ViewGroup parent, int position);

    void clearViews(ViewGroup parent);

    int getCount();
}
