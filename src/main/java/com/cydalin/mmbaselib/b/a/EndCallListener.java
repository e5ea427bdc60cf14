/*
 * Notified when ending a call, as requested through doEndCall, fails.
 */
package com.cydalin.mmbaselib.b.a;

public interface EndCallListener {
    void onEndCallFailed();
}
