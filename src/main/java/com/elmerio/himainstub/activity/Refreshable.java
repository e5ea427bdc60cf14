package com.elmerio.himainstub.activity;

/**
 * A screen that can fetch the location again for its lists.
 */
public interface Refreshable {
    void refreshLocation();
}
