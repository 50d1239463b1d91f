package com.pririvan.micah.chat.common.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pririvan.micah.chat.common.utils.PreferenceManager;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the IM repositories share: the chat manager, the login state and a background thread.
 */
public class BaseEMRepository {
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    public EMChatManager getChatManager() {
        return EMClient.getInstance().chatManager();
    }

    public boolean isAutoLogin() {
        return PreferenceManager.getInstance().isAutoLogin();
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedIn();
    }

    public void runOnIOThread(Runnable runnable) {
        IO.execute(runnable);
    }

    public <T> LiveData<T> createLiveData(T item) {
        return new MutableLiveData<>(item);
    }
}
