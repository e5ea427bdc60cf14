// Stand-in for the Hyphenate SDK's chat message (the SDK is not served): sender, receiver, body
// and the extension attributes kept in a map. Parcelable, as the SDK's is, to travel in an Intent.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage implements Parcelable {
    public enum Type { TXT, IMAGE, FILE, CMD }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    private final Map<String, Object> attributes = new HashMap<>();
    private String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private Type type;
    private ChatType chatType = ChatType.Chat;
    private Direct direct = Direct.SEND;
    private EMMessageBody body;
    private long msgTime = System.currentTimeMillis();

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage();
        m.type = type;
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return create(Type.TXT, new EMTextMessageBody(content), to);
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        // The sendOriginalImage flag is ignored here, so every image message carries the file path
        // as given. In the Hyphenate SDK, the flag chooses whether the original image is sent or a
        // compressed copy.
        return create(Type.IMAGE, new EMImageMessageBody(filePath), to);
    }

    public static EMMessage createFileSendMessage(String filePath, String to) {
        return create(Type.FILE, new EMFileMessageBody(filePath), to);
    }

    private static EMMessage create(Type type, EMMessageBody body, String to) {
        EMMessage m = createSendMessage(type);
        m.body = body;
        m.to = to;
        return m;
    }

    /** The copy the receiving account gets. */
    EMMessage received() {
        EMMessage m = create(type, body, to);
        m.msgId = msgId;
        m.from = from;
        m.chatType = chatType;
        m.msgTime = msgTime;
        m.direct = Direct.RECEIVE;
        m.attributes.putAll(attributes);
        return m;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The other party of a single chat: the sender of a received message, the receiver of a sent one. */
    public String getUserName() {
        return direct == Direct.RECEIVE ? from : to;
    }

    public Map<String, Object> ext() {
        return attributes;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, long value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = attributes.get(key);
        return v == null ? defaultValue : String.valueOf(v);
    }

    public long getLongAttribute(String key, long defaultValue) {
        Object v = attributes.get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(type.name());
        dest.writeString(chatType.name());
        dest.writeString(direct.name());
        dest.writeString(body == null ? null : body.content());
        dest.writeLong(msgTime);
        dest.writeMap(attributes);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            EMMessage m = new EMMessage();
            m.msgId = in.readString();
            m.from = in.readString();
            m.to = in.readString();
            m.type = Type.valueOf(in.readString());
            m.chatType = ChatType.valueOf(in.readString());
            m.direct = Direct.valueOf(in.readString());
            String content = in.readString();
            m.body = m.type == Type.TXT ? new EMTextMessageBody(content) : m.type == Type.CMD
                    ? new EMCmdMessageBody(content) : m.type == Type.IMAGE
                    ? new EMImageMessageBody(content) : new EMFileMessageBody(content);
            m.msgTime = in.readLong();
            in.readMap(m.attributes, EMMessage.class.getClassLoader());
            return m;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
