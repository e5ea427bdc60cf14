/*
 * A fixed warning banner shown above a chat, orange text on a cream background, padded in
 * density-independent units.
 */
package com.elmerio.im.chat;

import android.content.Context;
import android.widget.TextView;

/**
 * The notice over a visitor's chat with someone else.
 */
public class ChatTopDecorateView extends TextView {

    public ChatTopDecorateView(Context context) {
        super(context);
        // 8dp in pixels; at density 2 this gives 16px top and bottom and 32px at the sides.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad * 2, pad, pad * 2, pad);
        setBackgroundColor(0xFFFFF3E0);
        setTextColor(0xFFE65100);
        setText("请文明聊天，勿轻信转账、借钱等要求");
    }
}
