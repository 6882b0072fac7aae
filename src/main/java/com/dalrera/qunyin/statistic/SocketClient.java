/*
 * Client side of the port-8898 exchange: each send starts its own thread, which connects, reads
 * everything the server writes until the server shuts its output, then writes the message as UTF-8
 * bytes and closes.
 */
package com.dalrera.qunyin.statistic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalrera.qunyin.utils.ToastUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class SocketClient {
	public static Handler mHandler;
	private Socket socket;
	private PrintWriter out;
	private InputStream in;
	private Context context;
	private boolean isClient = false;
	private String str;
	private Thread thread;
	private int port;
	private String site;


	public void openClientThread(final String ip, final String message) {
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					socket = new Socket();
					Log.v("xwh", "jjjjjjjjjjjjjjjj" + ip);
					// The 5000 ms limit covers only connecting; with no answer in that time
					// SocketTimeoutException is raised and handled below.
					socket.connect(new InetSocketAddress(ip, 8898), 5000); // 与服务器连接
					Log.v("xwh", "nnnnnnnnnnnnnnnnnnnnnn");
					OutputStream ou = socket.getOutputStream();
					// 先读完服务器发来的内容，再发送消息
					BufferedReader bff = new BufferedReader(
							new InputStreamReader(
									socket.getInputStream()));
					String line = null;
					String buffer = "";
					// Reading to end-of-stream finishes because the server shuts its output after
					// the greeting; each line is prepended, so lines "a" then "b" leave "ba".
					while ((line = bff.readLine()) != null) {
						buffer = line + buffer;
						Log.v("xwh", buffer);
					}
					ou.write(message.getBytes("utf-8"));
					ou.flush();
					bff.close();
					ou.close();
					socket.close();

				}catch (SocketTimeoutException e) {
					// ToastUtils needs a Looper on this background thread, so one is prepared;
					// loop() does not return here, which keeps this thread running.
					Looper.prepare();
					ToastUtils.showShort( "与服务器失败");
					Looper.loop();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}




	public void sendMessage( String ip, String message) {
		openClientThread(ip,message);
	}
}
