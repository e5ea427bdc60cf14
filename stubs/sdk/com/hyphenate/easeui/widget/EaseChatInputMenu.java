// Stand-in for EaseUI's input menu (EaseUI is not served): the primary bar, and below it the emoji
// panel or the extend panel, one at a time.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;

import java.util.Collections;
import java.util.List;

public class EaseChatInputMenu extends LinearLayout {
    private final EaseEmojiconMenu emojiconMenu;
    private final EaseChatExtendMenu extendMenu;
    private EaseChatPrimaryMenuBase primaryMenu;
    private ChatInputMenuListener listener;

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onBigExpressionClicked(EaseEmojicon emojicon);
    }

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        emojiconMenu = new EaseEmojiconMenu(context);
        emojiconMenu.setVisibility(GONE);
        addView(emojiconMenu);
        extendMenu = new EaseChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu);
    }

    /** Replaces the default primary bar; call before init. */
    public void setCustomPrimaryMenu(EaseChatPrimaryMenuBase primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    /** Builds the menu; null groups give the default emoji group. */
    public void init(List<EaseEmojiconGroupEntity> groups) {
        if (primaryMenu == null) primaryMenu = new EaseChatPrimaryMenu(getContext());
        addView(primaryMenu, 0);
        emojiconMenu.init(groups != null ? groups : Collections.singletonList(EaseDefaultEmojiconDatas.getData()));
        primaryMenu.setChatPrimaryMenuListener(new EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener() {
            @Override
            public void onSendBtnClicked(String content) {
                listener.onSendMessage(content);
            }

            @Override
            public void onToggleExtendClicked() {
                toggle(extendMenu, emojiconMenu);
            }

            @Override
            public void onToggleEmojiconClicked() {
                toggle(emojiconMenu, extendMenu);
            }
        });
        emojiconMenu.setEmojiconMenuListener(emojicon -> {
            if (emojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION) listener.onBigExpressionClicked(emojicon);
            else primaryMenu.onEmojiconInputEvent(emojicon);
        });
    }

    private void toggle(View panel, View other) {
        other.setVisibility(GONE);
        panel.setVisibility(panel.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void registerExtendMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(name, drawableRes, itemId, listener);
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        registerExtendMenuItem(getContext().getString(nameRes), drawableRes, itemId, listener);
    }

    public EaseEmojiconMenu getEmojiconMenu() {
        return emojiconMenu;
    }

    public EaseChatPrimaryMenuBase getPrimaryMenu() {
        return primaryMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
        emojiconMenu.setVisibility(GONE);
    }

    /** False when an open panel was closed instead; true when there was none to close. */
    public boolean onBackPressed() {
        if (extendMenu.getVisibility() == VISIBLE || emojiconMenu.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }
}
