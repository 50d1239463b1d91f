// Stand-in for the Hyphenate IM SDK, which loads native code that can't run on this JVM (see EMClient): a text
// message with its string and boolean attributes (the "ext" object of the stand-in server's messages).
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum Direct { SEND, RECEIVE }

    /**
     * Only TXT exists in this stub, while the SDK's Type also has IMAGE, VOICE, VIDEO, FILE,
     * LOCATION, CMD and CUSTOM.
     */
    public enum Type { TXT }

    private String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private final Direct direct;
    private final Type type;
    private EMMessageBody body;
    final Map<String, Object> attributes = new LinkedHashMap<>();

    private EMMessage(Direct direct, Type type) {
        this.direct = direct;
        this.type = type;
    }

    public static EMMessage createTextSendMessage(String content, String to) {
        EMMessage message = new EMMessage(Direct.SEND, Type.TXT);
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return createTextSendMessage(content, to);
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(Direct.RECEIVE, type);
        message.to = EMClient.getInstance().getCurrentUser();
        return message;
    }

    /**
     * Only boolean and String attributes can be set in this stub; the SDK's EMMessage also takes
     * int, long and JSON values.
     */
    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public Type getType() {
        return type;
    }
}
