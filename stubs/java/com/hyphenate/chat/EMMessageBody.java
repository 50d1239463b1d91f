// Stand-in for the Hyphenate IM SDK, which loads native code that can't run on this JVM (see EMClient).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
