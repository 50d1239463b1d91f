// Stand-in for the Hyphenate IM SDK, which loads native code that can't run on this JVM (see chat/EMClient).
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
