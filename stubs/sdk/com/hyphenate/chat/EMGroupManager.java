// Stand-in for the Hyphenate SDK's group manager (the SDK is not served): this app has no groups.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
