package com.cydalin.mmbaselib.b.a;

/**
 * Describes one call: its media type and the peer's id and display name.
 */
public class CallInfo {
    public CallType type;
    public String peerId;
    public String peerName;
    public enum CallType{audio,video}
}
