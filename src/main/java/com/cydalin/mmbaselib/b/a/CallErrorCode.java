/*
 * Reasons passed to CallErrorListener when a call attempt fails.
 */
package com.cydalin.mmbaselib.b.a;

public enum CallErrorCode{
    unknown, CALL_REMOTE_OFFLINE,USER_NOT_LOGIN, INVALID_USER_NAME,CALL_BUSY, NETWORK_ERROR
}
