/*
 * Callbacks for client connected, server connected, and server-received text.
 */
package com.dalrera.qunyin.tcp;

public interface TcpObserver {
    void onConnClientSuccess(String clientIp);
    void onConnServerSuccess();
    void onServerReceivedMsg(String msg);
}
