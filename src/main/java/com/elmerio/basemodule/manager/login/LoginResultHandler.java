package com.elmerio.basemodule.manager.login;

/**
 * The end of a log-in attempt; screens override what they need and call super.
 */
public class LoginResultHandler {

    public void onFinalSuccess() {
    }

    public void onFinalFailed() {
    }
}
