/*
 * Runs pieces of the older quyin package under QuyinApplication: the floating icon's touch
 * handling, the database helper's upgrade from version 1, and the stored device identifier. The
 * icon test sets the static FloatWindowService.mWindowManager before building the window and
 * clears it at the end, so the static does not carry over into other tests.
 */
package com.dalrera.quyin.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dalrera.quyin.R;
import com.dalrera.quyin.application.QuyinApplication;
import com.dalrera.quyin.db.MyDBHelper;
import com.dalrera.quyin.entity.MyPreferenceManager;
import com.dalrera.quyin.service.FloatWindowService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Classes of the older quyin version (widget, db, entity), run under its own application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = QuyinApplication.class)
public class OlderQuyinTest {

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both now; the event is recycled after dispatch because
        // MotionEvent.obtain takes it from a pool.
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A tap on the floating icon runs its action; dragging the icon does not. */
    @Test
    public void floatingIconClicksOnTapOnly() {
        Context context = RuntimeEnvironment.getApplication();
        FloatWindowService.mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        MyFloatingIconWindow window = new MyFloatingIconWindow(context);
        final int[] clicks = {0};
        // The counter is an array so the lambda can change it.
        window.setOnFloatingWindowIconClick(() -> clicks[0]++);
        window.show();
        // Idling the main looper runs posted work before the icon is looked up, and again after
        // each gesture so a click posted later still counts.
        shadowOf(Looper.getMainLooper()).idle();
        View icon = window.findViewById(R.id.btn_floating_icon);

        // Down and up at the same point make a tap, which must give exactly one click.
        touch(icon, MotionEvent.ACTION_DOWN, 4, 4);
        touch(icon, MotionEvent.ACTION_UP, 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);

        touch(icon, MotionEvent.ACTION_DOWN, 4, 4);
        // Moving 36 pixels on each axis between down and up makes the gesture a drag, which must
        // leave the count at 1.
        touch(icon, MotionEvent.ACTION_MOVE, 40, 40);
        touch(icon, MotionEvent.ACTION_UP, 40, 40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
        FloatWindowService.mWindowManager = null;
    }

    /** A database left at version 1 by an earlier install opens after the update. */
    @Test
    public void databaseOfVersionOneOpensAfterUpdate() {
        Context context = RuntimeEnvironment.getApplication();
        // The file is placed where MyDBHelper opens it, under the name quyin_app.db.
        File path = context.getDatabasePath("quyin_app.db");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // Two tables at version 1 stand for what an earlier install left; opening through the
        // helper must upgrade to version 2 without failing.
        old.execSQL("CREATE TABLE table_musics_all (code text ,name text ,img_url text ,audio_url text)");
        old.execSQL("CREATE TABLE table_musics_favorite (code text ,name text ,img_url text ,audio_url text)");
        old.setVersion(1);
        old.close();
        assertEquals(2, MyDBHelper.getInstance(context).getWritableDatabase().getVersion());
    }

    /** The device's identifier reads the same each time it is asked for. */
    @Test
    public void uuidStaysTheSame() {
        // Two reads from the singleton must give the same value.
        String first = MyPreferenceManager.getInstance().getUUID();
        assertEquals(first, MyPreferenceManager.getInstance().getUUID());
    }
}
