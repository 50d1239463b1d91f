// Stand-in for the Hyphenate IM SDK, which loads native code that can't run on this JVM (see EMClient): a one-to-one
// conversation, kept in memory for this session.
package com.hyphenate.chat;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final String conversationId;
    long lastMessageTime;

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return EMConversationType.Chat;
    }

    public boolean isGroup() {
        return false;
    }
}
