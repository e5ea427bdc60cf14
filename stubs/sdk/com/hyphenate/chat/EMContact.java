// Stand-in for the Hyphenate SDK's contact (the SDK is not served): a user name and its nick name.
package com.hyphenate.chat;

public class EMContact {
    protected String username;
    protected String nick;

    public EMContact(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** The nick name, or the user name while none is known. */
    public String getNick() {
        return nick == null ? username : nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNickname(String nick) {
        this.nick = nick;
    }
}
