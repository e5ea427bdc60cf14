// Stand-in for the NetEase NIM UIKit module (a NIM demo module, not served): the app's texts for friends' online states (the app shows none).
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
}
