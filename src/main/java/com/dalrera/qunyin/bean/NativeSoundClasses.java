/*
 * Groups NativeSound items, each a name with integer image and sound ids, under one category
 * label; unlike NativeSoundBean, type here is a string label, not a row kind.
 */
package com.dalrera.qunyin.bean;

import java.util.ArrayList;

public class NativeSoundClasses {
    public ArrayList<NativeSound> list;
    public String type;

    public NativeSoundClasses(ArrayList<NativeSound> list, String type) {
        this.list = list;
        this.type = type;
    }

    public static class NativeSound {
        public String name;
        public int imgId;
        public int soundId;

        public NativeSound(String name, int imgId, int soundId) {
            this.name = name;
            this.imgId = imgId;
            this.soundId = soundId;
        }
    }
}
