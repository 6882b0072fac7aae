/*
 * One row of the flat sound list: type is TYPE_Title or TYPE_SOUND and decides which holder
 * NativeSoundAdapter creates, while the other fields carry the row's category, label and integer
 * image and sound ids.
 */
package com.dalrera.qunyin.bean;

public class NativeSoundBean {
    public long id;
    public int type;
    public String classesName;
    public String name;
    public int imgId;
    public int soundId;

    public static final int TYPE_Title = 1;
    public static final int TYPE_SOUND = 2;

    public NativeSoundBean(long id, int type, String classesName, String name, int imgId, int soundId) {
        this.id = id;
        this.type = type;
        this.classesName = classesName;
        this.name = name;
        this.imgId = imgId;
        this.soundId = soundId;
    }
}
