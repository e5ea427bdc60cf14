package com.cydalin.mmbaselib.b.a;

import com.cydalin.mmbaselib.call.api.CallSession;

/**
 * Call events from the AV SDK. onCallStart reports a busy peer.
 */
public interface CallListener {
    void onCallStart();
    void onIncomingCall(CallSession session);
    void onCallAccepted(String callId);
    void onCallConnecting();
    void onCallStateChanged();
    void onCallEnd();
    void onCallRejected();
    void onCallCanceled();
    void onCallMissed();
}
