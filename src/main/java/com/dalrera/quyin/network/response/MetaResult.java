/*
 * Holds meta as a list of lists of Meta, a two-level grouping, with a plain getter and setter.
 */
package com.dalrera.quyin.network.response;

import com.dalrera.quyin.network.bean.Meta;

import java.util.ArrayList;

public class MetaResult {

    ArrayList<ArrayList<Meta>> meta;

    public ArrayList<ArrayList<Meta>> getMeta() {
        return meta;
    }

    public void setMeta(ArrayList<ArrayList<Meta>> meta) {
        this.meta = meta;
    }

}
