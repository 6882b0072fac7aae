package com.dalrera.quyin.Const;

/**
 * 蓝牙静态配置类
 */

public class BluetoothConst {

}
