package com.elmerio.im.easelib;

/**
 * Told when EaseHelper learns the info of a chat user.
 */
public interface UserChangeListener {
    void onUserInfoChanged();
}
