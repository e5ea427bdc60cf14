/*
 * A chat row showing one line of text built around the inviter's username, taken from the
 * message's pop-video extension. The text view is made in onInflateView and filled in onSetUpView.
 */
package com.elmerio.im.chat.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseMsgTypeUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * A video call invitation that a message brought.
 */
public class PopVideoCallChatRow extends EaseChatRow {
    private TextView textView;

    public PopVideoCallChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        textView = new TextView(context);
        bubbleLayout.addView(textView);
    }

    @Override
    protected void onSetUpView() {
        // A fixed prefix and suffix wrap the username; a null username shows as "null" through
        // string concatenation.
        textView.setText("[视频邀请] " + EaseMsgTypeUtils.PopVideoExt.getPopVideoCallInfo(message).username + " 邀请你视频聊天");
    }
}
