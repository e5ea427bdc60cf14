// Stand-in for the Hyphenate SDK's chat message (the SDK is not served): a message with its
// extension attributes kept in a map.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    private final Map<String, Object> attributes = new HashMap<>();
    private String from;

    public String getUserName() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, long value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = attributes.get(key);
        return v == null ? defaultValue : String.valueOf(v);
    }

    public long getLongAttribute(String key, long defaultValue) {
        Object v = attributes.get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }
}
