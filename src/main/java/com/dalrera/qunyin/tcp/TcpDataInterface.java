/*
 * Observer registration and notification contract shared by both TCP managers.
 */
package com.dalrera.qunyin.tcp;

public interface TcpDataInterface {
    void rigisterObserver(TcpObserver observer);
    void notifyObserver(int type);
}
