// Stand-in for the NetEase AVChatKit module (a NIM demo module, not served): the kit's progress dialog (the app shows none through it).
package com.netease.nim.avchatkit.common.dialog;

public class DialogMaker {
    public static void dismissProgressDialog() {
    }
}
