// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): media settings, by key.
package com.netease.nimlib.sdk.avchat.model;

import java.util.HashMap;
import java.util.Map;

public class AVChatParameters {
    public static final Key<Boolean> KEY_VIDEO_FRAME_FILTER = new Key<>("video_frame_filter");
    public static final Key<Boolean> KEY_SERVER_AUDIO_RECORD = new Key<>("server_audio_record");
    public static final Key<Boolean> KEY_SERVER_VIDEO_RECORD = new Key<>("server_video_record");

    public final Map<Key<?>, Object> values = new HashMap<>();

    public static class Key<T> {
        public final String name;

        public Key(String name) {
            this.name = name;
        }
    }
}
