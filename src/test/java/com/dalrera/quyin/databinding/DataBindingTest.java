/*
 * Checks the generated data-binding classes against real inflation: field references must match
 * findViewById, included layouts must nest under the right parents, and pending bindings must
 * clear once the main looper runs. It also checks that binding a view inflated from a different
 * layout throws.
 */
package com.dalrera.quyin.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dalrera.quyin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void bindingFindsViewsAndIncludesAndBindRefusesOtherLayouts() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // With attachToParent true, the inflated root is added to parent as its only child.
        ActivityLiveMusicBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_live_music, parent, true);
        assertSame(parent.getChildAt(0), binding.getRoot());
        assertSame(binding.musicPannel, binding.getRoot().findViewById(R.id.music_pannel));
        assertSame(binding.rcvMusics, binding.getRoot().findViewById(R.id.rcv_musics));
        // Includes: the toolbar under the root, the loading view under the binding_1 slot.
        assertSame(binding.getRoot(), binding.includeTitle.getRoot().getParent());
        assertSame(binding.includeTitle.titleName, binding.includeTitle.getRoot().findViewById(R.id.title_name));
        // The loading include is placed inside the view the binding exposes as loading, which is
        // the parent of the include's own root.
        assertSame(binding.loading, binding.layoutLoading.getRoot().getParent());
        assertTrue(binding.layoutLoading.animImage.getDrawable() instanceof AnimationDrawable);
        assertNull(binding.loading.getTag());
        // The pending rebind of the parent also runs its includes.
        assertTrue(binding.includeTitle.hasPendingBindings());
        // The parent's rebind is posted to the main looper, and running it also executes the
        // includes.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings() || binding.includeTitle.hasPendingBindings());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // setContentView puts the binding root under the window's content frame, the view with
        // android.R.id.content.
        ActivitySettingBinding screen = DataBindingUtil.setContentView(activity, R.layout.activity_setting);
        assertSame(activity.findViewById(android.R.id.content), screen.getRoot().getParent());
        assertSame(screen.recyleView, activity.findViewById(R.id.recyle_view));
        assertSame(screen.include.toolBar, screen.include.getRoot().findViewById(R.id.tool_bar));

        try {
            // The black toolbar's root carries its own layout tag, so the gray binding's bind
            // refuses it with a RuntimeException.
            LayoutToolbarGrayBinding.bind(LayoutToolbarBlackBinding.inflate(inflater).getRoot());
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("view tag isn't correct"));
        }
    }
}
