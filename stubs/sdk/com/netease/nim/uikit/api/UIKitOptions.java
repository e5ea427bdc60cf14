// Stand-in for the NetEase NIM UIKit module (a NIM demo module, not served): the kit's options.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
}
