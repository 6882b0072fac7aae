/*
 * Keeps the signed-in user's profile in a JSON envelope cached through FileUtil and pushes changes
 * to the server. getCachedUserJson reads the cache and returns a non-null envelope holding a
 * non-null User. The other methods rely on that before they replace or merge the User and write
 * the envelope back. Server calls go through ClientHttpManager, and every callback here leaves
 * onError empty.
 */
package com.dalrera.quyin.model.manager;

import android.util.Log;

import com.squareup.okhttp.Request;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.network.bean.User;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.request.UserRequest;
import com.dalrera.quyin.network.response.ImageUploadResult;
import com.dalrera.quyin.network.response.LoginResult;
import com.dalrera.quyin.network.response.MsgResponse;

public class UserInfoManager {
    private static final String TAG = "UserInfoManager";
    private static UserInfoManager instance;

    public static UserInfoManager getInstance() {
        if (instance == null)
            instance = new UserInfoManager();
        return instance;
    }

    /***
     * 标记第三方用户的情况
     */
    public boolean markThirdAccountInfo(final User user) {
        // Returns true whenever an envelope comes back. Both the user and its uid must be
        // non-null, because the logging and the comparison call them.
        MsgResponse<User> userMsg = getCachedUserJson();
        if (userMsg != null) {
            Log.i(TAG, "----localUser-------"+ MyPreferenceManager.getInstance().getUID());
            Log.i(TAG, "----user-------"+ user.getUid());
            Log.i(TAG, "--markThirdAccountInfo--user-------"+ user.toString());
            Log.i(TAG, "----判断-------"+(!user.getUid().equals(MyPreferenceManager.getInstance().getUID())));
            Log.i(TAG, "----判断---user----"+ user.getUid());
            Log.i(TAG, "----判断--MyPreferenceManager-----"+ MyPreferenceManager.getInstance().getUID());
            // Acts only when the uid differs from the stored one: the merged user is cached and
            // posted to the server.
            if (!user.getUid().equals(MyPreferenceManager.getInstance().getUID())) {

                // The cached User's refresh with the new user produces the value stored back.
                // Other envelope fields read from the cache are kept.
                userMsg.setResult(userMsg.getResult().refresh(user));
                FileUtil.cacheUserInfoJson(userMsg.toJson(User.class));
                Log.i(TAG, "--new UserRequest(user)-------"+ new UserRequest(user).toString());
                ClientHttpManager.getInstance().updateUserInfo(
                        new UserRequest(user), new HttpResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {
                            }
                            @Override
                            public void onResponse(String response) {
                                Log.i(TAG, "---reportThirdAccountInfo---" + response);

                            }
                        });

            }
            return true;
        }
        return false;
    }

    public void cacheUserInfo(LoginResult result) {
        /* 缓存用户信息 */
        User user = new User();
        // Builds a new User from seven login fields. It replaces the cached User outright rather
        // than merging, while the rest of the envelope comes from the cache.
        user.setUid(result.getUid());
        user.setNickname(result.getNickname());
        user.setMobile(result.getMobile());
        user.setSex(result.getSex());
        user.setBirthday(result.getBirthday());
        user.setCity(result.getCity());
        user.setSignature(result.getSignature());
        Log.i(TAG, "--cacheUserInfo-user---" + user.toString());
        MsgResponse<User> userMsg = getCachedUserJson();
        userMsg.setResult(user);
        Log.i(TAG, "---saveUserInfo---" + userMsg.toJson(User.class));
        FileUtil.cacheUserInfoJson(userMsg.toJson(User.class));

    }

    /* 刷新用户信息 */
    public void refreshLocalUser(User user) {
        MsgResponse<User> userMsg = getCachedUserJson();
        // Unlike cacheUserInfo, this merges through refresh. It then uploads the merged user, not
        // only the argument, after the local cache has been written.
        User newUser = userMsg.getResult().refresh(user);
        // 本地缓存上传
        userMsg.setResult(newUser);
        Log.i(TAG, "---saveUserInfo---" + userMsg.toJson(User.class));
        FileUtil.cacheUserInfoJson(userMsg.toJson(User.class));
        Log.i(TAG, "----登录不失败-------" + userMsg.toString());

        // 服务端上传
        ClientHttpManager.getInstance().updateUserInfo(
                new UserRequest(newUser), new HttpResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "---refreshLocalUser---" + response);

                    }
                });
    }

    /* 获取当前保存的用户json */
    public MsgResponse<User> getCachedUserJson() {
        String userJson = FileUtil.getLocalUserJson();
        Log.i(TAG, "---getCachedUserJson--- : " + userJson + ";");

        MsgResponse<User> userMsg = new MsgResponse<User>();
        // A null, empty or whitespace-only file counts as no cache, leaving the fresh empty
        // envelope.
        if (userJson != null && !"".equals(userJson.trim())) {
            // fromJson's return value replaces the empty envelope. A null result is replaced
            // below, and a missing User gets a blank one, so callers never get null.
            userMsg = userMsg.fromJson(userJson, User.class);
            Log.i(TAG, "---userMsg--in-" + userMsg);
        }
        Log.i(TAG, "---userMsg---" + userMsg);
        Log.i(TAG, "---userMsg.getResult()---" + (userMsg != null ? userMsg.getResult() : null));
        if (userMsg == null)
            userMsg = new MsgResponse<User>();
        if (userMsg.getResult() == null)
            userMsg.setResult(new User());

        return userMsg;
    }

    /* 上传头像 */
    public void uploadHeadImage() {
        // The file path is the image directory string followed directly by the stored uid and
        // "_header.jpg". For uid 42 that is the directory followed by "42_header.jpg".
        ClientHttpManager.getInstance().uploadUserImage(FileUtil.getImageDir()+MyPreferenceManager.getInstance().getUID()+"_header.jpg", new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }
            @Override
            public void onResponse(String response) {
                MsgResponse<ImageUploadResult> mResponser = new MsgResponse<ImageUploadResult>();
                mResponser.fromJson(response,ImageUploadResult.class);

                Log.i(TAG, "-----response------" + response);
            }
        });
    }

}
