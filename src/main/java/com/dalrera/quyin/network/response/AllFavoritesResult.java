/*
 * Holds a favorites reply as two lists of Meta, one for favorites created and one for favorites
 * kept, each set and read through a plain getter and setter.
 */
package com.dalrera.quyin.network.response;

import com.dalrera.quyin.network.bean.Meta;

import java.util.ArrayList;

public class AllFavoritesResult {

    ArrayList<Meta> create; // 创建的收藏
    ArrayList<Meta> keep; // 保留的收藏

    public ArrayList<Meta> getCreate() {
        return create;
    }

    public void setCreate(ArrayList<Meta> create) {
        this.create = create;
    }

    public ArrayList<Meta> getKeep() {
        return keep;
    }

    public void setKeep(ArrayList<Meta> keep) {
        this.keep = keep;
    }
}
