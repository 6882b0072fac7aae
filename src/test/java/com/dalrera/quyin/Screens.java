/*
 * Shared Robolectric helpers that drive the app the way a user would. server() must be called
 * first: it clears cached singletons from earlier tests, starts the local server and points
 * HttpConst.BASE_PATH at it. start/next turn started intents into real activities,
 * settle/until/call pump the main looper while background work runs, and click/row/texts search
 * the laid-out view tree by visible text. playAll replays queued service intents through one
 * shared PlayingService controller that server() resets.
 */
package com.dalrera.quyin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrera.quyin.model.dao.FavoriteDao;
import com.dalrera.quyin.model.dao.FuctionSwitchDao;
import com.dalrera.quyin.model.dao.LocalMusicDao;
import com.dalrera.quyin.model.dao.QuyinDBHelper;
import com.dalrera.quyin.model.dao.VoiceDao;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.FloatWindowManager;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.NetFileCacheManger;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.manager.UserInfoManager;
import com.dalrera.quyin.model.service.PlayingService;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpConst;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.response.LoginResult;
import com.dalrera.quyin.network.response.MsgResponse;
import com.dalrera.quyin.server.QuyinServer;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;
import com.squareup.okhttp.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Drives the app's screens under Robolectric as a user would: the start and the job tests share it. */
public final class Screens {

    private Screens() {
    }

    /**
     * One controller for the whole test, so every command reaches the same service instance, as on
     * a device; server() nulls it again.
     */
    private static ServiceController<PlayingService> player;

    /** Starts the local server and points the app at it, with the app's singletons of an earlier test forgotten. */
    public static QuyinServer server() throws Exception {
        // Each listed class keeps its singleton in a static field of its own type; nulling that
        // field makes the next getInstance build a fresh object against the new database and
        // server.
        for (Class<?> c : new Class<?>[]{MusicPlayPannel.class, PlayListManager.class, CachedPlayManager.class,
                FavoriteDao.class, FuctionSwitchDao.class, QuyinDBHelper.class, MyPreferenceManager.class,
                VoiceDao.class, LocalMusicDao.class, FloatWindowManager.class, NetFileCacheManger.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // mediaPlayer is a static on PlayingService, so a player left by an earlier test would
        // otherwise survive the reset.
        PlayingService.mediaPlayer = null;
        player = null;
        QuyinServer server = QuyinServer.start();
        // Every request the app builds from BASE_PATH now goes to the local server.
        HttpConst.BASE_PATH = server.getBaseUrl();
        return server;
    }

    /** Signs a user in as LoginActivity does (server login, token, uid, cached profile); answers the uid. */
    public static String signIn(final String account) throws InterruptedException {
        // The raw JSON body returned by call is parsed into a MsgResponse and its LoginResult
        // extracted.
        LoginResult user = new MsgResponse<LoginResult>().fromJson(call(new Consumer<HttpResultCallback<String>>() {
            @Override
            public void accept(HttpResultCallback<String> callback) {
                ClientHttpManager.getInstance().loginNew("1", account, callback);
            }
        }), LoginResult.class).getResult();
        // The token, token limit and uid are stored in preferences and the profile cached, so
        // later screens find the user already signed in.
        MyPreferenceManager.getInstance().setToken(user.getToken());
        MyPreferenceManager.getInstance().setTokenLimit(user.getDate());
        MyPreferenceManager.getInstance().setUID(user.getUid());
        UserInfoManager.getInstance().cacheUserInfo(user);
        return user.getUid();
    }

    /** Sends one request through the app's ClientHttpManager and waits for the answer (null on error). */
    public static String call(Consumer<HttpResultCallback<String>> request) throws InterruptedException {
        // One-element arrays let the anonymous callback record its outcome in locals the waiting
        // loop below can read.
        final String[] body = new String[1];
        final boolean[] done = new boolean[1];
        request.accept(new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                done[0] = true;
            }

            @Override
            public void onResponse(String response) {
                body[0] = response;
                done[0] = true;
            }
        });
        // The loop pumps the main looper every 20 ms for up to 10 s, so callbacks posted to the
        // main thread can run; on timeout the body is still null, just as on error.
        for (long end = System.currentTimeMillis() + 10000; !done[0] && System.currentTimeMillis() < end; ) {
            settle(20);
        }
        return body[0];
    }

