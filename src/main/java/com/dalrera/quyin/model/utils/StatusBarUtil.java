/*
 * Makes the status bar transparent with content drawn beneath it, and picks dark or light icons by
 * API level. It then shifts a given view down by the bar height, using padding, height or margin.
 * The height comes from the platform dimen looked up by name and is 0 when that dimen is absent,
 * in which case the shifts add nothing.
 */
package com.dalrera.quyin.model.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Transparent status bar over the content, with gray (dark) or white text. The "UponView" forms
 * also pad the given title view down by the status bar height so it is not covered.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setGrayTextTransparentStatusBar(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    public static void setWhiteTextTransparentStatusBar(Activity activity) {
        setTransparentStatusBar(activity, false);
    }

    public static void setGrayTextTransparentStatusBarUponView(Activity activity, View view) {
        setTransparentStatusBar(activity, true);
        addPaddingTop(activity, view);
    }

    public static void setWhiteTextTransparentStatusBarUponView(Activity activity, View view) {
        setTransparentStatusBar(activity, false);
        addPaddingTop(activity, view);
    }

    /**
     * Makes the view taller by the status bar height and pads its content below the bar.
     */
    public static void addStatusBarHeight(Activity activity, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only fixed pixel heights grow, because MATCH_PARENT and WRAP_CONTENT are negative
        // constants. For example, a height of 150 with a 72 px bar becomes 222, and the top
        // padding also grows by 72.
        if (params.height > 0) {
            params.height += getStatusBarHeight(activity);
            view.setLayoutParams(params);
        }
        addPaddingTop(activity, view);
    }

    public static void setMarginTop(Activity activity, View view) {
        // The cast throws ClassCastException if the LayoutParams carry no margins. Repeated calls
        // keep adding the bar height, as addPaddingTop does.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin += getStatusBarHeight(activity);
        view.setLayoutParams(params);
    }

    private static void addPaddingTop(Activity activity, View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static void setTransparentStatusBar(Activity activity, boolean grayText) {
        Window window = activity.getWindow();
        // From Lollipop the window draws its own bar background, so translucency is cleared and
        // the color set to transparent. The layout flags let content extend under the bar while
        // keeping stable insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Dark icons need Marshmallow; below it a gray request still gets light icons.
            if (grayText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // This replaces every system UI flag set earlier on the decor view.
            window.getDecorView().setSystemUiVisibility(flags);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
