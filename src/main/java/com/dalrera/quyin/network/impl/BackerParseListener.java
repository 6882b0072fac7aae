/*
 * Callback receiving the first Backer parsed by ResponseParser.parseBackerResponse.
 */
package com.dalrera.quyin.network.impl;

import com.dalrera.quyin.network.bean.Backer;

public interface BackerParseListener {

    public void getBacker(Backer backer);
}
