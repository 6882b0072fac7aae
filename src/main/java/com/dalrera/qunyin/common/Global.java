/*
 * Holds app-wide constants: the server root URL, handler message codes, broadcast action strings,
 * two Bluetooth UUID strings, request codes and event type codes.
 */
package com.dalrera.qunyin.common;

import com.dalrera.qunyin.statistic.StatisticManager;
import com.dalrera.qunyin.utils.IoUtils;

public interface Global {
    String rooturl = "http://www.sound-service.example";
    int WM_STOP_SCAN_BLE = 1;
    int WM_UPDATE_BLE_LIST = 2;
    int WM_BLE_CONNECTED_STATE_CHANGE = 3;
    int WM_RECEIVE_MSG_FROM_BLE = 4;
    int WM_STOP_CONNECT = 5;
    int TYPE_FUND_DEVICE = 1;
    int TYPE_CONNECT_SUCCESS = 3;
    int TYPE_RECEIVE_MSG = 2;
    String ACTION_RECEIVE_MESSAGE_FROM_DEVICE = "action.receive.message";
    String ACTION_CONNECTED_ONE_DEVICE = "action.connected.one.device";
    String ACTION_UPDATE_DEVICE_LIST = "action.onDeviceFound.device.list";
    String ACTION_STOP_CONNECT = "action.stop.connect";
    int PHOTO_REQUEST = 1;
    int CAMERA_REQUEST = 2;
    int PHOTO_CLIP = 3;
    String UUID_SERVER = "0000fff0-0000-1000-8000-00805f9b34fb";
    String UUID_NOTIFY = "0000fff4-0000-1000-8000-00805f9b34fb";
    int CONN_TIME_OUT = 30000;

    int TYPE_CHANGE_AVATAR = 1;
    int TYPE_CHANGE_NICKNAME = 2;
    int TYPE_CHANGE_PHONE = 3;
    int TYPE_CHANGE_SEX = 4;
    int TYPE_CHANGE_BIRTHDAY = 5;
    int type_server_conn_success = 0;
    int type_server_recived_msg = 1;
    int type_client_conn_success = 2;
    int EVENT_TYPE_STAYTIME = 1;
    int EVENT_TYPE_CLICK = 3;
    /**
     * Interface fields are set once, when Global is first used; androidId calls
     * MyApplication.getInstance(), so MyApplication.onCreate must run before any code touches
     * Global.
     */
    StatisticManager STATISTIC_MANAGER = MyApplication.getStatisticManager();
    /**
     * The directory for event.txt, which MyApplication writes and FeedBackActivity.printEventFile
     * reads.
     */
    String filePath= IoUtils.getRootPath()+"/log/info/";
    String androidId = MyApplication.getInstance().getAndroidId();
}
