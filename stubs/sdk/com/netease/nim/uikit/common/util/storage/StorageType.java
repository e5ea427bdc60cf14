// Stand-in for the NetEase NIM UIKit module (a NIM demo module, not served): the kit's storage folders.
package com.netease.nim.uikit.common.util.storage;

public enum StorageType {
    TYPE_VIDEO("video");

    final String folder;

    StorageType(String folder) {
        this.folder = folder;
    }
}
