/*
 * Asks the server whether a newer app version exists and, on the UI thread, shows a forced or
 * optional update dialog for the calling activity. Each check first builds a fresh dialog and its
 * listener in initData, then sends the request. The parsed response is kept in a field. Status 1
 * reports the update event, calls the caller's isUpdating, and lets the isForced value pick the
 * dialog. Any other status calls noNeed. A failed request is only logged and reported as an error
 * string, and the caller's listener is not notified.
 */
package com.dalrera.quyin.model.manager;

import android.app.Activity;
import android.util.Log;

import com.squareup.okhttp.Request;
import com.dalrera.quyin.model.impl.VersionUpdateListener;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.response.MsgResponse;
import com.dalrera.quyin.network.response.VersionResult;
import com.dalrera.quyin.ui.listener.OnVersionUpdateListener;
import com.dalrera.quyin.ui.view.widget.MyVersionUpdateDialog;

public class VersionUpdateManager {
    private static final String TAG = "VersionUpdateManager";
    private static VersionUpdateManager instance;
    /**
     * Holds the latest parsed response. The posted Runnable reads this field, not a local copy.
     */
    private MsgResponse<VersionResult> mVersionUpdateResponser;
    private MyVersionUpdateDialog versionUpdateDialog;

    public static VersionUpdateManager getInstance() {
        if (instance == null)
            instance = new VersionUpdateManager();
        return instance;
    }

    /**
     * The dialog is bound to the activity passed in. Choosing next time does nothing, while the
     * download-failure and storage callbacks show short toasts.
     */
    private void initData(Activity activity) {
        versionUpdateDialog = new MyVersionUpdateDialog(activity);
        versionUpdateDialog
                .setOnVersionUpdateListener(new OnVersionUpdateListener() {
                    @Override
                    public void onNextTime() {
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.showShort("下载更新apk失败");
                    }

                    @Override
                    public void onStorageUnwriteable() {
                        ToastUtil.showShort("内存不可用，不能下载更新apk");
                    }
                });
    }

    public void checkVersionUpdate(final Activity activity,
                                   final VersionUpdateListener listener) {
        // Runs before the request so the dialog exists by the time any response is handled.
        initData(activity);
        ClientHttpManager.getInstance().checkVersionUpdate(
                new HttpResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i(TAG, "接口请求失败：--" + e.toString());
                        TencentReportManager.getInstance(activity).reportError(
                                e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "----versionUpdate-response---" + response);
                        mVersionUpdateResponser = new MsgResponse<VersionResult>();
                        // fromJson's result replaces the placeholder. A null parse ends handling
                        // here, so neither the dialog nor the listener is touched.
                        mVersionUpdateResponser = mVersionUpdateResponser
                                .fromJson(response, VersionResult.class);
                        if (mVersionUpdateResponser == null)
                            return;
                        // runOnUiThread runs the dialog and listener work on the activity's main
                        // thread, whatever thread delivers the response.
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (mVersionUpdateResponser.getStatus() == 1) {
                                    /* 软件,版本更新事件 */
                                    TencentReportManager
                                            .getInstance(activity)
                                            .reportEventVersionUpdate(
                                                    mVersionUpdateResponser
                                                            .getResult());

                                    if (listener != null)
                                        listener.isUpdating();

                                    // Only the exact string "2" counts as optional. Any other
                                    // value, for example "1", shows the forced dialog. A null
                                    // result or flag throws here.
                                    if (mVersionUpdateResponser.getResult()
                                            .getIsForced().equals("2")) {
                                        Log.i(TAG, "-----非强制------");

                                        versionUpdateDialog
                                                .showUnForceDialog(mVersionUpdateResponser
                                                        .getResult());
                                    } else {
                                        Log.i(TAG, "-----强制------");
                                        versionUpdateDialog
                                                .showForceDialog(mVersionUpdateResponser
                                                        .getResult());
                                    }

                                } else {
                                    // The listener is optional. With none, a response that needs
                                    // no update has no effect.
                                    if (listener != null)
                                        listener.noNeed();
                                }
                            }
                        });
                    }
                });
    }

}
