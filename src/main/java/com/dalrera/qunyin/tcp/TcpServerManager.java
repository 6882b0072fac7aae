/*
 * Runs a TCP server on port 8808 in a background thread that accepts one client at a time, sends
 * it a fixed greeting, and then reads its data on the same thread before accepting again. One
 * lazily created instance shares the listening socket, the latest client's address and a
 * StringBuffer of received text with notifyObserver, which hands them to observers by event type.
 * Observers are therefore called on the server thread. startServer begins the loop and concalConn
 * interrupts it and closes the listening socket.
 */
package com.dalrera.qunyin.tcp;

import com.dalrera.qunyin.common.Global;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

public class TcpServerManager implements TcpDataInterface {
    private static TcpServerManager tcpServerManager;
    private ServerSocket serverSocket=null;
    private Thread serverThread;
    private InputStream ServerInputStream;
    /**
     * Holds the text of the most recent read chunk; acceptMsg rewrites it and observers receive it
     * through toString.
     */
    private StringBuffer stringBuffer=new StringBuffer();
    private TcpServerManager() {

    }

    public static TcpServerManager getTcpManager() {
        if (tcpServerManager==null) {
            tcpServerManager=new TcpServerManager();
        }
        return tcpServerManager;
    }
    private final ArrayList<TcpObserver> observers = new ArrayList<>();
    @Override
    public void rigisterObserver(TcpObserver observer) {
      observers.add(observer);
    }

    @Override
    public void notifyObserver(int type) {
        // The connect type passes clientIp and the received type passes the buffer contents; other
        // type values are ignored.
        for (TcpObserver o : observers){
            switch (type){
                case Global.type_server_conn_success:
                    o.onConnClientSuccess(clientIp);
                    break;
                case Global.type_server_recived_msg:
                    o.onServerReceivedMsg(stringBuffer.toString());
                    break;
            }
        }
    }
    /**
     * Address of the most recently accepted client, set before the connect notification so
     * observers see the new value.
     */
    private String clientIp;
    public void update(int type) {//服务器的状态改变了可以更新其他类
        notifyObserver(type);
    }


    /**
     * Starts the accept loop on a new thread. The loop never exits by itself; concalConn interrupts
     * it and closes the listening socket, and the loop ends once accept or the current client ends.
     */
    public void startServer(){//启动服务端
        serverThread=new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    System.out.println("TcpServerManager11111111111111111111111111");
                     // Binds port 8808 on all local interfaces.
                     serverSocket=new ServerSocket(8808);
                } catch (IOException e) {
                    System.out.println("TcpServerManager2222222222222222222出现异常"+e);
                    e.printStackTrace();
                }
                // The interrupt flag is checked only between clients, since accept and acceptMsg
                // both block.
                while (!isInterrupted()) {
                    Socket socket=null;
                    try {
                        socket=serverSocket.accept();
                        if (socket!=null) {
                            System.out.println("TcpServerManager获取到socket3333333333333333333333");
                            clientIp=socket.getInetAddress().getHostAddress();
                            ServerInputStream=socket.getInputStream();
                            OutputStream outputStream=socket.getOutputStream();
                            String sendMsg="成功连接到服务端";
                            // Greeting in the platform default charset; the client treats any
                            // first data as a successful connection.
                            outputStream.write(sendMsg.getBytes());
                            update(Global.type_server_conn_success);//客户端连接上了
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Runs on this same thread, so no further client is accepted until this
                    // client's stream ends or fails.
                    acceptMsg(socket,ServerInputStream);//开始取数据
                }
            }
        };
        serverThread.start();
    }
    private void acceptMsg(Socket socket, InputStream inputStream){
        // Reads in 20-byte chunks, so a longer message arrives as several chunks, each with its
        // own notification.
        byte[] bytes=new byte[20];
        int len;
        if (inputStream!=null) {
            try {
                System.out.println("TcpServerManager获取到Msg44444444444444444444444");
                while ((len=inputStream.read(bytes))!=-1) {
                    for (int i = 0; i < len; i++) {
                        // When i is 0 this deletes the whole buffer, and for later i it deletes
                        // nothing, so the buffer ends up holding just this chunk: for "abc" it
                        // goes "a", "ab", "abc". Each byte becomes one char, so multi-byte
                        // characters are split.
                        stringBuffer.delete(0,stringBuffer.length()-i);
                        stringBuffer.append((char) bytes[i]);
                    }
                    update(Global.type_server_recived_msg);
                }

            } catch (IOException e) {
                // On a read failure the client's stream and socket are closed before control
                // returns to the accept loop.
                e.printStackTrace();
                try {
                    inputStream.close();
                    socket.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Both fields are nulled after being stopped, so a later startServer creates a fresh thread
     * and listening socket.
     */
    public void concalConn(){
        if (serverThread!=null&&serverThread.isAlive()) {
            serverThread.interrupt();
            serverThread=null;
        }
        if (serverSocket!=null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            serverSocket=null;
        }
    }
}
