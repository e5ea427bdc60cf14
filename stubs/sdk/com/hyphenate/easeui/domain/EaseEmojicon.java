// Stand-in for EaseUI's emoji (EaseUI is not served, and this app's EaseUI is a modified one): a
// small icon typed into the text as its emojiText, or a big sticker sent by identity code.
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
    public enum Type { NORMAL, BIG_EXPRESSION }

    private final int icon;
    private final String emojiText;
    private final Type type;
    private int bigIcon;
    private String name;
    private String identityCode;
    private String groupName;

    public EaseEmojicon(int icon, String emojiText, Type type) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public Type getType() {
        return type;
    }

    public int getBigIcon() {
        return bigIcon;
    }

    public void setBigIcon(int bigIcon) {
        this.bigIcon = bigIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public String getGroupName() {
        return groupName;
    }

    /** The code a sticker message carries, and the group it belongs to. */
    public void setIdentityCode(String identityCode, String groupName) {
        this.identityCode = identityCode;
        this.groupName = groupName;
    }
}
