/*
 * Lets this phone pair with a second phone over the messaging client. It shows the current user's
 * ID, prefixed with EMClientConst.QRCODE_HEAD, as a QR code for the other phone to scan. Its one
 * action button either opens the scanner or, once paired, asks to disconnect. onCreate builds the
 * views and the QR image first, then creates the connection listener and the confirm dialog;
 * onResume hands that listener to MyEMClientManager and refreshes the button label. Connection
 * changes from the listener and a successful scan both re-read the connected flag from
 * MyEMClientManager and close the screen once the phones are paired.
 */
package com.dalrera.quyin.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.dalrera.quyin.R;
import com.dalrera.quyin.model.bean.MyEMMessage;
import com.dalrera.quyin.model.config.ActivityConst;
import com.dalrera.quyin.model.config.EMClientConst;
import com.dalrera.quyin.model.manager.MyEMClientManager;
import com.dalrera.quyin.model.manager.QuyinApplication;
import com.dalrera.quyin.model.utils.NetWorkUtils;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.ui.listener.OnPhoneConnectListener;
import com.dalrera.quyin.ui.listener.OnPositiveClickListener;
import com.dalrera.quyin.ui.view.widget.ConfirmDialog;
import com.dalrera.third.qrcode.zxing.android.CaptureActivity;

public class ConnectPhoneActivity extends BaseActivity implements View.OnClickListener{
    private final String TAG = "ConnectPhoneActivity";
    private ImageView imgQRCode;
    private Button btnScan;
    private Button btnBack;
    private TextView txtTitle;
    /**
     * Created in initData and handed to MyEMClientManager on every resume, so connection events
     * reach this screen only after its first onResume.
     */
    private OnPhoneConnectListener phoneConnectListener;
    /**
     * Shown only when the button is tapped while connected; its positive click performs the
     * disconnect.
     */
    private ConfirmDialog confirmDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_phone);
        // initView runs before initData, so the QR code is generated before the listener and the
        // confirm dialog exist.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume so the manager reports to this instance, and the label
        // is recomputed because the connection may have changed while another screen was in front.
        MyEMClientManager.getInstance().setPhoneConnectListener(phoneConnectListener);
        if(MyEMClientManager.getInstance().isPhoneConnected(ConnectPhoneActivity.this)){
            btnScan.setText("已连接，点击断开");
        }else{
            btnScan.setText("扫描二维码");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        imgQRCode = (ImageView)findViewById(R.id.iv_qr_code);
        btnScan = (Button)findViewById(R.id.btn_scan_page_connphone);
        txtTitle = (TextView)findViewById(R.id.title_name);
        btnBack = (Button)findViewById(R.id.btn_back);
        txtTitle.setText(R.string.page_name_connect_phone);
        btnScan.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // Generated once per creation; if the network is down no image is set and a warning dialog
        // appears instead.
        generateQrCode(imgQRCode,QuyinApplication.getInstance().getUserID());
    }

    private void initData() {
        phoneConnectListener = new OnPhoneConnectListener() {
            @Override
            public void onSoundItemSelect(String soundname) {
            }

            @Override
            public void onSoundItemUnselect() {
            }

            @Override
            public void onConnectChanged(final int status) {
                // Views and toasts are touched only on the UI thread, so the update is posted
                // there.
                ConnectPhoneActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the manager's stored flag rather than the status argument; any
                        // status other than connect or disconnect only refreshes the label, with
                        // no toast.
                        updateConnectStatus();
                        if (status == EMClientConst.STATUS_CONNECT){
                            ToastUtil.showShort("双手机连接成功");
                        }else if (EMClientConst.STATUS_DISCONNECT == status){
                            ToastUtil.showShort("双手机连接已断开");
                        }
                    }
                });
            }
        };
        confirmDialog = new ConfirmDialog(this,"您确定要断开双手机连接吗？");
        confirmDialog.setOnPositiveClickListener(new OnPositiveClickListener() {
            @Override
            public void onClick() {
                // Tells the peer phone to drop the link, then clears the local connected flag, so
                // the next tap on the button goes to the scanner instead of this dialog.
                MyEMClientManager.getInstance().sendAction(new MyEMMessage(EMClientConst.TYPE_CONNECTING,null,EMClientConst.ACTION_UNCONNECT_PHONE));
                MyEMClientManager.getInstance().setPhoneConnected(ConnectPhoneActivity.this,false);
                ToastUtil.showShort("双手机连接已断开");
                btnScan.setText("扫描二维码");
            }
        });
    }

    /**
     * A connected state finishes the activity, returning to the previous screen; otherwise only
     * the label is reset.
     */
    private void updateConnectStatus(){
            if(MyEMClientManager.getInstance().isPhoneConnected(ConnectPhoneActivity.this)){
                btnScan.setText("已连接，点击断开");
                finish();
            }else{
                btnScan.setText("扫描二维码");
            }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_scan_page_connphone:
                // The same button serves both actions; which one runs depends on the manager's
                // connected flag at tap time, not on the label text.
                if (MyEMClientManager.getInstance().isPhoneConnected(ConnectPhoneActivity.this)){
                    confirmDialog.show();
                }else{
                    Intent intent = new Intent(ConnectPhoneActivity.this, CaptureActivity.class);
                    // Its outcome is handled in onActivityResult.
                    startActivityForResult(intent, ActivityConst.REQUEST_CODE_SCAN);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode only: 1 re-checks the connected flag and closes the screen if
        // paired, 2 warns that the scanned code is not this app's pairing code, and any other
        // code, such as a cancelled scan, does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (resultCode == 1) {
                if(MyEMClientManager.getInstance().isPhoneConnected(ConnectPhoneActivity.this)){
                    btnScan.setText("已连接，点击断开");
                    finish();
                }else{
                    btnScan.setText("扫描二维码");
                }

        } else if (resultCode == 2) {
            ToastUtil.showLong("亲，您扫的不是趣音的手机连接二维码哦");
        }
    }

    private void generateQrCode(ImageView qrcode, String userid) {
        Log.i(TAG,"--userName---"+userid);
        if (NetWorkUtils.isNetworkAvailable(this)) {
            try {
                // The encoded payload is the QRCODE_HEAD prefix followed directly by the user ID.
                qrcode.setImageBitmap(Create2DCode(EMClientConst.QRCODE_HEAD + userid));
            } catch (WriterException e) {
                // On an encoding failure the stack trace is printed and the image view is left
                // without a code.
                e.printStackTrace();
            }
        } else {
            Dialog alterDialog = new AlertDialog.Builder(this).setTitle(R.string.dialog_title_warning).setMessage(R.string.msg_network_unconnected).setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(R.string.btn_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            alterDialog.show();
        }
    }

    /**
     * Encodes the string at its final 300×300 size, then paints each module as one opaque ARGB
     * pixel.
     */
    private Bitmap Create2DCode(String str) throws com.google.zxing.WriterException {
        //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 300, 300);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black and clear ones opaque white; pixels are stored
                // row by row at index y*width+x, so with width 300 the point x=5, y=2 lands at
                // index 605.
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Offset 0 and stride width match the row-major layout built above, so the whole array is
        // copied into the bitmap.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
