// Stand-in for the Hyphenate IM SDK, which loads native code that can't run on this JVM (see EMClient): sends text
// messages through the stand-in server and hands the received ones to the registered listeners.
package com.hyphenate.chat;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMMessageListener;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new ConcurrentHashMap<>();

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Sends in the background; the server's message id replaces the local one. */
    public void sendMessage(EMMessage message) {
        touch(message.getTo(), message.getMsgTime());
        EMClient client = EMClient.getInstance();
        EMClient.io.execute(() -> {
            try {
                JSONObject in = new JSONObject();
                in.put("to", message.getTo());
                in.put("body", ((EMTextMessageBody) message.getBody()).getMessage());
                in.put("ext", new JSONObject(message.attributes));
                message.setMsgId(client.call("POST", "/im/send", in).getString("msgId"));
            } catch (Exception e) {
                EMLog.e("EMChatManager", "send to " + message.getTo() + " failed: " + e.getMessage());
            }
        });
    }

    /** Conversations of this session, latest first. */
    public List<EMConversation> getAllConversationsBySort() {
        List<EMConversation> list = new ArrayList<>(conversations.values());
        list.sort((a, b) -> Long.compare(b.lastMessageTime, a.lastMessageTime));
        return list;
    }

    /** Conversations live in memory only, so there is nothing stored to load. */
    public void loadAllConversations() {
    }

    void deliver(List<EMMessage> messages) {
        for (EMMessage m : messages) touch(m.getFrom(), m.getMsgTime());
        for (EMMessageListener l : listeners) {
            try {
                l.onMessageReceived(messages);
            } catch (RuntimeException e) {
                EMLog.e("EMChatManager", "listener failed: " + e);
            }
        }
    }

    private void touch(String id, long time) {
        if (id == null) return;
        conversations.computeIfAbsent(id, EMConversation::new).lastMessageTime = time;
    }
}
