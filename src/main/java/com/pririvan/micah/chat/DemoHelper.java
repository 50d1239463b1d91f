package com.pririvan.micah.chat;

import com.pririvan.micah.chat.section.chat.ChatPresenter;
import com.hyphenate.chat.EMClient;

/**
 * Sets up the IM side: the AI answers and the connection state go to ChatPresenter.
 */
public class DemoHelper {
    private static final DemoHelper instance = new DemoHelper();

    public static DemoHelper getInstance() {
        return instance;
    }

    public void init() {
        EMClient.getInstance().chatManager().addMessageListener(ChatPresenter.getInstance());
        EMClient.getInstance().addConnectionListener(ChatPresenter.getInstance());
    }
}
