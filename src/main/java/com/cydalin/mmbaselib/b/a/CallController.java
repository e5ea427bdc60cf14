/*
 * Contract for placing, answering and ending calls and for registering call listeners, with
 * failures reported through CallErrorListener and EndCallListener.
 */
package com.cydalin.mmbaselib.b.a;

import com.cydalin.mmbaselib.call.api.CallSession;

public interface CallController {
    void registerGlobal(CallListener callListener);
    void registerOnActivityCreate(CallListener callListener);
    void onDestory(CallListener callListener);

    void makeCall(CallSession.CallType type, String userId,String emUserName,CallErrorListener listener);
    void doAnswerCall(CallSession.CallType type);
    void doEndCall(boolean rcDelay,EndCallListener listener);

}
