/*
 * Builds the popup in code: an inflated frame, then a white panel with a cancel / confirm bar and
 * a container that holds one picker. The year, month and day wheels are created once and kept in
 * birthdayView. The CityPicker is created on first use, and setViewFlag swaps which of the two is
 * in the container. Confirm asks getResult for a string in the current mode. onValueChange keeps
 * the day wheel within the length of the chosen month.
 */
package com.dalrera.quyin.ui.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.listener.WheelPickerListener;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom popup content with cancel / confirm and one of two pickers chosen by the view flag:
 * 1 the birthday wheels (year, month, day; confirm gives "yyyy-MM-dd"), 2 the CityPicker (confirm
 * gives its "province  city").
 */
public class WheelPickerWindow extends LinearLayout implements NumberPicker.OnValueChangeListener {
    public static final int FLAG_BIRTHDAY = 1;
    public static final int FLAG_CITY = 2;
    /**
     * Any value other than FLAG_CITY shows and reports the birthday wheels.
     */
    private int viewFlag;
    private WheelPickerListener listener;
    private FrameLayout pickerContainer;
    private LinearLayout birthdayView;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private CityPicker cityPicker;

    public WheelPickerWindow(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Inflated without attaching so that the layout's own parameters apply when it is added
        // just below.
        View frame = LayoutInflater.from(context).inflate(R.layout.layout_wheel_picker_window, this, false);
        addView(frame);
        // The panel goes inside the inflated frame when that is a ViewGroup, otherwise straight
        // into this view below it.
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        ((ViewGroup) (frame instanceof ViewGroup ? frame : this)).addView(panel,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Two buttons of equal weight share the bar's width.
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before either button is tapped; neither click checks it
                // for null.
                listener.onDismiss();
            }
        }), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result follows the picker shown right now, as set by the view flag.
                listener.onPositive(getResult());
            }
        }), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pickerContainer = new FrameLayout(context);
        panel.addView(pickerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Today is read once, so the year wheel runs from 1900 to the current year and starts at
        // 1990.
        Calendar today = Calendar.getInstance();
        birthdayView = new LinearLayout(context);
        birthdayView.setGravity(Gravity.CENTER);
        // The wheels must be created after birthdayView, because wheel adds each one to it; the
        // call order places them year, month and day from left to right.
        yearPicker = wheel(1900, today.get(Calendar.YEAR), 1990);
        monthPicker = wheel(1, 12, 1);
        // A 31-day maximum fits the starting January; onValueChange adjusts it after any year or
        // month change.
        dayPicker = wheel(1, 31, 1);
        setViewFlag(FLAG_BIRTHDAY);
    }

    private TextView button(String text, OnClickListener click) {
        TextView button = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(click);
        return button;
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Without wrapping, scrolling past December stops there instead of jumping to January of
        // the same year.
        picker.setWrapSelectorWheel(false);
        // Blocks focus on the inner text field so that no keyboard opens and values change only by
        // scrolling.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        // Each wheel reports its changes to this window through onValueChange.
        birthdayView.addView(picker);
        return picker;
    }

    /**
     * Keeps the day wheel within the chosen month (28 to 31 days).
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // A change of day cannot change the month's length.
        if (picker == dayPicker) return;
        Calendar month = Calendar.getInstance();
        // clear resets every field, so only the year, month and day 1 set next decide the result.
        month.clear();
        month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // Feb 2000 gives 29 and Feb 1900 gives 28. When the chosen day is above the new maximum,
        // NumberPicker lowers it, so 31 becomes 30 on switching to April.
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setWheelPickerListener(WheelPickerListener listener) {
        this.listener = listener;
    }

    public void setViewFlag(int viewFlag) {
        this.viewFlag = viewFlag;
        // Removes only the current picker; both pickers keep their values when the mode is
        // switched back.
        pickerContainer.removeAllViews();
        if (viewFlag == FLAG_CITY) {
            // Built on first use: it reads the city list from the assets.
            if (cityPicker == null) {
                cityPicker = new CityPicker(getContext());
            }
            pickerContainer.addView(cityPicker);
        } else {
            pickerContainer.addView(birthdayView);
        }
    }

    public int getViewFlag() {
        return viewFlag;
    }

    private String getResult() {
        if (viewFlag == FLAG_CITY) {
            // cityPicker is not null here, because viewFlag can only become FLAG_CITY through
            // setViewFlag, which creates it.
            return cityPicker.getResult();
        }
        // Locale.US keeps ASCII digits: year 1990, month 3 and day 7 give "1990-03-07".
        return String.format(Locale.US, "%04d-%02d-%02d", yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }
}
