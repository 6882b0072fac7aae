package com.itheima.wheelpicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** CityPicker's use of the wheel: a drag selects an item and tells both listeners; new data keeps the position valid. */
@RunWith(RobolectricTestRunner.class)
public class WheelPickerTest {

    @Test
    public void dragSelectsTheItemItStopsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final WheelPicker picker = new WheelPicker(activity);
        activity.setContentView(picker);
        picker.setData(Arrays.asList("a", "b", "c", "d", "e"));
        picker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int item = picker.getMeasuredHeight() / 7;
        final List<Object> events = new ArrayList<>();
        picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker p, Object data, int position) {
                events.add(data);
                p.setSelectedItemPosition(position);
            }
        });
        picker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                events.add(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });

        touch(picker, MotionEvent.ACTION_DOWN, 0, 500);
        touch(picker, MotionEvent.ACTION_MOVE, 100, 500 - 2 * item - item / 3);
        touch(picker, MotionEvent.ACTION_MOVE, 1000, 500 - 2 * item - item / 3);
        touch(picker, MotionEvent.ACTION_UP, 1000, 500 - 2 * item - item / 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, picker.getCurrentItemPosition());
        assertEquals(Arrays.<Object>asList("c", 2), events);

        picker.setData(Arrays.asList("x", "y"));
        assertEquals(1, picker.getCurrentItemPosition());
        picker.setSelectedItemPosition(0);
        assertEquals("x", picker.getData().get(picker.getCurrentItemPosition()));
        assertEquals(2, events.size());
    }

    private static void touch(View v, int action, long time, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 10, y, 0));
    }
}
