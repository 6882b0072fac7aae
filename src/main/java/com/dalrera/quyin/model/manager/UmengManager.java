/*
 * Wraps UMShareAPI for sign-in and for a share board. initConfig registers the platform keys, and
 * weixinLogin and qqLogin ask for the user's platform info, which arrives through the given
 * UMAuthListener. initUmengShare builds a board for one activity, and getmShareAction reuses that
 * board only for the same activity. Each tap on the board starts a separate ShareAction whose
 * outcome goes to CustomShareListener, which shows a toast and, on success, reports the share.
 */
package com.dalrera.quyin.model.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Umeng sign-in (WeChat, QQ) and the app share board.
 */
public class UmengManager {
    private static final String TAG = "UmengManager";
    private static UmengManager instance;
    private ShareAction mShareAction;
    /**
     * The activity the current board was built with, compared by reference in getmShareAction.
     */
    private Activity shareActivity;

    public static UmengManager getInstance() {
        if (instance == null) {
            instance = new UmengManager();
        }
        return instance;
    }

    private UmengManager() {
    }

    /**
     * 友盟 第三方登录授权，分享的SDK初始化
     */
    public void initConfig(Context context) {
        // Gets the UMShareAPI for this context before the platform keys are set through
        // PlatformConfig.
        UMShareAPI.get(context);
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    public UMShareAPI getUMShareAPI(Activity activity) {
        return UMShareAPI.get(activity);
    }

    public boolean isWeixinInstall(Activity activity, UMAuthListener listener) {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    public boolean isQQInstall(Activity activity, UMAuthListener listener) {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ);
    }

    public void weixinLogin(Activity activity, UMAuthListener listener) {
        // The result comes back through listener, not as a return value.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener);
    }

    public void qqLogin(Activity activity, UMAuthListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, listener);
    }

    /**
     * Builds the share board for this activity: four targets, each tap shares the app's web link.
     */
    public void initUmengShare(final Activity activity) {
        shareActivity = activity;
        final UMShareListener shareListener = new CustomShareListener(activity);
        // The board lists four targets in this order: WEIXIN, WEIXIN_CIRCLE, QQ and QZONE.
        mShareAction = new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMWeb web = new UMWeb("http://sj.qq.com/myapp/detail.htm?apkName=com.dalrera.quyin");
                        web.setTitle("趣音,让你的声音更有趣");
                        web.setDescription("直播活跃气氛，拍段子搞笑，变声，变音");
                        web.setThumb(new UMImage(activity, R.drawable.logo_umeng));
                        // A new ShareAction for each tap carries the web page, title, description
                        // and logo thumbnail to the platform picked on the board, with this
                        // activity's listener.
                        new ShareAction(activity).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(shareListener)
                                .share();
                    }
                });
    }

    /**
     * The board made for this activity, made now if the last one belongs to another activity.
     */
    public ShareAction getmShareAction(Activity activity) {
        // Rebuilt when no board exists or it belongs to another activity: after activity A, a call
        // with B builds a new board, and a second call with B reuses it.
        if (mShareAction == null || shareActivity != activity) {
            initUmengShare(activity);
        }
        return mShareAction;
    }

    /**
     * Static, so it holds only the activity it was made for, not the manager.
     */
    private static class CustomShareListener implements UMShareListener {
        private Activity mActivity;

        CustomShareListener(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success shows a toast and reports the share with the platform's name, using the
            // activity this listener keeps.
            ToastUtil.showShort("分享成功啦");
            // 分享之后上报
            TencentReportManager.getInstance(mActivity).reportEventUmengShare(platform.toString());
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShort("分享失败啦");
            // The throwable may be null, so its message is logged only when present.
            if (t != null) {
                Log.d(TAG, "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShort("分享取消了");
        }
    }
}
