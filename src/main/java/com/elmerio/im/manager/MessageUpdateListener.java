/*
 * No-argument callback that MessageReceiver fires after each received batch.
 */
package com.elmerio.im.manager;

public interface MessageUpdateListener {
    void onUpdate();
}
