/*
 * An input bar made of a stretching text box and a send label; a tap hands the typed text to the
 * base class's listener and empties the box.
 */
package com.elmerio.im.chat.widget;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseChatPrimaryMenuBase;

/**
 * A plain input bar: the text box and a send button.
 */
public class SimpleChatPrimaryMenu extends EaseChatPrimaryMenuBase {
    private final EditText editText;

    public SimpleChatPrimaryMenu(Activity activity) {
        super(activity);
        editText = new EditText(activity);
        // Zero width with weight 1 lets the box take all the width the send label leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(activity);
        send.setText("发送");
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        send.setPadding(pad, pad, pad, pad);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // Whitespace-only text is not sent, but other text goes out untrimmed, so " hi "
                // is sent with its spaces.
                if (text.trim().isEmpty()) return;
                // Cleared before the listener runs, so the box is already empty when the listener
                // gets the text.
                editText.setText("");
                listener.onSendBtnClicked(text);
            }
        });
        addView(send);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }
}
