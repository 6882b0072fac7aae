/*
 * An unchanging pair of an integer message type and its text, read back through getType and
 * getMsg.
 */
package com.dalrera.qunyin.common;

public class TextMsgEvent {
    private int mType;
    private String mMsg;

    public TextMsgEvent(int type, String text) {
        mMsg = text;
        mType = type;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getType() {
        return mType;
    }
}
