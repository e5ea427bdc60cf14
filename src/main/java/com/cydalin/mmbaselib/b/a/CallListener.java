package com.cydalin.mmbaselib.b.a;

import com.cydalin.mmbaselib.call.api.CallSession;

/**
 * Call events from the AV SDK. onPeerBusy reports a busy peer.
 */
public interface CallListener {
    void onPeerBusy();
    void onIncomingCall(CallSession session);
    void onCallAccepted(String callId);
    void onCallConnecting();
    void onCallStateChanged();
    void onCallEnd();
    void onCallRejected();
    void onCallCanceled();
    void onCallMissed();
}
