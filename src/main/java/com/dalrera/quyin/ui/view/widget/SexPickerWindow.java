/*
 * Inflates the gender options into this layout and sends all three buttons to one click handler,
 * which reports the choice and then the close to the listener.
 */
package com.dalrera.quyin.ui.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrera.quyin.databinding.LayoutPickerSexBinding;
import com.dalrera.quyin.ui.listener.GenderPickerListener;

/**
 * Gender popup content: a tap on an option hands 0 (male) or 1 (female) to the listener and asks
 * for the popup to close; cancel only asks for the close.
 */
public class SexPickerWindow extends LinearLayout implements View.OnClickListener {
    private LayoutPickerSexBinding binding;
    private GenderPickerListener listener;

    public SexPickerWindow(Context context, GenderPickerListener listener) {
        super(context);
        this.listener = listener;
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = LayoutPickerSexBinding.inflate(LayoutInflater.from(context), this, true);
        binding.optionMale.setOnClickListener(this);
        binding.optionFemale.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.optionMale || v == binding.optionFemale) {
            // The listener must be set; it is called without a null check.
            listener.onSelect(v == binding.optionMale ? 0 : 1);
        }
        // Runs after onSelect for both options and on its own for cancel, so the listener always
        // sees the close last.
        listener.onDismiss();
    }
}
