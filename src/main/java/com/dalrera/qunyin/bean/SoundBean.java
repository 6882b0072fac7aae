/*
 * One row of a sound list whose image and sound are given as URL strings rather than integer ids,
 * with the same TYPE_Title and TYPE_SOUND row kinds as NativeSoundBean, plus ble_order and code
 * strings.
 */
package com.dalrera.qunyin.bean;

public class SoundBean {
    public int type;
    public String ble_order;
    public String code;
    public String classesName;
    public String name;
    public String imgUrl;
    public String url;

    public static final int TYPE_Title = 1;
    public static final int TYPE_SOUND = 2;

    public SoundBean(int type, String classesName, String name, String imgUrl, String url, String ble_order, String code) {
        this.type = type;
        this.classesName = classesName;
        this.name = name;
        this.imgUrl = imgUrl;
        this.url = url;
        this.ble_order = ble_order;
        this.code = code;
    }
}
