/*
 * All paths are built from getRootPath() and the FileConst names, so changing one of those moves
 * every file. Writers create their parent folders themselves and report I/O failures only through
 * printStackTrace, while readers return null on failure. The cached JSON helpers pair up by name:
 * each cache method writes a whole file under getFileDir(), and the matching get method reads it
 * back as UTF-8 text.
 */
package com.dalrera.quyin.model.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.dalrera.quyin.model.config.FileConst;
import com.dalrera.quyin.model.manager.MyPreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the app under the root folder on external storage. Directory getters end with "/",
 * getRootPath() does not. Cached JSON getters return null when the file is missing.
 */
public class FileUtil {

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/quyin";
    }

    public static String getImageDir() {
        return getRootPath() + FileConst.IMAGES_PATH;
    }

    public static String getFileDir() {
        return getRootPath() + FileConst.FILE_PATH;
    }

    public static String getCacheDir() {
        return getRootPath() + FileConst.CACHE_PATH;
    }

    public static String getLocalAPkUrl() {
        return getRootPath() + "/update.apk";
    }

    public static void makeDirectories() {
        // mkdirs also creates missing parents and returns false for folders that already exist,
        // which is ignored, so calling this again is harmless.
        for (String dir : new String[]{getRootPath() + FileConst.TARGET_PATH, getImageDir(), getFileDir(), getCacheDir()}) {
            new File(dir).mkdirs();
        }
    }

    public static boolean isStorageWriteable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    public static String getParentPath(String path) {
        return new File(path).getParent();
    }

    /**
     * Copies source to target; append adds to the end of an existing target instead of replacing it.
     */
    public static void copyFile(String source, String target, boolean append) {
        // Try-with-resources closes both streams even when the copy fails; a failure is printed,
        // not passed to the caller, so target may be left partial.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target, append)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes a WAV file to target + ".mp3".
     */
    public static void convertToMp3(String wavPath, String target) {
        try {
            // jump3r's Main runs with command-line arguments: "-S", the WAV input and the MP3
            // output, so a target of "/x/voice" writes "/x/voice.mp3".
            new de.sciss.jump3r.Main().run(new String[]{"-S", wavPath, target + ".mp3"});
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Bitmap getFileBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap getUserClipedHeadBitmap(String uid) {
        String path = getImageDir() + uid + FileConst.NAME_HEAD_IMAGE;
        // The existence check returns null for a user with no saved avatar without calling the
        // decoder on a missing file.
        return isFileExist(path) ? BitmapFactory.decodeFile(path) : null;
    }

    /**
     * Saves the avatar of the signed-in user as imageDir + uid + "_header.jpg".
     */
    public static void setUserClipedHeadBitmap(Bitmap bitmap) {
        // The uid comes from MyPreferenceManager, so reading the file back with
        // getUserClipedHeadBitmap needs that same uid.
        File file = new File(getImageDir() + MyPreferenceManager.getInstance().getUID() + FileConst.NAME_HEAD_IMAGE);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the JPEG as close to the bitmap as the format allows; the file is
            // replaced, not appended to.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Drawable getImageFromAssets(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return Drawable.createFromStream(in, name);
        } catch (IOException e) {
            // A missing or unreadable asset gives null, as does any other IOException.
            return null;
        }
    }

    public static String getStringFromAssets(Context context, String name) {
        return getStringFromAssets(context, name, "UTF-8");
    }

    public static String getStringFromAssets(Context context, String name, String charset) {
        try (InputStream in = context.getAssets().open(name)) {
            return readString(in, charset);
        } catch (IOException e) {
            return null;
        }
    }

    public static void cacheHomeEpgJson(String json) {
        cacheJson(FileConst.EPG_LOCAL, json);
    }

    public static boolean isHomeEpgExist() {
        return isFileExist(getFileDir() + FileConst.EPG_LOCAL);
    }

    public static String getHomeEpgJson() {
        return getCachedJson(FileConst.EPG_LOCAL);
    }

    public static void cacheFavoriteAlbums(Context context, String json) {
        cacheJson(FileConst.FAVORITE_LOCAL, json);
    }

    public static boolean isFavoriteCacheExist() {
        return isFileExist(getFileDir() + FileConst.FAVORITE_LOCAL);
    }

    public static String getFavoriteJson() {
        return getCachedJson(FileConst.FAVORITE_LOCAL);
    }

    public static void cacheFavoriteMusics(Context context, String json) {
        cacheJson(FileConst.FAVORITE_MUSICS_LOCAL, json);
    }

    public static String getFavoriteMusicsJson() {
        return getCachedJson(FileConst.FAVORITE_MUSICS_LOCAL);
    }

    public static void cacheLiveMusicsJson(String json) {
        cacheJson(FileConst.LIVE_MUISCS_LOCAL, json);
    }

    public static boolean isLiveMusicsExist() {
        return isFileExist(getFileDir() + FileConst.LIVE_MUISCS_LOCAL);
    }

    public static String getLiveMusicsJson() {
        return getCachedJson(FileConst.LIVE_MUISCS_LOCAL);
    }

    public static void cacheUserInfoJson(String json) {
        cacheJson(FileConst.USER_LOCAL, json);
    }

    public static String getLocalUserJson() {
        return getCachedJson(FileConst.USER_LOCAL);
    }

    private static void cacheJson(String name, String json) {
        File file = new File(getFileDir() + name);
        // Creating the parent first lets caching work before makeDirectories has run.
        file.getParentFile().mkdirs();
        // FileOutputStream without append truncates, so each call replaces the whole cached file.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String getCachedJson(String name) {
        // A missing file throws FileNotFoundException, an IOException, which becomes the null
        // return.
        try (InputStream in = new FileInputStream(getFileDir() + name)) {
            return readString(in, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    private static String readString(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        // The whole stream is held in memory before decoding; an unknown charset name throws
        // UnsupportedEncodingException, also an IOException, so callers return null.
        return out.toString(charset);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Reads in 8 KB chunks until read returns -1; neither stream is closed here, so the
        // callers own them.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
