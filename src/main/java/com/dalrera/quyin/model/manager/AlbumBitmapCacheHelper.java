/*
 * Serves thumbnails in two steps: getBitmap answers from the LruCache at once, or queues a decode
 * on a two-thread pool whose result is cached and handed to the callback through a main-looper
 * Handler. The show list, filled and emptied by the caller as views appear and leave, decides
 * whether a queued load still runs. clearCache resets the pool, the show list and the cache
 * together.
 */
package com.dalrera.quyin.model.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads gallery thumbnails off the UI thread and keeps them in a memory cache (an eighth of the
 * heap). Only paths in the show list (those on screen) are loaded; the callback arrives on the UI
 * thread.
 */
public class AlbumBitmapCacheHelper {
    private static AlbumBitmapCacheHelper instance;
    private final LruCache<String, Bitmap> cache;
    /**
     * Synchronized because the UI thread adds and removes paths while the pool threads read them.
     */
    private final Set<String> showList = Collections.synchronizedSet(new HashSet<String>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor = Executors.newFixedThreadPool(2);

    public interface ILoadImageCallback {
        void onLoadImageCallBack(Bitmap bitmap, String path, Object... extra);
    }

    public static AlbumBitmapCacheHelper getInstance() {
        if (instance == null) {
            instance = new AlbumBitmapCacheHelper();
        }
        return instance;
    }

    private AlbumBitmapCacheHelper() {
        // The limit and sizeOf both count bytes, so a 256 MB heap gives a 32 MB cache, measured
        // against each bitmap's row bytes times its height.
        cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /**
     * Returns the cached thumbnail at once, or null and loads it, calling back with the bitmap (null
     * when the file cannot be decoded).
     */
    public Bitmap getBitmap(final String path, final int width, final int height,
                            final ILoadImageCallback callback, final Object... extra) {
        // Width and height are part of the key, so one file asked for at 200x200 and at 100x100 is
        // decoded and cached twice.
        final String key = path + "_" + width + "_" + height;
        Bitmap cached = cache.get(key);
        if (cached != null) {
            return cached;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Skipped when the view scrolled away before its turn came.
                if (!showList.contains(path)) return;
                final Bitmap bitmap = decode(path, width, height);
                if (bitmap != null) {
                    cache.put(key, bitmap);
                }
                // Posting to the main looper lets the callback touch views; it also runs for a
                // null bitmap, so the caller learns that the load ended.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoadImageCallBack(bitmap, path, extra);
                    }
                });
            }
        });
        return null;
    }

    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while half the next size still meets both targets: a 4000x3000
        // file for 200x200 goes 1, 2, 4, 8 and stops at 8 (250x187 would be too short), decoding
        // about 500x375.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public void addPathToShowlist(String path) {
        showList.add(path);
    }

    public void removePathFromShowlist(String path) {
        showList.remove(path);
    }

    /**
     * Drops the loads still waiting (e.g. those of the album shown before).
     */
    public void removeAllThreads() {
        // shutdownNow discards queued loads and interrupts running ones; the pool is replaced
        // because a shut-down executor rejects new tasks.
        executor.shutdownNow();
        executor = Executors.newFixedThreadPool(2);
    }

    public void clearCache() {
        removeAllThreads();
        showList.clear();
        cache.evictAll();
    }
}
