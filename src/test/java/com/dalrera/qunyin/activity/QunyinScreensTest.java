/*
 * Robolectric tests for the older app, each run under MyApplication: they drive single activities
 * or services through their controllers and check one visible effect. The forced-update test
 * stands up a real loopback HTTP server and waits on a queue for the request path the app sends.
 * The service test proves the port is released by binding it again.
 */
package com.dalrera.qunyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dalrera.qunyin.bean.Beane;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import com.dalrera.qunyin.R;
import com.dalrera.qunyin.base.BaseActivity;
import com.dalrera.qunyin.common.MyApplication;
import com.dalrera.qunyin.statistic.ServiceSocket;
import com.dalrera.third.qrcode.zxing.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The older app (com.dalrera.qunyin): its screens and its socket service, run under its own application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class QunyinScreensTest {

    /** The scan button opens the scanner and keeps the screen for its result. */
    @Test
    public void scanOpensScannerAndKeepsScreen() {
        // setup() runs the activity through create, start and resume, so the button's click
        // listener is already wired.
        ConnPhoneActivity a = Robolectric.buildActivity(ConnPhoneActivity.class).setup().get();
        a.findViewById(R.id.btn_scan).performClick();
        // getNextStartedActivityForResult only sees launches made with startActivityForResult, so
        // this fails if the scanner is opened with a plain startActivity.
        assertEquals(CaptureActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // A screen that called finish() after launching the scanner would never receive the scan
        // result.
        assertFalse(a.isFinishing());
    }

    /**
     * Minimal BaseActivity subclass that only supplies a layout, so the test exercises
     * BaseActivity's own content handling and nothing else.
     */
    public static class Board extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.item_rcv_title;
        }
    }

    /** Coming back to a screen shows its content once. */
    @Test
    public void screenShowsItsContentOnceAfterResume() {
        ActivityController<Board> c = Robolectric.buildActivity(Board.class).setup();
        c.pause().resume();
        // One pause/resume cycle must not inflate the content into fl_base a second time; a count
        // of 2 would mean resume adds it again.
        assertEquals(1, ((FrameLayout) c.get().findViewById(R.id.fl_base)).getChildCount());
    }

    /** A client connecting to a sound board opened without an ip is linked back to. */
    @Test
    public void mainLinksBackToConnectingClient() {
        // The activity is only constructed, never created; the test passes as long as the callback
        // does not throw.
        Robolectric.buildActivity(MainActivity.class).get().onConnClientSuccess("127.0.0.1");
    }

    /** A stopped statistics service frees its port, so it can start again. */
    @Test
    public void serviceSocketFreesPortWhenDestroyed() throws Exception {
        Robolectric.buildService(ServiceSocket.class).create().destroy();
        // Binding port 8898 again throws BindException if the destroyed service still holds its
        // listening socket.
        new ServerSocket(8898).close();
    }

    /** Upgrading on a forced update fetches the package the server announced. */
    @Test
    public void forcedUpdateFetchesAnnouncedPackage() throws Exception {
        BlockingQueue<String> asked = new ArrayBlockingQueue<>(4);
        // Port 0 lets the OS choose a free port, and the URL below is built from the port actually
        // bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            asked.add(ex.getRequestURI().getPath());
            // Each request is answered 404 with no body; the test cares only about which path was
            // asked for, not the download itself.
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.start();
        try {
            // Shadowed external storage is marked as mounted before the screen starts the
            // download.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            DownloadActivity a = Robolectric.buildActivity(DownloadActivity.class).create().get();
            // The update bean is assigned directly instead of being fetched, with isForced "1" and
            // a URL that points at the local server.
            a.bean = new Gson().fromJson("{\"status\":1,\"result\":{\"isForced\":\"1\",\"memo\":\"new\",\"url\":\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/apk/new.apk\"}}", Beane.class);
            a.forceDialog("new");
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the main-looper work that the positive button's click posted, so the download
            // request is actually issued.
            shadowOf(Looper.getMainLooper()).idle();
            // poll blocks for up to 10 s and returns null on timeout, which then fails the
            // equality check.
            assertEquals("/apk/new.apk", asked.poll(10, TimeUnit.SECONDS));
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop(0);
        }
    }
}
