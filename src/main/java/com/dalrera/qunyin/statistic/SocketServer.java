/*
 * Single-threaded TCP server whose background loop, for each accepted connection, writes a fixed
 * greeting, shuts its output, then reads lines until the client closes. Each line goes to
 * MyApplication.setReceivedMsg, and the joined text decides which static Handler is signalled, so
 * ServerHandler and ServerHandlers must be assigned before a client connects. The static isClint
 * flag, set true by the constructor and cleared by the owning service, keeps the loop alive.
 */
package com.dalrera.qunyin.statistic;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrera.qunyin.common.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

public class SocketServer {
    public static boolean isClint = true;
    public ServerSocket server;
    private Socket socket;
    private InputStream in;
    private String str = null;
    private MyApplication myapp;
    public static Handler ServerHandler;
    public static Handler ServerHandlers;

    public SocketServer(int port, MyApplication myapp) {
        try {
            server = new ServerSocket(port);
            this.myapp = myapp;
            isClint = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void beginListen() {
        new Thread(new Runnable() {

            @SuppressWarnings("static-access")
            @Override
            public void run() {

                // Connections are served one at a time; another client waits in the backlog until
                // the current one's stream ends.
                while (isClint && !server.isClosed()) {
                    String str = "hello world!";
                    Log.v("xwh", "hahahahahahahahahahhahaha");
                    try {
                        socket = server.accept();
                        Log.v("xwh", "ttttttttttttttt");
                        OutputStream output = socket.getOutputStream();
                        InputStream input = socket.getInputStream();
                        StringBuffer content = new StringBuffer();
                        BufferedReader bff = new BufferedReader(
                                new InputStreamReader(input));
                        output.write(str.getBytes("utf-8"));
                        output.flush();
                        // Shutting the output sends end-of-stream after the greeting, which lets
                        // the client's read loop finish before it writes its message.
                        socket.shutdownOutput();
                        String line = "";
                        while ((line = bff.readLine()) != null) {
                            content.append(line);
                            Log.v("xwhsssss", line);
                            myapp.setReceivedMsg(line);
                        }
                        Log.v("xwhsssssnnnnnn", content.toString());
                        // Lines are joined without separators, so "ab" and "cd" give "abcd";
                        // exactly ten characters is stored as the remote user name and sends
                        // message 2 on ServerHandlers, any other length, empty included, sends
                        // message 1 on ServerHandler.
                        if (content.toString().length() == 10) {
                            myapp.setRemoteUserName(content.toString());
                            ServerHandlers.sendEmptyMessage(2);
                        } else {
                            ServerHandler.sendEmptyMessage(1);
                        }
                        output.close();
                        bff.close();
                        input.close();
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }).start();
    }

    /**
     * Writes to whichever socket beginListen accepted last, on a new thread.
     */
    public void sendMessage(final String chat) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    PrintWriter out = new PrintWriter(
                            socket.getOutputStream());
                    out.print(chat);
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * The text travels as the message's obj, with what left at 0.
     */
    public void returnMessage(String chat) {
        Message msg = new Message();
        msg.obj = chat;
        Log.v("xwh", "nnnnnnnnnnnnn" + chat);
        ServerHandler.sendMessage(msg);
    }
}
