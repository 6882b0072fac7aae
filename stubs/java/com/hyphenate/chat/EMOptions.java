// Stand-in for Hyphenate's chat SDK (in-process, no server): options are accepted; there is no server to apply them to.
package com.hyphenate.chat;

public class EMOptions {
    /**
     * The flag is dropped here, so it changes nothing; Hyphenate's EMOptions keeps it and the
     * client logs in by it at start.
     */
    public void setAutoLogin(boolean autoLogin) {
    }

    public void setRequireAck(boolean requireAck) {
    }
}
