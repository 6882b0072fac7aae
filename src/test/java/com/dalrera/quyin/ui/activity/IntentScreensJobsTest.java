/*
 * Starts, by intent, screens that no menu reaches, with a signed-in user and a local QuyinServer.
 * The phone-connect screen shows a QR code of the user id, launches CaptureActivity for a result
 * and reacts to its result codes. It sends a disconnect message through MyEMClientManager when the
 * link is dropped. The home screen only logs its column, and the preview screen shows the saved
 * avatar.
 */
package com.dalrera.quyin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.manager.MyEMClientManager;
import com.dalrera.quyin.model.manager.QuyinApplication;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.server.QuyinServer;
import com.dalrera.third.qrcode.zxing.android.CaptureActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Screens that no menu opens, started by their intents: 连接手机, HomeActivity and PreviewActivity. */
@RunWith(RobolectricTestRunner.class)
public class IntentScreensJobsTest {

    private QuyinServer server;

    @Before
    public void up() throws Exception {
        server = Screens.server();
        Screens.signIn("wx-test");
    }

    @After
    public void down() {
        server.stop();
    }

    /**
     * Takes the bitmap shown in the view, copies out its ARGB pixels and decodes them with ZXing.
     * The decoder throws if no QR code is found, which fails the test.
     */
    private static String qrCode(ImageView view) throws Exception {
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText();
    }

    @Test
    public void pairsByQrCodeAndDisconnects() throws Exception {
        ConnectPhoneActivity connect = Screens.start(ConnectPhoneActivity.class, null);
        assertTrue(Screens.texts(connect).containsAll(List.of("连接手机", "扫描二维码")));
        // The code text is "quyin_qrcode:" followed by the application's user id.
        assertEquals("quyin_qrcode:" + QuyinApplication.getInstance().getUserID(), qrCode(connect.findViewById(R.id.iv_qr_code)));

        Screens.click(connect.getWindow().getDecorView(), "扫描二维码");
        ShadowActivity.IntentForResult scan = shadowOf(connect).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Any other result code, such as 2 here, shows the wrong-code toast and leaves the screen
        // open.
        shadowOf(connect).receiveResult(scan.intent, 2, null);
        assertEquals("亲，您扫的不是趣音的手机连接二维码哦", ShadowToast.getTextOfLatestToast());
        assertFalse(connect.isFinishing());
        // CaptureActivity has paired with the code's user when it answers 1.
        MyEMClientManager.getInstance().setFriendID(connect, "12345");
        MyEMClientManager.getInstance().setPhoneConnected(connect, true);
        shadowOf(connect).receiveResult(scan.intent, 1, null);
        // The screen then shows the connected label and finishes.
        assertTrue(Screens.texts(connect).contains("已连接，点击断开"));
        assertTrue(connect.isFinishing());

        final List<String> sent = new ArrayList<>();
        // The listener records the body of each message that arrives, which is how the disconnect
        // message sent below is observed.
        MyEMClientManager.getInstance().setListner(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                sent.add(messages.get(0).getBody().getMessage());
            }
        });
        // A fresh screen reads the stored connected state and offers to disconnect.
        connect = Screens.start(ConnectPhoneActivity.class, null);
        Screens.click(connect.getWindow().getDecorView(), "已连接，点击断开");
        // Disconnecting needs confirmation in a dialog before anything is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_yes).performClick();
        Screens.settle(100);
        // Exactly one message, and it carries "action_unconnect_phone"; the manager then reports
        // no connection.
        assertTrue(sent.toString(), sent.size() == 1 && sent.get(0).contains("action_unconnect_phone"));
        assertFalse(MyEMClientManager.getInstance().isPhoneConnected(connect));
        assertTrue(Screens.texts(connect).contains("扫描二维码"));
        Screens.click(connect.getWindow().getDecorView(), "返回");
        assertTrue(connect.isFinishing());
    }

    @Test
    public void homeScreenLogsTheColumnAndStaysOpen() throws Exception {
        HomeActivity home = Screens.start(HomeActivity.class, null);
        // The home screen writes two log lines under its tag, and the second one reports a column
        // result with a null meta.
        Screens.until(() -> ShadowLog.getLogsForTag("HomeActivity").size() == 2);
        assertEquals("-homeEpg---ColumnResult{meta=null}", ShadowLog.getLogsForTag("HomeActivity").get(1).msg);
        assertFalse(home.isFinishing());
    }

    @Test
    public void previewShowsTheSavedAvatar() throws Exception {
        // A 40-pixel avatar is saved first, so the preview's bitmap width proves the saved file is
        // the one shown.
        FileUtil.setUserClipedHeadBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        PreviewActivity preview = Screens.start(PreviewActivity.class, null);
        assertEquals(40, ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.preview)).getDrawable()).getBitmap().getWidth());
    }
}
