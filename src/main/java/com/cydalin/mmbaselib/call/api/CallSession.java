package com.cydalin.mmbaselib.call.api;

/**
 * Describes one call: its media type, the peer's id and display name, and the ext the caller sent
 * with it.
 */
public class CallSession {
    public CallType callType;
    public String peerId;
    public String peerName;
    public String ext;
    public enum CallType{audio,video}
}
