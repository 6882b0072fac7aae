// Stand-in for Umeng's share and sign-in SDK: sign-in completes at once with an account made from the
// platform and the device; no client app is opened.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Whether the platform's client app (WeChat or QQ) is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "com.tencent.mm"
                : platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq" : null;
        try {
            return pkg != null && activity.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(activity, platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(activity, platform, 2, listener);
    }

    /** No client activity was started, so there is no result to finish. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void signIn(Activity activity, final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        listener.onStart(platform);
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)
                + Build.MANUFACTURER + Build.MODEL;
        // The uid stays the same for one platform on one device; Umeng's is the account's id on
        // that platform.
        String uid = UUID.nameUUIDFromBytes((platform.name() + device).getBytes()).toString().replace("-", "");
        final Map<String, String> data = new HashMap<String, String>();
        data.put("uid", uid);
        data.put("name", (platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户") + uid.substring(0, 4));
        // Gender, avatar and location are left empty, while Umeng fills them from the platform's
        // profile.
        data.put("gender", "");
        data.put("iconurl", "");
        data.put("province", "");
        data.put("city", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}
