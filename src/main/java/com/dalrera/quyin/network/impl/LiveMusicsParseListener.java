/*
 * Single callback for ResponseParser.parseLiveResponse. It receives the section map, the network
 * adapter list and the locally marked list, in that order.
 */
package com.dalrera.quyin.network.impl;

import com.dalrera.quyin.model.bean.LiveMusicAdapterItem;
import com.dalrera.quyin.network.bean.Music;

import java.util.ArrayList;
import java.util.HashMap;

public interface LiveMusicsParseListener {

    public void getMusics(
            HashMap<String, ArrayList<Music>> liveMetas,
            ArrayList<LiveMusicAdapterItem> list,
            ArrayList<LiveMusicAdapterItem> liveMusicMarks);
}
