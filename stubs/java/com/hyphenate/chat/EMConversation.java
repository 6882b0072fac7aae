// Stand-in for Hyphenate's chat SDK (in-process, no server): a conversation, one per chat id.
package com.hyphenate.chat;

public class EMConversation {
    EMConversation() {
    }

    public enum EMConversationType {
        Chat
    }
}
