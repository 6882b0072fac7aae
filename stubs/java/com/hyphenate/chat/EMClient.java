// Stand-in for Hyphenate's chat SDK (in-process, no server): every account and login succeeds.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** There is no server to connect to. */
    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * This does nothing; the SDK registers the user on its server and throws HyphenateException
     * when that fails.
     */
    public void createAccount(String username, String password) throws HyphenateException {
    }

    public void login(String username, String password, final EMCallBack callback) {
        currentUser = username;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
