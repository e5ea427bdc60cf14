/*
 * Receives a CallErrorCode plus free-text detail about the failure.
 */
package com.cydalin.mmbaselib.b.a;

public interface CallErrorListener {
    void onCallError(CallErrorCode error, String errorInfo);
}
