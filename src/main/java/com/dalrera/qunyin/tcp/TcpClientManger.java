/*
 * Connects this device as a TCP client to port 8808 of a given IP on a background thread, keeps
 * the socket's output stream for later sends, and tells registered observers once the server's
 * first data arrives. One lazily created instance holds the socket, stream, thread and status
 * flag, which connServer, sendMsg2Server and cancelConn all share. Observers should be registered
 * before connServer, because the success callback fires once, on the connection thread.
 * sendMsg2Server works only after that connection is made, and cancelConn tears everything down.
 */
package com.dalrera.qunyin.tcp;

import com.dalrera.qunyin.common.Global;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

public class TcpClientManger implements TcpDataInterface {
    /**
     * Single shared instance, created on the first getTcpClientManger call.
     */
    private static TcpClientManger tcpClientManger;
    private OutputStream clientOutputStream=null;
    private Socket socket=null;
    private Thread connThread;
    /**
     * Set true right after the socket is created and false by cancelConn; it keeps connServer from
     * connecting twice and keeps sendMsg2Server from writing before a connection exists.
     */
    private boolean socketStatus=false;
    private TcpClientManger() {}

    public static TcpClientManger getTcpClientManger() {
        if (tcpClientManger==null) {
            tcpClientManger = new TcpClientManger();
        }
        return tcpClientManger;
    }
    private final ArrayList<TcpObserver> observers = new ArrayList<TcpObserver>();

    @Override
    public void rigisterObserver(TcpObserver observer) {
        observers.add(observer);
    }

    @Override
    public void notifyObserver(int type) {
        // Only type_client_conn_success reaches observers (as onConnServerSuccess); other type
        // values are ignored.
        for(TcpObserver o:observers){
            switch (type){
                case Global.type_client_conn_success://连接服务端成功
                    o.onConnServerSuccess();

                    break;
            }
        }
    }
    public void update(int type) {//服务器的状态改变了可以更新其他类
        notifyObserver(type);
    }

    public void connServer(final String ip){
        connThread=new Thread(){
            @Override
            public void run() {
                super.run();
                // If already connected, the new thread ends at once without touching the existing
                // socket.
                if (!socketStatus) {

                    try {
                        System.out.println("TcpClientManger1111111111111111111"+ip);
                        // Blocks until connected; on failure the IOException is printed and
                        // socketStatus stays false, so later sends are dropped.
                        socket=new Socket(ip,8808);
                        if (socket==null) {
                            System.out.println("TcpClientManger2222222222222222222");
                            return;
                        }
                        socketStatus=true;
                        System.out.println("TcpClientManger333333333333333333333");
                        clientOutputStream=socket.getOutputStream();
                        InputStream inputStream=socket.getInputStream();
                        System.out.println("TcpClientManger444444444444444444444444444");
                        if (inputStream!=null) {
                            byte[]  bytes=new byte[1024];
                            // A single blocking read of up to 1024 bytes; any data counts as the
                            // server's greeting, and nothing more is read from this stream here.
                            int len=inputStream.read(bytes);
                            // the server may close the connection before sending its greeting
                            if (len!=-1) {
                                // Decoded with the platform default charset; read returns at least
                                // one byte here, so the callback fires for any greeting.
                                String successMsg=new String(bytes,0,len);
                                if(successMsg!=null){
                                    update(Global.type_client_conn_success);
                                    System.out.println("TcpClientManger5555555555555555555555");
                                }
                            }
                        }
                    } catch (IOException e) {
                        System.out.println("出现异常"+e);
                        e.printStackTrace();
                    }
                }
            }
        };
        connThread.start();
    }

    /**
     * Writes the text in the platform default charset with no delimiter or length prefix; when not
     * connected the message is silently dropped.
     */
    public void sendMsg2Server(String msg){
        if (socketStatus) {
            try {
                System.out.println("sendMsg2Server"+msg);
                clientOutputStream.write(msg.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The flag is cleared first so sends stop at once; closing the socket after the interrupt is
     * what frees a thread blocked in connect or read.
     */
    public void cancelConn(){
        socketStatus=false;
        if (connThread!=null&&connThread.isAlive()) {
            connThread.interrupt();
            connThread=null;
        }
        if (socket!=null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket=null;
        }
        if (clientOutputStream!=null) {
            try {
                clientOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            clientOutputStream=null;
        }
    }
}
