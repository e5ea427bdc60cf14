/*
 * A chat row for a gift. GiftMessageTypes turns the message into a GiftMessageBody, whose icon URL
 * is loaded into a 40dp square with its display text beside it. Views are built in onInflateView
 * and refilled in onSetUpView.
 */
package com.elmerio.im.chat.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.elmerio.im.chat2.GiftMessages.GiftMessageBody;
import com.elmerio.im.chat2.GiftMessages.GiftMessageTypes;
import com.elmerio.utils.ImageLoader;

/**
 * A gift message: the gift's picture and text.
 */
public class RewardChatRow extends EaseChatRow {
    private ImageView giftView;
    private TextView textView;

    public RewardChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        LinearLayout content = new LinearLayout(context);
        giftView = new ImageView(context);
        content.addView(giftView, dp(40), dp(40));
        textView = new TextView(context);
        // An 8dp gap separates picture and text; the row is horizontal because that is
        // LinearLayout's default orientation.
        textView.setPadding(dp(8), 0, 0, 0);
        content.addView(textView);
        bubbleLayout.addView(content);
    }

    @Override
    protected void onSetUpView() {
        GiftMessageBody gift = GiftMessageTypes.fromMessage(message);
        ImageLoader.load(gift.getIconUrl(), giftView);
        textView.setText(gift.getDisplayText());
    }
}
