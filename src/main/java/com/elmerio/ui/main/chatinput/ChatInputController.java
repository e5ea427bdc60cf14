/*
 * Wraps an EaseChatInputMenu. It installs a SimpleChatPrimaryMenu, forwards sent text to a single
 * SendListener, and shows or hides the menu together with the soft keyboard. setup installs the
 * primary menu whose EditText show and getEditText work on. Voice-button touches and big emoji
 * clicks are ignored.
 */
package com.elmerio.ui.main.chatinput;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.elmerio.im.chat.widget.SimpleChatPrimaryMenu;

public class ChatInputController {
    /**
     * Can be null if the system service is unavailable. show checks for this, and hideKeyboard
     * relies on its try/catch.
     */
    private final InputMethodManager inputMethodManager;
    private SendListener listener;
    private Activity activity;

    public interface SendListener {
        void onSend(String text);
    }

    private EaseChatInputMenu inputMenu;

    public ChatInputController(EaseChatInputMenu inputMenu, Activity activity) {
        this.inputMenu = inputMenu;
        this.activity =activity;
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void setup() {
        inputMenu.setCustomPrimaryMenu(new SimpleChatPrimaryMenu(activity));
        inputMenu.init(null);

        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String s) {
                // The listener is read when a message is sent, so setListener may be called before
                // or after setup. While it is null, sent text is dropped.
                if (listener != null) listener.onSend(s);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed.
                return false;
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
            }
        });
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    public boolean handleBackPressed() {
        return inputMenu.onBackPressed();
    }

    public void hide() {

        // The keyboard is hidden only when the menu was visible, so hiding an already hidden menu
        // leaves alone a keyboard that some other field opened.
        if (inputMenu.getVisibility() == View.VISIBLE) {
            hideKeyboard();
        }
        inputMenu.hideExtendMenuContainer();
        inputMenu.setVisibility(View.GONE);
    }

    public void show() {
        inputMenu.setVisibility(View.VISIBLE);
        // Focus comes first because the input method shows the keyboard for the focused view.
        getEditText().requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(getEditText(), 0);
        }
    }

    protected void hideKeyboard() {
        try {
            // Skipped when the window's soft input mode is exactly STATE_HIDDEN or when no view
            // has focus. Any exception is printed and not rethrown.
            if ((activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) && (activity.getCurrentFocus() != null)) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public EditText getEditText() {
        return inputMenu.getPrimaryMenu().getEditText();
    }

}
