/*
 * Checks the Me page of MainActivity for a user signed in before each test against a local test
 * server, along with the requests that page relies on. Server state is seeded by ClientHttpManager
 * calls wrapped in Screens.call, which hands back the answer as a string. Local state is seeded
 * through FileUtil caches and MyPreferenceManager. square builds one-colour bitmaps told apart by
 * width, avatar reads the bitmap in the user image, and serverProfile fetches the stored profile.
 */
package com.dalrera.quyin.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.bean.UserCenterItem;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.UserInfoManager;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.network.bean.User;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.ResponseParser;
import com.dalrera.quyin.network.request.FavoriteAddRequest;
import com.dalrera.quyin.network.request.UserRequest;
import com.dalrera.quyin.network.response.MsgResponse;
import com.dalrera.quyin.server.QuyinServer;
import com.dalrera.quyin.ui.activity.MainActivity;
import com.dalrera.quyin.ui.adapter.UserCenterAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Me page (MainActivity page 1) of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest {
    private QuyinServer server;
    /**
     * Returned by signIn; names the avatar file and keys profile requests.
     */
    private String uid;

    @Before
    public void signIn() throws Exception {
        server = Screens.server();
        uid = Screens.signIn("wechat-me");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Bitmap square(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Only the size matters to the assertions; the colour fills every pixel.
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static Bitmap avatar(MainActivity main) {
        return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.user_image)).getDrawable()).getBitmap();
    }

    private String serverProfile() throws InterruptedException {
        return Screens.call(cb -> ClientHttpManager.getInstance().getUserInfo(uid, cb));
    }

    @Test
    public void showsMyCachedProfileWhenOffline() throws Exception {
        // Edits the cached profile, writes it back as JSON and stores a 48-pixel avatar. With the
        // server stopped, the screen can get these values only from the cache.
        MsgResponse<User> cached = UserInfoManager.getInstance().getCachedUserJson();
        cached.getResult().setNickname("小明");
        cached.getResult().setSignature("爱听音效");
        FileUtil.cacheUserInfoJson(cached.toJson(User.class));
        FileUtil.setUserClipedHeadBitmap(square(48, Color.RED));
        server.stop();

        MainActivity main = Screens.start(MainActivity.class, null);
        Screens.settle(300);
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("小明") && texts.contains("爱听音效"));
        assertEquals(48, avatar(main).getWidth());
    }

    @Test
    public void refreshesMyProfileFromTheServerAndCachesIt() throws Exception {
        final User me = new User();
        me.setUid(uid);
        me.setNickname("小红");
        // Sets a new nickname on the server and uploads a 56-pixel avatar, then deletes the local
        // file so the screen must download it again.
        Screens.call(cb -> ClientHttpManager.getInstance().updateUserInfo(new UserRequest(me), cb));
        final File head = new File(FileUtil.getImageDir() + uid + "_header.jpg");
        FileUtil.setUserClipedHeadBitmap(square(56, Color.BLUE));
        Screens.call(cb -> ClientHttpManager.getInstance().uploadUserImage(head.getPath(), cb));
        assertTrue(head.delete());

        final MainActivity main = Screens.start(MainActivity.class, null);
        // Waits both for the file to be written back and for the 56-wide bitmap to show.
        Screens.until(() -> head.exists() && avatar(main).getWidth() == 56);
        assertTrue(Screens.texts(main).contains("小红"));
        // The refreshed profile is also written to the cache.
        assertEquals("小红", UserInfoManager.getInstance().getCachedUserJson().getResult().getNickname());
        assertEquals(56, avatar(main).getWidth());
    }

    /** The user leaves the app while the avatar still downloads: it is kept for the next visit. */
    @Test
    public void avatarArrivingAfterTheAppIsLeftIsKept() throws Exception {
        final User me = new User();
        me.setUid(uid);
        me.setNickname("小红");
        Screens.call(cb -> ClientHttpManager.getInstance().updateUserInfo(new UserRequest(me), cb));
        final File head = new File(FileUtil.getImageDir() + uid + "_header.jpg");
        FileUtil.setUserClipedHeadBitmap(square(56, Color.BLUE));
        Screens.call(cb -> ClientHttpManager.getInstance().uploadUserImage(head.getPath(), cb));
        assertTrue(head.delete());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView name = main.get().findViewById(R.id.user_name);
        // Idles the main looper every 5 ms for up to 10 s until the new name shows, so the
        // activity is destroyed only after the profile has arrived.
        for (long end = System.currentTimeMillis() + 10000; !"小红".contentEquals(name.getText()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        main.pause().stop().destroy();
        // The file still appears after the destroy, and it holds the 56-pixel image.
        Screens.until(head::exists);
        Screens.settle(100);
        assertEquals(56, FileUtil.getUserClipedHeadBitmap(uid).getWidth());
    }

    @Test
    public void preloadsMyFavouritesIntoTheCache() throws Exception {
        final FavoriteAddRequest album = new FavoriteAddRequest();
        // The album favourite uses type 1 with a list id; the track below uses type 0 with an id.
        album.setType("1");
        album.setListId("101");
        Screens.call(cb -> ClientHttpManager.getInstance().addFavorite(album, cb));
        final FavoriteAddRequest music = new FavoriteAddRequest();
        music.setType("0");
        music.setId("1002");
        Screens.call(cb -> ClientHttpManager.getInstance().addMyLoveMusic(music, cb));

        Screens.start(MainActivity.class, null);
        // Waits only for the music favourites file; the album favourites file is read right after
        // it.
        Screens.until(() -> FileUtil.getFavoriteMusicsJson() != null);
        assertEquals(101, ResponseParser.parseFavoriteResonpse(FileUtil.getFavoriteJson()).getKeep().get(0).getId());
        assertEquals("笑声", ResponseParser.parseMusicsFavorite(FileUtil.getFavoriteMusicsJson()).getAuxiliaries().get(0).getName());
    }

    @Test
    public void changedAvatarIsPickedThenUploaded() throws Exception {
        MainActivity main = Screens.start(MainActivity.class, null);
        main.findViewById(R.id.user_image).performClick();
        // The tap opens a picker for a result, with request code 4099.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.dalrera.quyin.ui.activity.PhotoSelectActivity", pick.intent.getComponent().getClassName());
        assertEquals(4099, pick.requestCode);

        FileUtil.setUserClipedHeadBitmap(square(40, Color.GREEN));
        // Stores a 40-pixel clipped head, then returns result code 8194 with the clipped status
        // extra. That result sets off the upload.
        shadowOf(main).receiveResult(pick.intent, 8194, new Intent().putExtra("head_image_clipped_status", 12289));
        String profile = "";
        // Polls the server up to 50 times until the profile holds an imageUrl, then checks that it
        // points under files/avatar/ for this user.
        for (int i = 0; i < 50 && !profile.contains("imageUrl"); i++) {
            profile = serverProfile();
        }
        assertTrue(profile, profile.contains("files/avatar/" + uid));
    }

    @Test
    public void profileTextsOpenTheProfileEditor() throws Exception {
        MainActivity main = Screens.start(MainActivity.class, null);
        main.findViewById(R.id.user_detail).performClick();
        assertEquals("com.dalrera.quyin.ui.activity.UserInfoActivity", Screens.nextIntent().getComponent().getClassName());
        main.findViewById(R.id.user_slogan).performClick();
        assertEquals("com.dalrera.quyin.ui.activity.UserInfoActivity", Screens.nextIntent().getComponent().getClassName());
    }

    @Test
    public void plusOpensTheMenu() throws Exception {
        MainActivity main = Screens.start(MainActivity.class, null);
        main.findViewById(R.id.btn_add_popwindow).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        Screens.click(menu.getContentView(), "意见反馈");
        Intent feedback = Screens.nextIntent();
        assertEquals("com.dalrera.quyin.ui.activity.EditTextActivity", feedback.getComponent().getClassName());
        // The feedback editor is opened with edit_info_type 4103.
        assertEquals(4103, feedback.getIntExtra("edit_info_type", 0));
    }

    @Test
    public void rowsOpenFavouritesRecordingsAndSettings() throws Exception {
        MainActivity main = Screens.start(MainActivity.class, null);
        Screens.click(main.getWindow().getDecorView(), "我的收藏");
        assertEquals("com.dalrera.quyin.ui.activity.FavoriteActivity", Screens.nextIntent().getComponent().getClassName());
        Screens.click(main.getWindow().getDecorView(), "我的录音");
        Intent recordings = Screens.nextIntent();
        assertEquals("com.dalrera.quyin.ui.activity.RecordVoiceListActivity", recordings.getComponent().getClassName());
        // The recordings list is opened with from set to 1.
        assertEquals(1, recordings.getIntExtra("from", 0));
        Screens.click(main.getWindow().getDecorView(), "设置");
        assertEquals("com.dalrera.quyin.ui.activity.SettingActivity", Screens.nextIntent().getComponent().getClassName());
    }

    /** Rows handed over again in the same list, one more added, all show and the list keeps them. */
    @Test
    public void rowsHandedOverAgainStay() {
        UserCenterAdapter adapter = new UserCenterAdapter(Robolectric.buildActivity(Activity.class).setup().get());
        // Hands the same list over twice and grows it in between. The asserts show setDatas
        // neither empties nor doubles the caller's list.
        ArrayList<UserCenterItem> rows = new ArrayList<>(Arrays.asList(new UserCenterItem(), new UserCenterItem()));
        adapter.setDatas(rows);
        rows.add(new UserCenterItem());
        adapter.setDatas(rows);
        assertEquals(3, rows.size());
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void shareRowSharesTheAppToWechat() throws Exception {
        // Registers the package so that the share dialog's first item can complete and show the
        // success toast.
        Screens.install("com.tencent.mm");
        MainActivity main = Screens.start(MainActivity.class, null);
        Screens.click(main.getWindow().getDecorView(), "分享APP");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Screens.settle(100);
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void floatingSwitchFollowsTheOverlayPermission() throws Exception {
        MainActivity main = Screens.start(MainActivity.class, null);
        Screens.texts(main);
        // The third row holds the floating-window switch; texts is called first so the rows exist.
        CompoundButton floating = ((RecyclerView) main.findViewById(R.id.recyle_view)).getChildAt(2).findViewById(R.id.btn_switch);
        floating.performClick();
        assertTrue(MyPreferenceManager.getInstance().getFloatingSwitchStatus());
        assertEquals("已开启桌面悬浮窗", ShadowToast.getTextOfLatestToast());
        // A short settle between the two toggles, each of which flips the stored status and shows
        // a toast.
        Screens.settle(50);
        floating.performClick();
        assertFalse(MyPreferenceManager.getInstance().getFloatingSwitchStatus());
        assertEquals("已关闭桌面悬浮窗", ShadowToast.getTextOfLatestToast());

        // Without the overlay permission the switch stays off and the settings page asks for it, once.
        Class<?> service = Class.forName("com.android.internal.app.IAppOpsService");
        // Swaps the app-ops manager's inner service for a proxy that answers MODE_ERRORED to every
        // call, so the overlay permission check fails.
        ReflectionHelpers.setField(RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE), "mService",
                Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> AppOpsManager.MODE_ERRORED));
        // Clears earlier launches so that the settings launch can be counted alone.
        shadowOf(main).clearNextStartedActivities();
        floating.performClick();
        assertFalse(floating.isChecked());
        assertFalse(MyPreferenceManager.getInstance().getFloatingSwitchStatus());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        // Exactly one settings launch: the next lookup is null.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("请到手机设置打开趣音悬浮窗权限！", ShadowToast.getTextOfLatestToast());
    }
}
