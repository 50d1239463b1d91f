// Stand-in for the Hyphenate IM SDK, which loads native code that can't run on this JVM (see chat/EMClient).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
