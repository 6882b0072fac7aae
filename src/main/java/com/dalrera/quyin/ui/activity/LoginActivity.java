/*
 * Runs third-party sign-in through WeChat or QQ and then the app's own login request. A button
 * click checks that the platform app is installed, shows the shared progress dialog and starts
 * authorization with the single MUmengListener. On completion, the listener turns the platform's
 * map into a response object and stores it in a field. It then calls login, which sends the
 * account type and platform uid to the server. On success, login stores the token, expiry and uid,
 * caches the profile through updateUserInfo, opens MainActivity and finishes this screen.
 */
package com.dalrera.quyin.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.squareup.okhttp.Request;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityLoginBinding;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.QuyinApplication;
import com.dalrera.quyin.model.manager.TencentReportManager;
import com.dalrera.quyin.model.manager.UmengManager;
import com.dalrera.quyin.model.manager.UserInfoManager;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.JsonUtil;
import com.dalrera.quyin.model.utils.PageExceptionUtil;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.network.bean.User;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.entity.NetConst;
import com.dalrera.quyin.network.response.HeadUploadResult;
import com.dalrera.quyin.network.response.LoginResult;
import com.dalrera.quyin.network.response.MsgResponse;
import com.dalrera.quyin.network.response.QQResponse;
import com.dalrera.quyin.network.response.WechatResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    private final String TAG = LoginActivity.class.getSimpleName();
    private ActivityLoginBinding binding;
    private AlertDialog processDialog;
    // Set once a login click starts waiting, so the dialog comes back on resume only for a login.
    private boolean isLogining;
    private DialogInterface.OnKeyListener processListener;

    //监听QQ、微信的登录信息
    private MUmengListener loginListener;

    private WechatResponse wechatResponse;
    private QQResponse qqResponse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView on the next lines, because a window feature cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        setupView();
        requestPermission();
    }

    /**
     * 创建一个用于等待登录的Dialog
     */
    private void setupView() {
        // Returning true swallows Home and Search while the dialog is up. Every other key returns
        // false and gets the dialog's default handling.
        processListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_HOME ||
                        keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        };
        // A single dialog is built here and reused for every attempt. The click handlers swap in
        // the loading layout after each show.
        processDialog = new AlertDialog.Builder(this, R.style.processDialog).create();
        processDialog.setOnKeyListener(processListener);
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause always hides the dialog, for example while the WeChat or QQ app is in front.
        // Here it is shown again only while an attempt is still pending.
        if (processDialog != null && isLogining) {
            processDialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (processDialog != null) {
            processDialog.dismiss();
        }
    }

    /**
     * 第三方登录的按钮事件
     */
    private void initListener() {
        loginListener = new MUmengListener();
        binding.txtAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> maps = new HashMap<String, String>();
                maps.put("webview_url", "http://agreement.example/folder_agreement/");
                maps.put("webview_name", "用户协议");
                IntentUtil.startActivityWithData(LoginActivity.this, WebviewActivity.class, maps);
            }
        });

        binding.btnLoginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the app is missing, no authorization starts, isLogining stays unchanged and
                // only the toast appears.
                if (UmengManager.getInstance().isWeixinInstall(LoginActivity.this, loginListener)) {
                    isLogining = true;
                    processDialog.show();
                    // Set after show, so the loading layout replaces the dialog's own content each
                    // time it opens.
                    processDialog.setContentView(R.layout.dialog_progress_loading);
                    UmengManager.getInstance().weixinLogin(LoginActivity.this, loginListener);
                } else {
                    ToastUtil.showLong("你还没有安装微信，请安装微信后登陆");
                }
            }
        });
        binding.btnLoginQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UmengManager.getInstance().isQQInstall(LoginActivity.this, loginListener)) {
                    Log.i(TAG, "-------btnLoginWechat---------装了");
                    isLogining = true;
                    processDialog.show();
                    processDialog.setContentView(R.layout.dialog_progress_loading);
                    UmengManager.getInstance().qqLogin(LoginActivity.this, loginListener);
                } else {
                    ToastUtil.showLong("你还没有安装QQ，请安装QQ后登陆");
                }
            }
        });
    }

    /**
     * 自闭环的方式参与Umeng授权操作的回调监听
     */
    private class MUmengListener implements UMAuthListener {
        /**
         * Reused by both branches of onComplete and overwritten on every callback.
         */
        JSONObject json;

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i(TAG, "SHARE_MEDIA是：" + share_media.toString());
        }

        /**
         * 监听获得第三方授权信息成功（用户未取消）
         *
         * @param share_media 分享平台媒体，例如weixin朋友圈、qq、qzone等
         * @param i           执行类型
         * @param map         不同平台获得信息不同
         */
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Only WEIXIN and QQ lead to a server login. For any other platform the callback
            // returns with the dialog and isLogining left as they are.
            Log.i(TAG, "SHARE_MEDIA是：" + share_media.toString());
            Log.i(TAG, "SHARE_MEDIA是：" + map.toString());
            //微信授权登录后返回得信息
            if (share_media == SHARE_MEDIA.WEIXIN) {
                Log.i(TAG, "微信授权登录成功");
                // The platform map goes through JSON text into WechatResponse, so the map's keys
                // must match that class's JSON field names. The stored object is read later by
                // updateUserInfo.
                json = new JSONObject(map);
                wechatResponse = JsonUtil.fromJson(json.toString(), WechatResponse.class);
                Log.i(TAG, "  wechat:  " + wechatResponse.toString());

                // The platform's uid is sent as the openId.
                login(NetConst.TYPE_ACCOUNT_WECHAT,wechatResponse.getUid());
            } else if (share_media == SHARE_MEDIA.QQ) {
                //QQ授权登录后返回得信息
                Log.i(TAG, "qq授权登录成功");
                json = new JSONObject(map);
                qqResponse = JsonUtil.fromJson(json.toString(), QQResponse.class);
                Log.i(TAG, "  mQQResponse:  " + qqResponse.toString());

                login(NetConst.TYPE_ACCOUNT_QQ,qqResponse.getUid());
            }
        }

        /**
         * No login waits any more, so the progress dialog goes and stays away on resume.
         */
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i(TAG, "登录失败啦"+i+throwable.getMessage());
            isLogining = false;
            processDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i(TAG, "登录取消了");
            isLogining = false;
            processDialog.dismiss();
        }
    }


    /**
     * @param account_Type 登录类型   1代表微信登陆，2代表QQ登陆
     * @param openId       账号 (微信或qq)
     */
    private void login(final int account_Type, String openId) {
        // The account type goes out as its decimal string via String.valueOf. account_Type is
        // final so the callback can pass it on to updateUserInfo.
        ClientHttpManager.getInstance().loginNew(String.valueOf(account_Type), openId, new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the dialog closes and the user stays on this screen to try again.
                isLogining = false;
                processDialog.dismiss();
                PageExceptionUtil.doHttpException(LoginActivity.this, e);
                Log.i(TAG, "接口请求失败：--" + e.toString());
                TencentReportManager.getInstance(QuyinApplication.getInstance()).reportError(e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "-login-response---" + response);
                // The login event is reported for every response that arrives, before the result
                // is checked.
                TencentReportManager.getInstance(QuyinApplication.getInstance()).reportEventLogin();
                MsgResponse<LoginResult> mResponser = new MsgResponse<LoginResult>();
                // A null result means the server returned no login data. The screen then stays
                // open and the dialog closes.
                LoginResult loginResult = mResponser.fromJson(response, LoginResult.class).getResult();
                if (loginResult != null) {
                    Log.i(TAG, "-login-LoginResult---" + loginResult.toString());
                    // MainActivity reads this stored expiry at startup to decide whether to send
                    // the user back here.
                    MyPreferenceManager.getInstance().setToken(loginResult.getToken());
                    MyPreferenceManager.getInstance().setTokenLimit(loginResult.getDate());

                    UserInfoManager.getInstance().cacheUserInfo(loginResult);
                    // Uses the platform response saved by MUmengListener.onComplete, so it must
                    // run after that callback has set the field.
                    updateUserInfo(loginResult.getUid(), account_Type);

                    MyPreferenceManager.getInstance().setUID(loginResult.getUid());
                    // isLogining is not reset on this path, since the activity finishes right
                    // after.
                    processDialog.dismiss();
                    IntentUtil.startActivity(LoginActivity.this, MainActivity.class);
                    finish();
                } else {
                    isLogining = false;
                    processDialog.dismiss();
                    ToastUtil.showLong("服务器异常，登录失败！");
                }
            }
        });
    }

    /**
     * 将第三方信息组装成本地缓存信息
     *
     * @param uid 用户id信息
     */
    private void updateUserInfo(String uid, int loginStatus) {
        // The User always gets the uid. If the response field for the given type is null, or the
        // type matches neither branch, nickname, sex and image URL stay unset.
        User user = new User();
        user.setUid(uid);

        //从微信信息转换
        if (loginStatus == NetConst.TYPE_ACCOUNT_WECHAT && wechatResponse != null) {
            // Province and city are joined with two spaces; for example "A" and "B" give "A  B".
            // The QQ branch sets no city.
            user.setCity(wechatResponse.getProvince() + "  " + wechatResponse.getCity());
            user.setNickname(wechatResponse.getName());
            // Calling equals on the literal keeps a null gender from throwing. "男" maps to "0",
            // "女" to "1", and any other value leaves sex unset.
            if ("男".equals(wechatResponse.getGender())) {
                user.setSex("0");
            } else if ("女".equals(wechatResponse.getGender())){
                user.setSex("1");
            }
            Log.i(TAG, "--updateUserInfo-wechatResponse--" + wechatResponse.getIconurl());
            user.setImageUrl(wechatResponse.getIconurl());
        //从QQ信息转换
        } else if (loginStatus == NetConst.TYPE_ACCOUNT_QQ && qqResponse != null) {
            user.setNickname(qqResponse.getName());
            if ("男".equals(qqResponse.getGender())) {
                user.setSex("0");
            } else if ("女".equals(qqResponse.getGender())){
                user.setSex("1");
            }
            user.setImageUrl(qqResponse.getIconurl());
            Log.i(TAG, "-updateUserInfo--qqResponse--" + qqResponse.getIconurl());
        }

        // Only when no clipped head image is stored locally for this uid is the platform avatar
        // downloaded. The download's response string is then passed on to uploadUserImage. Errors
        // from both calls are ignored, and the upload result is only logged.
        Bitmap bitmap = FileUtil.getUserClipedHeadBitmap(uid);
        if (bitmap == null) {
            ClientHttpManager.getInstance().downloadHeadImage(user.getImageUrl(), new HttpResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    Log.i(TAG, "---updateUserInfo--downloadImage--" + response);
                    ClientHttpManager.getInstance().uploadUserImage(response, new HttpResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            Log.i(TAG, "---updateUserInfo--uploadUserImage--" + response);
                            MsgResponse<HeadUploadResult> msgResponse = new MsgResponse<HeadUploadResult>();
                            msgResponse = msgResponse.fromJson(response, HeadUploadResult.class);
                            if (msgResponse != null && msgResponse.getResult() != null && msgResponse.getResult().getImageUrl() != null) {
                                Log.i(TAG, "---updateUserInfo--responseImageUrl-----" + msgResponse.getResult().getImageUrl());
                            }
                        }
                    });
                }
            });
        }
        // Runs right away and does not wait for the download and upload above. The user saved here
        // therefore carries the platform's image URL.
        UserInfoManager.getInstance().markThirdAccountInfo(user);
    }

    /**
     * Request code 2 must match the case in onRequestPermissionsResult.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                // Runs once the request with code 2 is answered, whatever grantResults holds.
                FileUtil.makeDirectories();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share API. This is how authorization results delivered through
        // an activity result reach loginListener.
        UmengManager.getInstance().getUMShareAPI(this).onActivityResult(requestCode, resultCode, data);
    }

}
