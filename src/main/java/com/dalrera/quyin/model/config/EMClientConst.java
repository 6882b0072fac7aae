/*
 * Holds the connection states 0 and 1, a QR code header string that ends in a colon, action
 * strings for connecting and disconnecting a phone, and a message-type key with two type values.
 */
package com.dalrera.quyin.model.config;

public class EMClientConst {
    public static final int STATUS_CONNECT = 0;
    public static final int STATUS_DISCONNECT = 1;
    public static final String QRCODE_HEAD = "quyin_qrcode:";
    public static final String ACTION_CONNECT_PHONE = "action_connect_phone";
    public static final String ACTION_UNCONNECT_PHONE = "action_unconnect_phone";
    public static final String MESSAGE_TYPE = "message_type";
    public static final String TYPE_PLAYING = "message_playing";
    public static final String TYPE_CONNECTING = "message_type_connecting";

}
