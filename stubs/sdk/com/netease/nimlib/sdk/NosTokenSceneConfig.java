// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): how long uploaded files stay, per scene (in days).
package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

public class NosTokenSceneConfig {
    private final Map<String, Integer> scenes = new HashMap<>();

    public void updateDefaultIMSceneExpireTime(int days) {
        scenes.put("nim_default_im", days);
    }

    public void updateDefaultProfileSceneExpireTime(int days) {
        scenes.put("nim_default_profile_icon", days);
    }

    public void appendCustomScene(String scene, int days) {
        scenes.put(scene, days);
    }
}