    /** Runs the commands sent to PlayingService through one running service (every track lasts 3 s); returns them. */
    public static List<Intent> playAll() {
        // Every media source reports a 3000 ms duration and no preparation delay, so playback is
        // prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<Intent> sent = new ArrayList<>();
        Intent intent;
        // Drains every service intent the app has started so far, in the order they were started.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (player == null) {
                // The service is built and created once, from the first intent; later intents only
                // deliver new start commands.
                player = Robolectric.buildService(PlayingService.class, intent).create();
            }
            player.withIntent(intent).startCommand(0, 1);
            sent.add(intent);
        }
        return sent;
    }

    /** Like playAll(); returns the last command, or null. */
    public static Intent play() {
        List<Intent> sent = playAll();
        // For example, three queued commands give back the third; an empty queue gives null.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    /** Taps the view showing the text (the nearest clickable view holding it), as a user would. */
    public static void click(View root, String text) {
        // Laying out first makes lists such as RecyclerView create their item views, which the
        // search could not see otherwise.
        layout(root);
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        // Climbs from the text view to the nearest clickable ancestor, since rows usually take the
        // click rather than their label.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth-first, in child order, returning the first view whose text equals the given text
     * exactly; an invisible or gone view hides its whole subtree.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the shared panel's play queue over the screen with its list button, then closes it. */
    public static void openAndCloseQueue(FragmentActivity screen) throws InterruptedException {
        // The panel is a singleton, so its list button is reached through the shared instance
        // rather than the screen's views.
        MusicPlayPannel.getInstance().getBinding().btnList.performClick();
        settle(100);
        // idleFor also advances the scheduler clock, running main-thread work that was posted with
        // a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment_play_list")).dismiss();
        settle(100);
    }

    /** Makes a client app (e.g. WeChat "com.tencent.mm") count as installed. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The shadow package manager then answers lookups for the package as if it were installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Starts a screen with its intent as Android would, then lets its first work settle. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start, postCreate, resume and visible, as a
        // real launch does.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(300);
        return activity;
    }

    /** Waits for the next screen of the app that is started, and starts it. */
    public static Activity next() throws Exception {
        Intent intent = nextIntent();
        // The target activity class is resolved from the intent's component name and started with
        // the same intent, extras included.
        Class<? extends Activity> target = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return start(target, intent);
    }

    /** Waits for the next intent that opens a screen of the app. */
    public static Intent nextIntent() throws InterruptedException {
        // The 10-second deadline keeps the wait bounded; each round lets background work post the
        // next launch.
        long end = System.currentTimeMillis() + 10000;
        Intent intent;
        // Intents without a component (the permission prompt) go to the system, not to a screen of the app.
        while (((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                || intent.getComponent() == null) && System.currentTimeMillis() < end) {
            settle(50);
        }
        // A null intent means nothing was started before the deadline.
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        return intent;
    }

    /** Lets background work (HTTP, threads) finish and the main thread run what it posts. */
    public static void settle(long ms) throws InterruptedException {
        // The do-while always makes at least one pass, even for 0 ms; each pass runs pending
        // main-looper tasks and then sleeps 20 ms so background threads can progress. settle(300)
        // makes about fifteen passes.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Lets the app work until the condition holds (at most 10 s). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Returns quietly on timeout, so the caller must check the condition itself afterwards.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            settle(50);
        }
    }

    /** The texts of the screen's visible views, in layout order. */
    public static List<String> texts(Activity activity) {
        // The decor view covers the whole window, so toolbars and dialogs attached to it are
        // included.
        View root = activity.getWindow().getDecorView();
        layout(root);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The item of the screen's list (RecyclerView or ListView) that shows the text, after a layout pass. */
    public static View row(Activity activity, int listId, String text) {
        // Called only for its layout pass, so the list has created its item views before they are
        // scanned.
        texts(activity);
        ViewGroup list = (ViewGroup) activity.findViewById(listId);
        // Only the list's direct children count as items; the text may sit anywhere inside an
        // item's subtree.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            collect(list.getChildAt(i), shown);
            if (shown.contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not shown");
    }

    private static void layout(View root) {
        // A fixed 1080x1920 screen measured EXACTLY gives every search the same layout, however
        // the test itself sized the window.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Pre-order: a parent's text comes before its children's, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
