// Stand-in for EaseUI's default emoji data (EaseUI is not served). This app's modified EaseUI
// builds the set with a builder: DefaultEmjiconBuilder, beside it in this package.
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.Arrays;

public class EaseDefaultEmojiconDatas {
    public interface IEaseEmojiconBuilder {
        EaseEmojicon[] creatEmojicons();
    }

    /** The default group: the 100 small emojis. */
    public static EaseEmojiconGroupEntity getData() {
        EaseEmojicon[] icons = new DefaultEmjiconBuilder().creatEmojicons();
        EaseEmojiconGroupEntity group = new EaseEmojiconGroupEntity();
        group.setEmojiconList(Arrays.asList(icons));
        group.setIcon(icons[0].getIcon());
        group.setType(EaseEmojicon.Type.NORMAL);
        return group;
    }
}
