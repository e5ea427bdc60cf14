// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): a NIM message (the app sends none: its chat runs on Hyphenate).
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
}
