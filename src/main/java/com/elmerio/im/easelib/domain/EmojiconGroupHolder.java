/*
 * Loads the default emoji group from EaseProvider once, when the class is first initialized, and
 * returns that same instance to every caller of getEmojiconGroup.
 */
package com.elmerio.im.easelib.domain;

import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.elmerio.im.easelib.EaseProvider;

/**
 * 是EaseUI中的Emojicon数据持有类
 * 持有 {@link EaseEmojiconGroupEntity}
 */

public class EmojiconGroupHolder {
    private static final EaseEmojiconGroupEntity emojiconGroup = loadEmojiconGroup();

    public static EaseEmojiconGroupEntity getEmojiconGroup() {
        return emojiconGroup;
    }

    private static EaseEmojiconGroupEntity loadEmojiconGroup() {
        return EaseProvider
                .getInstance()
                .getDefaultEmojiconGroup();
    }
}
