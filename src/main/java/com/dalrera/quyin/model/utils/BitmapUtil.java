/*
 * Compresses a bitmap as JPEG; the 100 KB limit applies to the encoded bytes, while the decoded
 * result keeps the pixel size of the input.
 */
package com.dalrera.quyin.model.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    private static final int MAX_BYTES = 100 * 1024;

    /**
     * Re-encodes as JPEG, lowering the quality until it fits in 100 KB (or quality 10).
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps 100, 90, down to 10, at most ten encodes; if 10 is still above the limit,
        // the loop stops anyway.
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
