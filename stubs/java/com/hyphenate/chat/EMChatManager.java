// Stand-in for Hyphenate's chat SDK (in-process, no server): a sent message is delivered, on the main
// thread, to the message listeners registered in this process, then its status callback succeeds.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();
    private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();

    EMChatManager() {
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Delivered later, so a status callback set right after sending is still told. */
    public void sendMessage(final EMMessage message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : listeners) {
                    // Hyphenate delivers a sent message to the recipient's device, not to the
                    // sender's own message listeners; here every listener registered in this
                    // process receives it.
                    listener.onMessageReceived(Collections.singletonList(message));
                }
                if (message.statusCallback != null) {
                    message.statusCallback.onSuccess();
                }
            }
        });
    }
}
