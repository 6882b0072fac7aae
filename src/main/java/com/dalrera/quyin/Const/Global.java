/*
 * Shared app-wide constants held in an interface: event types, photo and crop request codes,
 * profile-change types, Bluetooth broadcast actions and service UUIDs, and handler message codes.
 * androidId and filePath are not compile-time constants, so they are computed once when the
 * interface is first initialized, the first time either is read. QuyinApplication's instance must
 * therefore exist before then.
 */
package com.dalrera.quyin.Const;

import com.dalrera.quyin.application.QuyinApplication;
import com.dalrera.quyin.model.utils.FileUtil;

/**
 * 应用程序静态变量
 */

public interface Global {
    String androidId = QuyinApplication.getInstance().getUserID();
    int EVENT_TYPE_STAYTIME = 1;
    int EVENT_TYPE_CLICK = 3;
    int CONN_TIME_OUT = 30 * 1000;
    int TYPE_CHANGE_AVATAR = 1;//更换头像
    int TYPE_CHANGE_NICKNAME = 2;//更换昵称
    int TYPE_CHANGE_PHONE = 3;//更换手机号码
    int TYPE_CHANGE_SEX = 4;//更换性别
    int TYPE_CHANGE_BIRTHDAY = 5;//更换生日

    /**
     * Built by appending "/log/info/" to FileUtil's root path, so the result ends with a slash and
     * a file name can be concatenated directly.
     */
    String filePath = FileUtil.getRootPath() + "/log/info/";

    /**
     * 拍照的请求码
     */
    int PHOTO_REQUEST = 0x01;//从相册选择
    int CAMERA_REQUEST = 0x02;//打开相机

    /**
     * 剪切图片的请求码
     */
    int PHOTO_CLIP = 0x03;

    /**
     * 发现蓝牙设备
     */
    String ACTION_UPDATE_DEVICE_LIST = "action.onDeviceFound.device.list";
    /**
     * 连接到一个设备
     */
    String ACTION_CONNECTED_ONE_DEVICE = "action.connected.one.device";
    /**
     * 收到来自设备的消息
     */
    String ACTION_RECEIVE_MESSAGE_FROM_DEVICE = "action.receive.message";

    /**
     * 停止连接
     */
    String ACTION_STOP_CONNECT = "action.stop.connect";




    /**
     * 蓝牙服务定义
     */
    String UUID_SERVER = "0000fff0-0000-1000-8000-00805f9b34fb";
    /**
     * 蓝牙监听服务定义
     */
    String UUID_NOTIFY = "0000fff4-0000-1000-8000-00805f9b34fb";

    int type_server_conn_success = 0; //在线消息

    int type_server_recived_msg = 1;

    int type_client_conn_success = 2;

    /**
     * The WM_ codes 1–5 reuse the same small numbers as the TYPE_ and EVENT_TYPE_ values, so they
     * only stay distinct inside one message handler.
     */
    int WM_STOP_SCAN_BLE = 1;       //停止蓝牙扫描

    int WM_UPDATE_BLE_LIST = 2;     //更新蓝牙列表

    int WM_BLE_CONNECTED_STATE_CHANGE = 3;  //服务端连接成功

    int WM_RECEIVE_MSG_FROM_BLE = 4;      //收到服务端响应


    int WM_STOP_CONNECT = 5;      //停止连接


    int TYPE_FUND_DEVICE = 1;   //蓝牙寻找设备

    int TYPE_RECEIVE_MSG = 2;   //蓝牙收到消息

    int TYPE_CONNECT_SUCCESS = 3; ///蓝牙连接成功



}
