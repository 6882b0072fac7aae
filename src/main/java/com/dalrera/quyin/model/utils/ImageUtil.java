/*
 * Checks for a named asset by trying to open it. A successful open means the asset is present, and
 * the stream is closed at once; null or any IOException, such as a missing file, yields false.
 */
package com.dalrera.quyin.model.utils;

import com.dalrera.quyin.model.manager.QuyinApplication;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    /**
     * True when name is an image file shipped in the app's assets (a local sound icon).
     */
    public static boolean isLocalImageExist(String name) {
        if (name == null) {
            return false;
        }
        try {
            InputStream in = QuyinApplication.getInstance().getAssets().open(name);
            in.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
