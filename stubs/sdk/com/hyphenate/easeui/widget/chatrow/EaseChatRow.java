// Stand-in for EaseUI's message row (EaseUI is not served): the sender's avatar and nick beside a
// bubble, on the right for sent messages. Subclasses fill the bubble.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;

public abstract class EaseChatRow extends LinearLayout {
    protected final Context context;
    protected final BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected final ImageView userAvatarView;
    protected final TextView usernickView;
    protected final FrameLayout bubbleLayout;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        boolean sent = message.direct() == EMMessage.Direct.SEND;
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);
        setGravity(sent ? Gravity.END : Gravity.START);
        userAvatarView = new ImageView(context);
        userAvatarView.setBackgroundColor(0xFFDDDDDD);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setPadding(pad, 0, pad, 0);
        usernickView = new TextView(context);
        usernickView.setTextSize(12);
        column.addView(usernickView);
        bubbleLayout = new FrameLayout(context);
        bubbleLayout.setPadding(pad, pad, pad, pad);
        // The rows' text takes the theme's colour: light bubbles under dark text, dark ones under light text.
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        boolean darkText = ColorUtils.calculateLuminance(theme.getColor(0, Color.BLACK)) < 0.5;
        theme.recycle();
        bubbleLayout.setBackgroundColor(sent ? (darkText ? 0xFFB2EBF2 : 0xFF00697A) : (darkText ? 0xFFF0F0F0 : 0xFF505050));
        column.addView(bubbleLayout);
        addView(sent ? column : userAvatarView, sent ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) : new LayoutParams(dp(40), dp(40)));
        addView(sent ? userAvatarView : column, sent ? new LayoutParams(dp(40), dp(40)) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onInflateView();
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Shows the message (again, for a reused row) and routes taps to the listener. */
    public void setUpView(EMMessage message, int position, final EaseChatMessageList.MessageListItemClickListener listener) {
        this.message = message;
        this.position = position;
        final String from = message.getFrom();
        EaseUserUtils.setUserNick(from, usernickView);
        EaseUserUtils.setUserAvatar(from, userAvatarView);
        userAvatarView.setOnClickListener(v -> listener.onUserAvatarClick(from));
        bubbleLayout.setOnClickListener(v -> listener.onBubbleClick(this.message));
        bubbleLayout.setOnLongClickListener(v -> {
            listener.onBubbleLongClick(this.message);
            return true;
        });
        onSetUpView();
    }

    /** Puts the content views in bubbleLayout. */
    protected abstract void onInflateView();

    /** Shows message in the content views. */
    protected abstract void onSetUpView();
}
