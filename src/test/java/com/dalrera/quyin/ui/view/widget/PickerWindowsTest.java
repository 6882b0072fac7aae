package com.dalrera.quyin.ui.view.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.listener.GenderPickerListener;
import com.dalrera.quyin.ui.listener.WheelPickerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerWindowsTest {
    private final List<String> calls = new ArrayList<>();

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    private static View withText(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView v : views) if (text.contentEquals(v.getText())) return v;
        throw new AssertionError(text);
    }

    /** UserInfoActivity stores what the pickers hand over: gender 0/1, birthday yyyy-MM-dd. */
    @Test
    public void pickersHandTheChoiceToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SexPickerWindow sex = new SexPickerWindow(activity, new GenderPickerListener() {
            public void onSelect(int position) { calls.add("select " + position); }
            public void onDismiss() { calls.add("dismiss"); }
        });
        sex.findViewById(R.id.option_female).performClick();
        sex.findViewById(R.id.option_male).performClick();
        sex.findViewById(R.id.btn_cancel).performClick();
        assertEquals("[select 1, dismiss, select 0, dismiss, dismiss]", calls.toString());

        calls.clear();
        WheelPickerWindow wheel = new WheelPickerWindow(activity);
        wheel.setWheelPickerListener(new WheelPickerListener() {
            public void onPositive(String selected) { calls.add(selected); }
            public void onDismiss() { calls.add("dismiss"); }
        });
        wheel.setViewFlag(1);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(wheel, NumberPicker.class, wheels);
        wheels.get(0).setValue(2000);
        wheels.get(1).setValue(2);
        wheels.get(2).setValue(9);
        withText(wheel, "确定").performClick();
        withText(wheel, "取消").performClick();
        assertEquals(1, wheel.getViewFlag());
        assertEquals("[2000-02-09, dismiss]", calls.toString());
    }
}
