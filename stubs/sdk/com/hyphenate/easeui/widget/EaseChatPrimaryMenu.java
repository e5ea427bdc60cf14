// Stand-in for EaseUI's default primary input bar (EaseUI is not served): text box, emoji button,
// "+" button for the extend panel and the send button.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class EaseChatPrimaryMenu extends EaseChatPrimaryMenuBase {
    private final EditText editText;

    public EaseChatPrimaryMenu(Context context) {
        this(context, null);
    }

    /**
     * Unlike EaseUI's bar, there is no voice button or keyboard toggle, and the send button shows
     * even while the box is empty; blank text is then ignored.
     */
    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addButton("表情").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onToggleEmojiconClicked();
            }
        });
        addButton("+").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onToggleExtendClicked();
            }
        });
        addButton("发送").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (text.trim().isEmpty()) return;
                editText.setText("");
                listener.onSendBtnClicked(text);
            }
        });
    }

    private TextView addButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    @Override
    public EditText getEditText() {
        return editText;
    }
}
