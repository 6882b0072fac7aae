/*
 * Builds a title-less dialog whose only content is one TextView on a translucent black,
 * round-cornered background. The text can be replaced at any time through setText, including while
 * the dialog is shown.
 */
package com.dalrera.quyin.ui.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * Small message dialog whose text can be changed while it is shown (e.g. "正在检查更新..." then
 * "当前已是最新版"). A tap outside or a key closes it.
 */
public class ToastDialog extends Dialog {
    private TextView txtMessage;

    public ToastDialog(Context context) {
        super(context);
        // Must come before setContentView; a window feature cannot be requested after content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the rounded TextView visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 16 dp of padding; the corner radius is half of it, so at density 2 the padding is 32 px
        // and the radius is 16 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        GradientDrawable bg = new GradientDrawable();
        // ARGB with alpha 0xCC, about 80 % opaque black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        txtMessage = new TextView(context);
        txtMessage.setTextColor(Color.WHITE);
        txtMessage.setGravity(Gravity.CENTER);
        txtMessage.setPadding(pad, pad, pad, pad);
        txtMessage.setBackgroundDrawable(bg);
        setContentView(txtMessage);
        // Besides a key press, a touch outside the text area closes the dialog.
        setCanceledOnTouchOutside(true);
    }

    public void setText(String text) {
        // Safe to call while shown; the TextView lays itself out again to fit the new text.
        txtMessage.setText(text);
    }
}
