/*
 * Stacks two round 52dp buttons vertically; the fields are public so the chat screen can attach
 * their click handlers.
 */
package com.elmerio.im.chat;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The round gift and video buttons floating over the message list.
 */
public class FloatingMenuView extends LinearLayout {
    public final TextView giftButton;
    public final TextView videoButton;

    public FloatingMenuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        giftButton = addButton("礼物");
        videoButton = addButton("视频");
    }

    private TextView addButton(String text) {
        // 52dp in pixels; margins of a quarter of that sit to the right of and below each button,
        // e.g. 156px buttons with 39px gaps at density 3.
        int size = (int) (52 * getResources().getDisplayMetrics().density);
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(0xFFFFFFFF);
        button.setBackgroundResource(com.zenrezo.vchat.R.drawable.chat_floating_button);
        LayoutParams lp = new LayoutParams(size, size);
        lp.setMargins(0, 0, size / 4, size / 4);
        addView(button, lp);
        return button;
    }
}
