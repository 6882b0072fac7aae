package com.dalrera.quyin.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.view.widget.MyFloatingContentWindow;
import com.dalrera.quyin.ui.view.widget.MyFloatingIconWindow;
import com.dalrera.quyin.ui.view.widget.MyFloatingWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {

    /** The floating windows now on screen (the activity's own window left out). */
    private static List<View> floating(FloatWindowManager manager) {
        List<View> shown = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(manager.getWindowManager())).getViews()) {
            if (v instanceof MyFloatingWindow) shown.add(v);
        }
        return shown;
    }

    /** With the overlay permission the icon shows; a tap opens the content window, back folds it into the icon again. */
    @Test
    public void floatingWindowSwitchesBetweenIconAndContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatWindowManager manager = FloatWindowManager.getInstance();
        assertTrue(manager.applyOrShowFloatWindow(activity));
        List<View> shown = floating(manager);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof MyFloatingIconWindow);
        shown.get(0).findViewById(R.id.btn_floating_icon).performClick();
        shown = floating(manager);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof MyFloatingContentWindow);
        shown.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shown = floating(manager);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof MyFloatingIconWindow);
        manager.dismissWindow();
        assertTrue(floating(manager).isEmpty());
    }
}
