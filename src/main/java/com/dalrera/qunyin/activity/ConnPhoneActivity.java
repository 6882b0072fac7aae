/*
 * Shows this device's local WiFi IP address as a QR code so another phone can find it, and offers
 * a scanner button instead. If WiFi is not connected, only a warning dialog appears and no code is
 * drawn. A handler set on Server.ServerHandlers calls postUserConnection for messages with what 2,
 * and that request finishes the screen once the server answers. As a TcpObserver, a client
 * connection also ends the screen, opening MainActivity first unless the "connstate" preference is
 * true. onDestroy reports how long the screen stayed open.
 */
package com.dalrera.qunyin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.squareup.okhttp.Request;
import com.dalrera.qunyin.R;
import com.dalrera.qunyin.common.Global;
import com.dalrera.qunyin.common.MyApplication;
import com.dalrera.qunyin.statistic.Event;
import com.dalrera.qunyin.statistic.SocketServer;
import com.dalrera.qunyin.tcp.TcpClientManger;
import com.dalrera.qunyin.tcp.TcpObserver;
import com.dalrera.qunyin.tcp.TcpServerManager;
import com.dalrera.quyin.model.utils.NetWorkUtils;
import com.dalrera.qunyin.utils.OkHttpClientManager;
import com.dalrera.quyin.model.utils.RC4Util;
import com.dalrera.qunyin.utils.SpUtils;
import com.dalrera.qunyin.utils.ToastUtils;
import com.dalrera.third.qrcode.zxing.android.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

public class ConnPhoneActivity extends Activity implements View.OnClickListener,TcpObserver{
    private ImageView iv_qr_code;
    private TextView textView;
    private ImageView bt;
    private Bitmap qrCOde;
    private TcpClientManger tcpClientManger;
    /**
     * Passed to startActivityForResult when launching CaptureActivity, so a scan result can be
     * matched to this request.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private Button btn_scan;
    private TcpServerManager tcpServerManager;
    private SocketServer Server;
    private MyApplication application;
    /**
     * Set in onCreate and read with endTime in onDestroy to measure time on screen in
     * milliseconds.
     */
    public long startTime;
    public long endTime;

    protected int getLayoutId() {
        return R.layout.activity_conn_phone;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conn_phone);
        startTime = System.currentTimeMillis();
        // initView runs before application is assigned, which is fine because nothing in initView
        // reads it.
        initView();
        Log.v("xwh","ccccccccccxxxxxxxx"+qrCOde);
        application =(MyApplication)getApplication();
        // The handler is created on the main thread, so handleMessage and the network call it
        // starts run on the UI looper; messages with any other what value are ignored.
        Server.ServerHandlers =new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 2) {
                    postUserConnection();
                    Log.v("xwh", "客户端收到了"+application.getRemoteUserName());
                }
            };
        };
    }

    /**
     * Builds the request by signing the parameter map, encrypting its JSON and sending it as one
     * query value; the same pattern is used by the requests in DownloadActivity.
     */
    public void postUserConnection() {
        MyApplication application =(MyApplication) getApplication();
        String url = "http://api.example/user/userConnection"; //手机连接直播业已连接
        // 参数
        Map<String, String> par = new HashMap<String, String>();
        par.put("userName", application.getRemoteUserName());
        // Sends the user id that DownloadActivity's login stored under "usname", or an empty
        // string if login never succeeded.
        par.put("isConnected", (String) SpUtils.get(this,"usname",""));
        // The signature is computed before "sign" is added, so it covers only userName and
        // isConnected.
        String sign = RC4Util.firstLock(par);
        par.put("sign", sign);
        String s = RC4Util.encry_RC4_string(JSONObject.toJSONString(par), "RC4_KEY_PLACEHOLDER");//加密后

        // The whole encrypted JSON travels in the "decrypted" query parameter rather than as
        // separate parameters.
        url = url + "?decrypted=" + s;
        // 加入到网络请求队列
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showLong("请求失败"+e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.v("xwh", "xxxxxxx"+response);
                        // Any reply, whatever its content, closes the screen; on error the screen
                        // stays open and only a toast is shown.
                        finish();
                    }
                });
    }


    public void initView() {
        Log.v("xwh", "进来了zzzzzzzzz");
        iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
        textView = (TextView) findViewById(R.id.title_tx);
        bt = (ImageView) findViewById(R.id.title_bt);
        textView.setText("连接直播手机");
        // The QR code is only useful over the local network, so it is drawn only when WiFi is up.
        if (NetWorkUtils.isWiFiConnected(this)) {
            generateQrCode(NetWorkUtils.getLocalIpAddress(this));
        }else{
            Dialog alterDialog = new AlertDialog.Builder(this)
                    .setTitle("警告")
                    .setMessage("当前WiFi没有正常连接，请连接后再操作.")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).create();
            alterDialog.show();
        }
        btn_scan = (Button) findViewById(R.id.btn_scan);
        btn_scan.setOnClickListener(this);
        bt.setOnClickListener(this);
        Log.v("xwh", "进来了啊啊啊啊啊啊");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan://启动二维码扫描器
                Intent intent = new Intent(ConnPhoneActivity.this,CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.title_bt:
                finish();
                break;
        }
    }

    /**
     * Encodes the address returned by NetWorkUtils.getLocalIpAddress; if encoding throws, qrCOde
     * keeps its previous value (null on first call) and the ImageView is set to that.
     */
    private void generateQrCode(String ipAddress) {
        try {
            qrCOde = Create2DCode(NetWorkUtils.getLocalIpAddress(this));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        iv_qr_code.setImageBitmap(qrCOde);
        Log.v("xwh", "ccccccccccxxxxxxxxl");
    }

    @Override
    public void onConnServerSuccess() {

    }

    @Override
    public void onConnClientSuccess(String clientIp) {
        // The preference defaults to false, so a missing value also opens MainActivity.
        Boolean isOpen = (Boolean) SpUtils.get(this,"connstate",false);
        if ( isOpen == false) {
            Intent intent = new Intent(ConnPhoneActivity.this, MainActivity.class);
            intent.putExtra("hehe","hehe");
            startActivity(intent);
        }

        // Runs on both paths, so the activity always closes after a client connects.
        finish();
    }

    @Override
    public void onServerReceivedMsg(String msg) {

    }

    //生成二维码方法
    public Bitmap Create2DCode(String str) throws WriterException {
        //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, 300, 300);
        // Width and height are read back from the matrix rather than assumed to be 300.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        // Row-major fill: pixel (x=5, y=2) in a 300-wide matrix lands at index 2*300+5 = 605.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Set modules become opaque black and the rest opaque white, since both colors
                    // carry full alpha 0xff.
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }

        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // Stride equals width because the array holds exactly one row after another with no
        // padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
@Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // For example startTime 1000 and endTime 6000 give a duration of 5000 ms, which is passed
        // to both statistic calls.
        endTime = System.currentTimeMillis();
        Event m3 = application.getM3(endTime-startTime);
        Global.STATISTIC_MANAGER.setTime(endTime-startTime,application,m3,3);

        super.onDestroy();
    }

}
