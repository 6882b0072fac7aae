/*
 * Static file and package helpers: writeTxtToFile and read move UTF-8 text to and from files and
 * always close their stream through close, while both version helpers share one PackageManager
 * lookup that falls back to empty values.
 */
package com.dalrera.qunyin.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

    public static String getRootPath() {
        // Built anew on each call from the external storage directory plus "/quyin"; nothing here
        // creates that directory.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/quyin";
    }

    public static String getVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Returns null only when the package manager cannot find this app's own package; getVersion
     * turns that into "" and getVersionCode into 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Replaces the file's content with the text, creating its directory first.
     */
    public static void writeTxtToFile(String content, String filePath, String fileName) {
        File dir = new File(filePath);
        // The result of mkdirs is ignored; if the directory still does not exist, opening the
        // stream throws and the error is only printed.
        dir.mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * The whole file as UTF-8 text, or "" when it cannot be read.
     */
    public static String read(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            // Bytes are decoded once at the end, so a multibyte character split across two
            // 4096-byte reads still decodes correctly.
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * Swallows close errors so the finally blocks never replace an earlier result or exception.
     */
    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
