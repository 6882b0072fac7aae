/*
 * Builds the upgrade prompt and, once the user accepts, downloads the new APK, checks it and hands
 * it to the system installer. The forced variant offers only the upgrade button, while the
 * optional one adds a later button; both are non-cancelable, so a button is the only way out.
 * Accepting shows a horizontal progress dialog and downloads through xUtils HttpUtils to the path
 * from FileUtil. On success it verifies that the file carries this app's package name and signing
 * certificates, then launches the install and kills the current process. Each outcome that stops
 * the upgrade is reported to the OnVersionUpdateListener.
 */
package com.dalrera.quyin.ui.view.widget;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.network.response.VersionResult;
import com.dalrera.quyin.ui.listener.OnVersionUpdateListener;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class MyVersionUpdateDialog extends AlertDialog.Builder {

    /**
     * Receives the storage, later and failure callbacks; it is called with no null check, so it
     * must be set before a dialog is shown.
     */
    private OnVersionUpdateListener listener;
    private ProgressDialog downloadProgress;
    private Context mContext;
    private final String
    TAG=MyVersionUpdateDialog.class.getSimpleName();
    private android.content.DialogInterface.OnClickListener positiveListener;
    private android.content.DialogInterface.OnClickListener negativeListener;
    public MyVersionUpdateDialog(Context context){
        super(context);
        this.mContext=context;
        initData();
    }
    public void setOnVersionUpdateListener(OnVersionUpdateListener listener){
        this.listener=listener;
    }
    /**
     * Forced form: with no negative button and cancelable turned off, the user can only upgrade.
     */
    public void showForceDialog(VersionResult versionUpdate){
        setPositiveButton("立刻升级", getPositiveListener(versionUpdate.getUrl()));
        setMessage(versionUpdate.getMemo());
        show();
    }
    public void showUnForceDialog(VersionResult versionUpdate){
        setPositiveButton("立刻升级", getPositiveListener(versionUpdate.getUrl()));
        setNegativeButton("下次再说", getNegativeListener());
        setMessage(versionUpdate.getMemo());
        show();
    }
    private void initData(){
        downloadProgress=new ProgressDialog(mContext);
        downloadProgress.setTitle("拼命下载中...");
        downloadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadProgress.setCancelable(false);
        // Applies to the prompt itself, so the back key and outside taps cannot dismiss it.
        setCancelable(false);
        setTitle("升级提醒:");
    }

    private android.content.DialogInterface.OnClickListener getPositiveListener(final String updateUrl){
        return new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The progress dialog appears before the storage check and is closed again if
                // storage cannot be written.
                MyVersionUpdateDialog.this.downloadProgress.show();
                if(FileUtil.isStorageWriteable()){
                    downloadAPk(updateUrl);
                }else{
                    MyVersionUpdateDialog.this.listener.onStorageUnwriteable();
                    MyVersionUpdateDialog.this.downloadProgress.dismiss();
                }
            }
        };
    }
    private android.content.DialogInterface.OnClickListener getNegativeListener(){
        return new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyVersionUpdateDialog.this.listener.onNextTime();
            }
        };
    }
    private void downloadAPk(String url){
        HttpUtils http=new HttpUtils();
        http.download(url, FileUtil.getLocalAPkUrl(), new RequestCallBack<File>() {

            @Override
            public void onLoading(long total, long current,
                                  boolean isUploading) {
                MyVersionUpdateDialog.this.downloadProgress.setCanceledOnTouchOutside(false);
                // Each value is cast to int and then divided by 1024 twice, giving whole
                // megabytes: 5,242,880 bytes shows as 5, and anything under 1 MB shows as 0.
                MyVersionUpdateDialog.this.downloadProgress.setMax((int)total/1024/1024);
                MyVersionUpdateDialog.this.downloadProgress.setProgress((int)current/1024/1024);
                // The first placeholder takes the progress and the second takes the maximum, so
                // the text reads like 3 Mb/5 Mb.
                MyVersionUpdateDialog.this.downloadProgress.setProgressNumberFormat("%1d Mb/%2d Mb");
                super.onLoading(total, current, isUploading);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                MyVersionUpdateDialog.this.listener.onFailure();
                MyVersionUpdateDialog.this.downloadProgress.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<File> fileinfo) {
                // The progress dialog closes before verification so that it does not stay open
                // when the check fails.
                MyVersionUpdateDialog.this.downloadProgress.dismiss();
                // A missing file, or one that fails the package and signature comparison, is
                // reported as a failure and never passed to the installer.
                if(fileinfo.result==null||!isSignedLikeThisApp(fileinfo.result)){
                    MyVersionUpdateDialog.this.listener.onFailure();
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package-archive MIME type makes the system route this view intent to the
                // package installer.
                intent.setDataAndType(Uri.fromFile(fileinfo.result),
                        "application/vnd.android.package-archive");
                mContext.startActivity(intent);
                // Kills this app's own process once the installer activity has been requested, so
                // nothing after this line runs.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
    /**
     * Returns true only when the archive parses, both it and the installed app list at least one
     * signature, the package names match, and the two signature sets are equal.
     */
    private boolean isSignedLikeThisApp(File apk){
        try{
            PackageManager pm=mContext.getPackageManager();
            PackageInfo archive=pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed=pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if(archive==null||archive.signatures==null||archive.signatures.length==0
                    ||installed.signatures==null||installed.signatures.length==0){
                return false;
            }
            if(!mContext.getPackageName().equals(archive.packageName)){
                return false;
            }
            // Comparing as sets ignores order and duplicates, so the same certificates listed in a
            // different order still match.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        }catch(PackageManager.NameNotFoundException e){
            // If the installed package cannot be looked up by its own name, the result counts as a
            // mismatch.
            return false;
        }
    }
}
