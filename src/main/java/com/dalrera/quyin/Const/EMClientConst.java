/*
 * Constants for the phone-connection feature: connect and disconnect status codes, broadcast
 * action names, keys marking which side is playing, and the prefix added to QR-code content.
 */
package com.dalrera.quyin.Const;

/**
 * 环信静态配置类
 */

public class EMClientConst {

    public static final int STATUS_CONNECT = 0;
    public static final int STATUS_DISCONNECT = 1;

    public static final String ACTION_CONNECT_PHONE = "action_connect_phone";//连接手机成功
    public static final String ACTION_UNCONNECT_PHONE = "action_unconnect_phone";//未连接手机


    /**
     * 临时字段，用于判断谁在播放
     */
    public static final String MESSAGE_TYPE = "message_type";
    public static final String TYPE_PLAYING = "message_playing";
    public static final String TYPE_CONNECTING = "message_type_connecting";
    /**
     * 临时字段，二维码转化后的前缀
     */
    public static final String QRCODE_HEAD = "quyin_qrcode:";

}
