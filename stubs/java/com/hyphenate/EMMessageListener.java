// Stand-in for Hyphenate's chat SDK (in-process, no server): receives the messages sent in this process.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
