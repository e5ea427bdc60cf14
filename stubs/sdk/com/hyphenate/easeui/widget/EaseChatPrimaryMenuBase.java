// Stand-in for EaseUI's primary input bar base (EaseUI is not served): the bar with the text box
// that EaseChatInputMenu shows on top of its emoji and extend panels.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.EaseSmileUtils;

public abstract class EaseChatPrimaryMenuBase extends LinearLayout {
    protected EaseChatPrimaryMenuListener listener;

    public interface EaseChatPrimaryMenuListener {
        void onSendBtnClicked(String content);

        void onToggleExtendClicked();

        void onToggleEmojiconClicked();
    }

    public EaseChatPrimaryMenuBase(Context context) {
        this(context, null);
    }

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChatPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    public abstract EditText getEditText();

    /** Puts a small emoji's code in at the cursor, shown as its picture. */
    public void onEmojiconInputEvent(EaseEmojicon emojicon) {
        EditText editText = getEditText();
        editText.getText().insert(editText.getSelectionStart(), EaseSmileUtils.getSmiledText(getContext(), emojicon.getEmojiText()));
    }
}
