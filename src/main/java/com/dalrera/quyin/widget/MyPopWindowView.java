/*
 * Builds the content of a popup menu with three entries: toggling the desktop floating window,
 * opening the feedback screen, and opening a share board. Clicks go to onClick, which starts
 * FloatWindowService with an open or close action, launches the question activity, or opens the
 * share board prepared in initUmengShare. A share picked on the board uses CustomShareListener as
 * its callback, which shows a toast for the outcome and reports successful shares. The enclosing
 * PopupWindow is passed in through setFatherPopWindow so the share and feedback entries can close
 * it.
 */
package com.dalrera.quyin.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.activity.QuestionActivity;
import com.dalrera.quyin.entity.TencentReportManager;
import com.dalrera.quyin.service.FloatWindowService;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.ToastUtil;

public class MyPopWindowView extends LinearLayout implements View.OnClickListener {

    private final static String TAG = "MyPopWindowView";

    private Activity mActivity;
    private View contentView;

    /**
     * May stay null, in which case dismissal is skipped.
     */
    private PopupWindow fatherPopWindow;

    private LinearLayout floatingView;
    private LinearLayout feedbackView;
    private LinearLayout shareView;
    /**
     * Label of the floating entry; its text follows the open or closed state read from the
     * service.
     */
    private TextView txtStartFloating;

    // 友盟分享相关
    private UMShareListener mShareListener;
    /**
     * Built once and reused every time the share board is opened.
     */
    private ShareAction mShareAction;

    public MyPopWindowView(Activity context) {
        super(context);
        mActivity = context;
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_mypopwindow, null);
        this.addView(contentView);
        setupView();
        initData();
    }

    private void setupView() {
        floatingView = (LinearLayout) contentView.findViewById(R.id.layout_popwindow_floating);
        feedbackView = (LinearLayout) contentView.findViewById(R.id.layout_popwindow_feedback);
        shareView = (LinearLayout) contentView.findViewById(R.id.layout_popwindow_share);
        txtStartFloating = (TextView) contentView.findViewById(R.id.txt_popwindow_menu);

        floatingView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    private void initData() {
        initUmengShare();
    }

    /**
     * 点击开启悬浮窗之前，记得要调用刷新方法，刷新TEXT的状态
     */
    public void refreshView() {
        // 通过悬浮窗服务的静态变量，来得知当前应该执行啥操作
        if (FloatWindowService.visibleFlag == 1) {
            // A visibleFlag of 1 means the window is shown, so the entry offers to close it. Any
            // other value offers to open it, which is the same test onClick uses.
            txtStartFloating.setText("关闭桌面悬浮窗");
        } else {
            txtStartFloating.setText("开启桌面悬浮窗");
        }
    }

    private class CustomShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The WEIXIN_FAVORITE target gets its own message and is never reported.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtil.showShort("收藏成功啦");
            } else {
                // A result from any listed platform produces neither a toast nor a report. Every
                // other platform shows success and sends the platform name to the report manager.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    ToastUtil.showShort("分享成功啦");
                    // 分享之后上报
                    TencentReportManager.getInstance(mActivity).reportEventUmengShare(platform.toString());
                    Log.i(TAG,"-----分享上报OK-------");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
            }
            // The failure toast is shown for every platform. The throwable's message is logged
            // only when one is given.
            ToastUtil.showShort("分享失败啦");
            if (t != null) {
                com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // The cancel toast is the same for every platform.
            ToastUtil.showShort("分享取消了");
        }
    }

    private void initUmengShare() {
        mShareListener = new CustomShareListener();
        // The board lists only these four targets. Tapping one builds the web page media and
        // starts a separate ShareAction aimed at the tapped platform, with mShareListener as its
        // callback.
        mShareAction = new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Title, description and thumbnail are set anew on each tap, so every
                        // share carries the same page card.
                        UMWeb web = new UMWeb("http://sj.qq.com/myapp/detail.htm?apkName=com.dalrera.quyin");
                        web.setTitle("趣音,让你的声音更有趣");
                        web.setDescription("直播活跃气氛，拍段子搞笑，变声，变音");
                        web.setThumb(new UMImage(mActivity, R.drawable.logo_umeng));
                        new ShareAction(mActivity).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });
    }

    public void setFatherPopWindow(PopupWindow pop) {
        fatherPopWindow = pop;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_popwindow_floating:// 开启/关闭悬浮窗
                Intent intent = new Intent(mActivity, FloatWindowService.class);
                // Closing only updates the label and leaves the activity open. Opening hands the
                // display to the service and finishes the activity.
                if (FloatWindowService.visibleFlag == 1) {
                    intent.putExtra("action", "close");
                    mActivity.startService(intent);
                    txtStartFloating.setText("开启桌面悬浮窗");
                } else {
                    // 放在service内部去做显示
                    intent.putExtra("action", "open");
                    Log.i(TAG, "------显示悬浮窗------");
                    mActivity.startService(intent);
                    mActivity.finish();
                }
                break;
            case R.id.layout_popwindow_share:
                // The board is opened first, and then the parent popup is dismissed if one was
                // set.
                mShareAction.open();
                // 关闭父pop
                if (fatherPopWindow != null) {
                    fatherPopWindow.dismiss();
                }
                break;
            case R.id.layout_popwindow_feedback:
                // Feedback opens the question screen and then closes the parent popup when one was
                // set.
                IntentUtil.startActivity(mActivity, QuestionActivity.class);
                if (fatherPopWindow != null) {
                    fatherPopWindow.dismiss();
                }
                break;
        }
    }
}
