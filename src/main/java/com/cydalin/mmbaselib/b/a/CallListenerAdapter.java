package com.cydalin.mmbaselib.b.a;

/**
 * onPeerBusy is empty here, so subclasses override it only when they need it.
 */
public abstract class CallListenerAdapter implements CallListener {
    @Override
    public void onPeerBusy() {

    }
}
