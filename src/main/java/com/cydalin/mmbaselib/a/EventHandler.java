package com.cydalin.mmbaselib.a;

/**
 * Called from dispatch on the dispatching thread, which is the main thread when the event came
 * from post.
 */
public interface EventHandler {
    void onEvent(Object data);
}
