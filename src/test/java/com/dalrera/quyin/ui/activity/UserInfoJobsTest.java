/*
 * Tests the profile screen UserInfoActivity of a signed-in user. Before each test, the cached user
 * is given a known nickname, sex and signature, and written back with FileUtil.cacheUserInfoJson
 * before the screen opens, so those values are on screen. Text fields go to EditTextActivity for a
 * result: edit() runs that editor and passes its result back by hand. Gender, birthday and city
 * use popup windows that the tests reach through the application shadow. Saving and the avatar
 * upload are checked against the test QuyinServer, polling until the server's state changes.
 */
package com.dalrera.quyin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.manager.UserInfoManager;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.network.bean.User;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.response.MsgResponse;
import com.dalrera.quyin.server.QuyinServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** 个人资料: the profile editor of a signed-in user, its text editor and pickers. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoJobsTest {
    private QuyinServer server;
    /**
     * The id signIn returns. It names the avatar file and keys both the profile request and the
     * server's users map.
     */
    private String uid;
    private UserInfoActivity info;

    @Before
    public void openProfile() throws Exception {
        server = Screens.server();
        uid = Screens.signIn("wechat-info");
        MsgResponse<User> cached = UserInfoManager.getInstance().getCachedUserJson();
        cached.getResult().setNickname("小明");
        cached.getResult().setSex("0");
        cached.getResult().setSignature("爱听音效");
        FileUtil.cacheUserInfoJson(cached.toJson(User.class));
        // Starts only after the edited cache is written, so the screen reads 小明, sex "0" and 爱听音效.
        info = Screens.start(UserInfoActivity.class, null);
    }

    @After
    public void stop() {
        server.stop();
    }

    private void tap(String text) {
        Screens.click(info.getWindow().getDecorView(), text);
    }

    private static View popup() {
        // Pickers are popup windows, found as the application's latest popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens the editor the profile started, types the text, confirms and hands the result back. */
    private String edit(String text) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        // Each text row is expected to start the editor for a result with request code 4101.
        assertEquals(4101, started.requestCode);
        EditTextActivity editor = Screens.start(EditTextActivity.class, started.intent);
        // An edit_info_type of 4102 selects the long field, and any other value the short one.
        int field = started.intent.getIntExtra("edit_info_type", 0) == 4102 ? R.id.edit_text_long : R.id.edit_text_short;
        EditText input = editor.findViewById(field);
        String shown = input.getText().toString();
        input.setText(text);
        // Confirming must finish the editor. Robolectric does not return results on its own, so
        // the editor's code and intent are handed to the profile screen here.
        Screens.click(editor.getWindow().getDecorView(), "确定");
        assertTrue(editor.isFinishing());
        shadowOf(info).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Returns the text the editor showed before typing, so callers can check what the profile
        // passed in.
        return shown;
    }

    private static void dragToTheEnd(View wheel) {
        // The finger goes down at y 0, moves 5000 px upward at 100 ms, stays there until 1000 ms
        // and lifts. This scrolls the wheel toward its last entry.
        for (MotionEvent e : new MotionEvent[]{MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0),
                MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 10, -5000, 0),
                MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, -5000, 0),
                MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, -5000, 0)}) {
            wheel.dispatchTouchEvent(e);
        }
        // Advances the main looper one second, so the wheel's scrolling finishes before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void editsNicknamePhoneAndIntroductionInTheTextEditor() throws Exception {
        tap("小明");
        // "  小刚 " is expected to be shown as 小刚, trimmed.
        assertEquals("小明", edit("  小刚 "));
        tap("手机号");
        // The phone row starts empty. The 15 digits typed are expected to show as their first 11,
        // 13800138000.
        assertEquals("", edit("138001380001234"));
        tap("爱听音效");
        assertEquals("爱听音效", edit("只听猫叫"));
        List<String> texts = Screens.texts(info);
        assertTrue(texts.toString(), texts.contains("小刚") && texts.contains("13800138000") && texts.contains("只听猫叫"));
    }

    @Test
    public void picksAGender() throws Exception {
        tap("性别");
        popup().findViewById(R.id.option_female).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(Screens.texts(info).contains("女"));
    }

    @Test
    public void picksABirthdayAndACity() throws Exception {
        tap("生日");
        // The three wheels are found by their first NumberPicker's parent and are used in the
        // order year, month, day.
        ViewGroup wheels = (ViewGroup) first(popup(), NumberPicker.class).getParent();
        ((NumberPicker) wheels.getChildAt(0)).setValue(2000);
        ((NumberPicker) wheels.getChildAt(1)).setValue(2);
        ((NumberPicker) wheels.getChildAt(2)).setValue(29);
        Screens.click(popup(), "确定");
        assertTrue(Screens.texts(info).contains("2000-02-29"));

        // The city wheel keeps a valid place when a province with fewer cities is chosen.
        tap("所在地");
        // The city wheel is moved to its end before the province, so a province with fewer cities
        // must pull the city back into range.
        dragToTheEnd(popup().findViewById(R.id.wheel_picker_city));
        dragToTheEnd(popup().findViewById(R.id.wheel_picker_province));
        Screens.click(popup(), "确定");
        // The expected text has two spaces between province and city.
        assertTrue(Screens.texts(info).toString(), Screens.texts(info).contains("浙江  宁波"));
    }

    @Test
    public void savesTheProfileToTheCacheAndTheServer() throws Exception {
        tap("性别");
        popup().findViewById(R.id.option_female).performClick();
        tap("确定");
        assertTrue(info.isFinishing());
        // Saving writes sex "1" for the female option into the cache at once.
        assertEquals("1", UserInfoManager.getInstance().getCachedUserJson().getResult().getSex());
        String profile = "";
        // The server is updated asynchronously, so the profile is fetched again up to 50 times
        // until its JSON contains a "sex" field.
        for (int i = 0; i < 50 && !profile.contains("\"sex\""); i++) {
            profile = Screens.call(cb -> ClientHttpManager.getInstance().getUserInfo(uid, cb));
        }
        User saved = new MsgResponse<User>().fromJson(profile, User.class).getResult();
        assertEquals("1", saved.getSex());
        // The nickname set in the cache must reach the server unchanged with the sex.
        assertEquals("小明", saved.getNickname());
    }

    /** The avatar saved under the user's id is the one uploadHeadImage sends. */
    @Test
    public void uploadsTheSavedAvatar() throws Exception {
        File head = new File(FileUtil.getImageDir() + uid + "_header.jpg");
        head.getParentFile().mkdirs();
        // Three bytes are enough: only the file's presence under uid + "_header.jpg" in the image
        // directory matters.
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        UserInfoManager.getInstance().uploadHeadImage();
        // Reads the server's private users map by reflection and waits until this user's entry
        // mentions files/avatar/.
        Map<String, ?> users = ReflectionHelpers.getField(server, "users");
        Screens.until(() -> users.get(uid).toString().contains("files/avatar/"));
        assertTrue(users.get(uid).toString(), users.get(uid).toString().contains("files/avatar/"));
    }

    /**
     * Depth-first search in child order. It returns the view itself when it matches, otherwise the
     * first match among its descendants, or null if there is none.
     */
    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
