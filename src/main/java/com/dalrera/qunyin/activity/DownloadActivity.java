/*
 * Splash screen that logs the device in and checks for an app update, both as independent
 * asynchronous requests started from onCreate. The version reply is turned into a message for
 * handler: 1 shows an optional update dialog, 2 a dialog with no way to skip, 3 moves on to
 * MainActivity after at least two seconds on screen. Accepting an update downloads the APK to
 * external storage, checks that it carries this app's package name and signing certificates, then
 * opens the system installer and kills the current process. The login reply stores the user id in
 * preferences under "usname" and in MyApplication.
 */
package com.dalrera.qunyin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.okhttp.Request;
import com.dalrera.qunyin.R;
import com.dalrera.qunyin.bean.Beane;
import com.dalrera.qunyin.bean.Uuid;
import com.dalrera.qunyin.common.Global;
import com.dalrera.qunyin.common.MyApplication;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.qunyin.utils.IoUtils;
import com.dalrera.qunyin.utils.OkHttpClientManager;
import com.dalrera.quyin.model.utils.RC4Util;
import com.dalrera.qunyin.utils.SpUtils;
import com.dalrera.qunyin.utils.ToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DownloadActivity extends Activity {

    /**
     * Shared by the dialog button and the download callbacks, which update and dismiss it; it is
     * created only when the user accepts an update.
     */
    private ProgressDialog pd;
    private HttpUtils httpUtils;
    /**
     * Uptime captured in onCreate after both requests are sent; delayStart measures the splash
     * time from it.
     */
    private long preTime;
    MyApplication myapp;
    String version="1.0";
    Uuid uuid;
    Beane  bean;
    /**
     * Network callbacks pass their outcome here as a message code, and the dialogs and navigation
     * run in handleMessage; cases 1 and 2 read bean, which the version callback sets before
     * sending the message.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    showUpdateDialog(bean.getResult().getMemo());
                    break;
                case 2:
                    forceDialog(bean.getResult().getMemo());
                    break;
                case 3:

                    long curTime =SystemClock.uptimeMillis();
                    delayStart(curTime,MainActivity.class);
                    break;

            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_activity);
        Log.v("xwhhhhhhhhhhh",IoUtils.getVersion(this));
        Log.v("xwhhhhhhhhhhh",IoUtils.getVersionCode(this)+"");
        // Login and SetVersion do not wait for each other, so navigation to MainActivity may
        // happen before the login reply has stored the user id.
        Login();

        SetVersion();
        // Uses uptimeMillis, the same clock delayStart reads, so the difference is not affected by
        // wall-clock changes.
        preTime = SystemClock.uptimeMillis();
        Log.v("xwh","ssssssccccccccsssssssss");

    }
    /**
     * Sends country, channel code, current version name and type to the version check, signed and
     * encrypted the same way as Login.
     */
    public void SetVersion() {
        String url = "http://api.example/version/checkVersion"; //设置版本
        // 参数
        Map<String,String> par = new HashMap<String,String>();
        par.put("country","ch");
        par.put("channelCode",getString(R.string.channelCode));
        par.put("version", IoUtils.getVersion(this));
        par.put("type","1");
        // The sign is calculated over the four parameters before it is itself added to the map.
        String sign = RC4Util.firstLock(par);
        par.put("sign",sign);
        String s = RC4Util.encry_RC4_string(JSONObject.toJSONString(par), "RC4_KEY_PLACEHOLDER");//加密后

        url = url+"?decrypted="+s;
        // 加入到网络请求队列
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showLong("请求失败" + e.toString());
                        // A failed check closes the splash without opening MainActivity.
                        finish();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.v("xwh","ssssssccccccccsssssssss"+response);
                        Gson gson = new Gson();
                        bean  = gson.fromJson(response,Beane.class);
                        // Status 1 means an update is offered; any other status skips straight to
                        // MainActivity via message 3.
                        if (bean.getStatus() == 1) {

                            // isForced "2" gets the dialog with a "later" button (message 1);
                            // every other value, including unexpected ones, gets the forced dialog
                            // (message 2).
                            if (bean.getResult().getIsForced().equals("2")) {
                                Log.v("xwhccccccccccc",bean.getResult().getIsForced());
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            handler.sendEmptyMessage(3);
                        }

                        Log.v("xwh", bean.getMessage()+bean.getStatus()+"sssssssssss");



                    }
                });
    }
    /**
     * 显示升级对话框
     */
    protected void showUpdateDialog(String memo) {
        //升级提醒对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(DownloadActivity.this);
        // Not cancelable, so back or an outside tap cannot dismiss the dialog; the user must pick
        // one of the two buttons.
        builder.setCancelable(false);
        builder.setTitle("升级提醒:");
        builder.setMessage(memo);

        builder.setPositiveButton("立刻升级", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //下载进度对话框
                pd = new ProgressDialog(DownloadActivity.this);
                pd.setTitle("拼命下载中...");
                //设置进度条的样式
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pd.setCancelable(false);
                pd.show();//显示
                String fileName = "update.apk";
                File sdDir = Environment.getExternalStorageDirectory();
                // The download always targets the same path, so a new download reuses update.apk
                // in the quyin/temp folder.
                File file = new File(sdDir +"/quyin/temp", fileName);
                HttpUtils httpUtils = new HttpUtils();
                //判断内存卡是否可用

                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // Only reached when external storage reports MEDIA_MOUNTED; otherwise a toast
                    // is shown and the progress dialog is dismissed.
                    httpUtils.download(bean.getResult().getUrl(), file.getAbsolutePath(), new RequestCallBack<File>() {


                        //加载的方法
                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                            pd.setCanceledOnTouchOutside(false);
                            // Progress is shown in kilobytes: a 5,242,880-byte file gives a
                            // maximum of 5120 and the number format prints counts such as "2560
                            // Kb/5120 Kb".
                            pd.setMax((int) total / 1024);
                            pd.setProgress((int) current / 1024);
                            pd.setProgressNumberFormat("%1d Kb/%2d Kb");
                            super.onLoading(total, current, isUploading);
                        }

                        //下载失败方法
                        @Override
                        public void onFailure(HttpException exception, String message) {
                            Toast.makeText(DownloadActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                        //下载成功的方法

                        @Override
                        public void onSuccess(ResponseInfo<File> fileinfo) {
                            pd.dismiss();
                            // An APK that fails the package name or certificate check is deleted
                            // and reported as a failed download, so the installer is never opened
                            // for it.
                            if (!hasSameSignature(fileinfo.result)) {
                                fileinfo.result.delete();
                                Toast.makeText(DownloadActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(DownloadActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setDataAndType(Uri.fromFile(fileinfo.result), "application/vnd.android.package-archive");
                            // The installer is opened with the file URI and the package-archive
                            // MIME type, and the process is killed right after so the old version
                            // is not left running.
                            startActivity(intent);
                            //关闭当前应用的进程
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }

                    });
                } else {
                    Toast.makeText(DownloadActivity.this, "内存卡不可用,无法自动更新", Toast.LENGTH_SHORT).show();
                    pd.dismiss();

                }
            }
        });

        // Only the optional dialog has this button; it opens MainActivity directly, without the
        // two-second minimum applied by delayStart.
        builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(DownloadActivity.this, MainActivity.class);
                startActivity(intent);
                finish();

            }
        });

        builder.show();
    }

    /**
     * 强制显示升级对话框
     */
    protected void forceDialog(String memo) {
        //升级提醒对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(DownloadActivity.this);
        // The forced dialog has just the positive button, so with cancel disabled the user cannot
        // leave except by updating.
        builder.setCancelable(false);
        builder.setTitle("升级提醒:");
        builder.setMessage(memo);
        // Same download, verification and install steps as showUpdateDialog; a failed download or
        // missing storage leaves the user on this dialog-less splash.
        builder.setPositiveButton("立刻升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //下载进度对话框
                pd = new ProgressDialog(DownloadActivity.this);
                pd.setTitle("拼命下载中...");
                //设置进度条的样式
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pd.setCancelable(false);
                pd.show();//显示
                String fileName = "update.apk";
                File sdDir = Environment.getExternalStorageDirectory();
                File file = new File(sdDir + "/quyin/temp", fileName);
                HttpUtils httpUtils = new HttpUtils();
                //判断内存卡是否可用

                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    httpUtils.download(bean.getResult().getUrl(), file.getAbsolutePath(), new RequestCallBack<File>() {


                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                            pd.setCanceledOnTouchOutside(false);
                            pd.setMax((int) total / 1024);
                            pd.setProgress((int) current / 1024);
                            pd.setProgressNumberFormat("%1d Kb/%2d Kb");
                            super.onLoading(total, current, isUploading);
                        }

                        @Override
                        public void onFailure(HttpException exception, String message) {
                            Toast.makeText(DownloadActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }

                        @Override
                        public void onSuccess(ResponseInfo<File> fileinfo) {
                            pd.dismiss();
                            if (!hasSameSignature(fileinfo.result)) {
                                fileinfo.result.delete();
                                Toast.makeText(DownloadActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(DownloadActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setDataAndType(Uri.fromFile(fileinfo.result), "application/vnd.android.package-archive");
                            startActivity(intent);
                            //关闭当前应用的进程
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }

                    });
                } else {
                    Toast.makeText(DownloadActivity.this, "内存卡不可用,无法自动更新", Toast.LENGTH_SHORT).show();
                    pd.dismiss();

                }
            }
        });

        builder.show();
    }


    /**
     * Logs in with Global.androidId as the register id plus version, system and channel code.
     */
    private void Login() {
        myapp=(MyApplication)getApplication();
        Log.v("xwh","xxxxxxxxxxxxxxxxxxxxxxx");
        String registerId =  Global.androidId;
        String url = "http://api.example/login/mobile";
        Map<String,String> par = new HashMap<String,String>();
        par.put("registerId",registerId);
        par.put("version", IoUtils.getVersion(this));
        par.put("system","android");
        par.put("channelCode",getApplicationContext().getString(R.string.channelCode));
        // The signature is computed before "sign" is added to the map, then the whole map is
        // serialized and encrypted.
        String s = RC4Util.firstLock(par);
        par.put("sign",s);
        String s1 = RC4Util.encry_RC4_string(JSONObject.toJSONString(par), "RC4_KEY_PLACEHOLDER");//加密后
        url = url+"?decrypted="+s1;
        System.out.println("s   "+s);
        System.out.println("s1   "+s1);
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showLong("请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.v("xwh","cccccccccccc"+response);
                        Gson gson = new Gson();
                        uuid = gson.fromJson(response,Uuid.class);
                        // Stored under "usname" so ConnPhoneActivity can later send the user id;
                        // also kept in MyApplication.
                        SpUtils.put(DownloadActivity.this,"usname",uuid.getResult().getUserId());
                        myapp.setUuid(uuid.getResult().getUserId());
                        Log.v("xwh","cccddddddddd"+uuid.getResult().getUserId());
                    }
                });

    }

    /**
     * Returns true only when the archive parses, has signatures, has this app's package name and
     * its signature array equals the installed one; any missing piece gives false.
     */
    private boolean hasSameSignature(File apk) {
        if (apk == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Checking the package name prevents an APK of a different app from being accepted just
        // because it parses.
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element and in order, so both the number and order
            // of signatures must match.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the installed package cannot be looked up, the APK is treated as not matching.
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash cannot be left while requests or dialogs are pending;
        // other keys return false without calling super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return false;
    }

    /**
     * Guarantees at least 2000 ms between preTime and the start of clazz.
     */
    private void delayStart(final long curTime, final Class<?> clazz) {
        // For example preTime 10000 and curTime 10500 give a 500 ms gap, so a background thread
        // sleeps 1500 ms before starting clazz; a gap of 2000 or more starts it at once.
        if (curTime -preTime < 2000) {
            new Thread() {
                @Override
                public void run() {
                    // Sleeping happens off the main thread so the UI is not blocked during the
                    // wait.
                    SystemClock.sleep(2000 - (curTime -preTime));
                    IntentUtil.startActivityAndFinish(DownloadActivity.this,clazz);
                }
            }.start();
        }else{
            IntentUtil.startActivityAndFinish(this,clazz);
        }

    }
}
