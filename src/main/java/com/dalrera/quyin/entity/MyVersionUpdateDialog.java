/*
 * Builds the upgrade prompt: the forced form offers only the upgrade button, the optional one also
 * offers "next time". Pressing upgrade shows a progress dialog, checks storage, downloads the APK
 * with xUtils HttpUtils to FileUtil's local path, then opens the package installer and ends the
 * process. Results go to the OnVersionUpdateListener, which must be set before the dialog is
 * shown, since the button and download callbacks call it directly.
 */
package com.dalrera.quyin.entity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dalrera.quyin.network.response.VersionResult;
import com.dalrera.quyin.listener.OnVersionUpdateListener;
import com.dalrera.quyin.model.utils.FileUtil;

import java.io.File;

public class MyVersionUpdateDialog extends AlertDialog.Builder {
	
	private final String TAG = "MyVersionUpdateDialog";

	private ProgressDialog downloadProgress;
	private Context mContext;

	private OnVersionUpdateListener listener;

	public void setOnVersionUpdateListener(OnVersionUpdateListener listener) {
		this.listener = listener;
	}

	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;

	public MyVersionUpdateDialog(Context context) {
		super(context);
		this.mContext = context;
		// The progress dialog is built once per builder and reused by every download.
		initData();
	}

	public void showForceDialog(VersionResult versionUpdate) {
		// With no negative button and cancelling switched off in initData, upgrading is the only
		// way out of this dialog.
		setPositiveButton("立刻升级", getPositiveListener(versionUpdate.getUrl()));
		setMessage(versionUpdate.getMemo());
		show();
	}

	public void showUnForceDialog(VersionResult versionUpdate) {
		setPositiveButton("立刻升级", getPositiveListener(versionUpdate.getUrl()));
		setNegativeButton("下次再说", getNegativeListener());
		setMessage(versionUpdate.getMemo());
		show();
	}

	private void initData() {
		downloadProgress = new ProgressDialog(mContext);
		downloadProgress.setTitle("拼命下载中...");
		downloadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadProgress.setCancelable(false);

		// Back presses and taps outside cannot dismiss the prompt.
		setCancelable(false);
		setTitle("升级提醒:");
	}

	private DialogInterface.OnClickListener getPositiveListener(final String apkUrl) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				downloadProgress.show();
				// 下载apk新包
				if (FileUtil.isStorageWriteable()) {
					downloadAPk(apkUrl);
				} else {
					listener.onStorageUnwriteable();
					downloadProgress.dismiss();
				}
			}
		};
	}

	private DialogInterface.OnClickListener getNegativeListener() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onNextTime();
			}
		};
	}

	private void downloadAPk(String url) {
		HttpUtils http = new HttpUtils();
		// get方式下载
		http.download(url, FileUtil.getLocalAPkUrl(), new RequestCallBack<File>() {
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				downloadProgress.setCanceledOnTouchOutside(false);
				// The cast applies before the divisions, turning bytes into whole megabytes by
				// integer division, e.g. 5,242,880 bytes gives 5 and anything under 1,048,576
				// gives 0.
				downloadProgress.setMax((int) total / 1024 / 1024);
				downloadProgress.setProgress((int) current / 1024 / 1024);
				downloadProgress.setProgressNumberFormat("%1d Mb/%2d Mb");
				super.onLoading(total, current, isUploading);
			}

			@Override
			public void onFailure(HttpException exception, String message) {
				// 下载失败
				listener.onFailure();
				downloadProgress.dismiss();
			}

			@SuppressWarnings("deprecation")
			@Override
			public void onSuccess(ResponseInfo<File> fileinfo) {
				downloadProgress.dismiss();
				// 打开安装界面后结束当前进程
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				// The downloaded file is handed to the package installer by its file URI and APK
				// MIME type.
				intent.setDataAndType(Uri.fromFile(fileinfo.result), "application/vnd.android.package-archive");
				mContext.startActivity(intent);
				// The process is killed right after the installer is started, so nothing after
				// this line runs.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}
}
