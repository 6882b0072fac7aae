/*
 * Gathers constants in an interface, so every field is implicitly public static final. Most are
 * compile-time constants, but filePath and androidId are computed only when the interface is
 * initialised, by calling FileUtil and QuyinApplication. Reading a plain constant such as
 * CONN_TIME_OUT does not start that initialisation. If getInstance() returns null at that moment,
 * initialisation fails with an exception.
 */
package com.dalrera.quyin.model.config;

import com.dalrera.quyin.model.manager.QuyinApplication;
import com.dalrera.quyin.model.utils.FileUtil;

public
interface Global {

    /*事件分类的type*/
    int EVENT_TYPE_STAYTIME = 1;
    int EVENT_TYPE_CLICK = 3;
    /**
     * Computed once, so a later change to the root path is not reflected here.
     */
    String filePath = FileUtil.getRootPath() + "/log/info/";
    final String androidId = QuyinApplication.getInstance().getUserID();
    int CONN_TIME_OUT = 30000;

    //调用照片选择
    int PHOTO_REQUEST = 1;
    //调用照相机
    int CAMERA_REQUEST = 2;
    //调用照片剪辑
    int PHOTO_CLIP = 3;

    //用户信息上传请求码
    int TYPE_CHANGE_AVATAR = 1;
    int TYPE_CHANGE_NICKNAME = 2;
    int TYPE_CHANGE_PHONE = 3;
    int TYPE_CHANGE_SEX = 4;
    int TYPE_CHANGE_BIRTHDAY = 5;

    //蓝牙联系相关通信
    //服务与通知 UUID
    String UUID_SERVER = "0000fff0-0000-1000-8000-00805f9b34fb";
    String UUID_NOTIFY = "0000fff4-0000-1000-8000-00805f9b34fb";
    //停止连接
    String ACTION_STOP_CONNECT = "action.stop.connect";
    //更新手机列表
    String ACTION_UPDATE_DEVICE_LIST = "action.onDeviceFound.device.list";
    //连接上某一个设备
    String ACTION_CONNECTED_ONE_DEVICE = "action.connected.one.device";
    //收到广播，手机发送了消息
    String ACTION_RECEIVE_MESSAGE_FROM_DEVICE = "action.receive.message";

    //蓝牙相关的消息类型
    int WM_STOP_SCAN_BLE = 0x001;
    int WM_UPDATE_BLE_LIST = 0x002;
    int WM_BLE_CONNECTED_STATE_CHANGE = 0x003;
    int WM_RECEIVE_MSG_FROM_BLE = 0x004;
    int WM_STOP_CONNECT = 0x005;


    //连接状态  服务器 成功
    int type_server_conn_success = 0;
    //连接状态  服务器 接受到消息
    int type_server_recived_msg = 1;
    //连接状态  客户端 成功
    int type_client_conn_success = 2;
    //界面的连接状态
    int TYPE_FUND_DEVICE = 1;
    int TYPE_RECEIVE_MSG = 2;
    int TYPE_CONNECT_SUCCESS = 3;
}
