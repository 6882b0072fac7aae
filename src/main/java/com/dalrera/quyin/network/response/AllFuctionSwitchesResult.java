/*
 * Wraps a list of FuctionSwitch entries under a single data field; toString prints that list
 * inside the class name, so a parsed reply can be logged as one line.
 */
package com.dalrera.quyin.network.response;

import com.dalrera.quyin.network.bean.FuctionSwitch;

import java.util.ArrayList;

public class AllFuctionSwitchesResult {

    private ArrayList<FuctionSwitch> data;

    public ArrayList<FuctionSwitch> getData() {
        return data;
    }

    public void setData(ArrayList<FuctionSwitch> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AllFuctionSwitchesResult{" +
                "data=" + data +
                '}';
    }
}
