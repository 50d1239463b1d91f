package com.pririvan.micah.chat.common.interfaceOrImplement;

import com.hyphenate.EMCallBack;

/**
 * IM callback for calls that report success or an error code with its message.
 */
public abstract class DemoEmCallBack implements EMCallBack {
}
