// Replacement for AndroidVideoCache's proxy: fetches each URL into the cache folder in the background and
// answers the cached file's URI once it is complete (the URL itself until then).
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {

    private final File dir;
    private final FileNameGenerator names;
    private final long maxSize;
    private final int maxCount;
    private final Map<String, Set<CacheListener>> listeners = new ConcurrentHashMap<>();
    private final Set<String> fetching = new HashSet<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());

    public HttpProxyCacheServer(Context context) {
        this(new Builder(context));
    }

    private HttpProxyCacheServer(Builder b) {
        dir = b.dir;
        names = b.names;
        maxSize = b.maxSize;
        maxCount = b.maxCount;
        dir.mkdirs();
    }

    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.isFile()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        fetch(url);
        // Until the file is complete, this stub returns the URL itself and downloads it in the
        // background. The library instead returns a URL on its local HTTP proxy, which streams the
        // data to the player and caches it as it is read.
        return url;
    }

    public boolean isCached(String url) {
        return cacheFile(url).isFile();
    }

    public void registerCacheListener(CacheListener listener, String url) {
        Set<CacheListener> set = listeners.get(url);
        if (set == null) {
            listeners.put(url, set = new CopyOnWriteArraySet<>());
        }
        set.add(listener);
    }

    public void unregisterCacheListener(CacheListener listener) {
        for (Set<CacheListener> set : listeners.values()) {
            set.remove(listener);
        }
    }

    private File cacheFile(String url) {
        return new File(dir, names.generate(url));
    }

    private synchronized void fetch(final String url) {
        if (!fetching.add(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = cacheFile(url);
                File part = new File(dir, file.getName() + ".download");
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    if (conn.getResponseCode() / 100 != 2) {
                        throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
                    }
                    long total = conn.getContentLength(), done = 0;
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(part);
                    byte[] buf = new byte[8192];
                    int n, last = -1;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != last && percent < 100) {
                            report(part, url, last = percent);
                        }
                    }
                    out.close();
                    in.close();
                    if (part.renameTo(file)) {
                        report(file, url, 100);
                        trim();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    part.delete();
                } finally {
                    synchronized (HttpProxyCacheServer.this) {
                        fetching.remove(url);
                    }
                }
            }
        });
    }

    private void report(final File file, final String url, final int percent) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Set<CacheListener> set = listeners.get(url);
                if (set != null) {
                    for (CacheListener l : set) {
                        l.onCacheAvailable(file, url, percent);
                    }
                }
            }
        });
    }

    /** Drops the least recently used files until the folder is within the size and count limits. */
    private synchronized void trim() {
        File[] files = dir.listFiles();
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long size = 0;
        int count = 0;
        for (File f : files) {
            if (f.getName().endsWith(".download")) {
                continue;
            }
            size += f.length();
            if (++count > maxCount || size > maxSize) {
                f.delete();
            }
        }
    }

    public static class Builder {
        private File dir;
        private FileNameGenerator names = new FileNameGenerator() {
            @Override
            public String generate(String url) {
                // The library's default generator names a file by an MD5 of the URL; this stub
                // uses the hex of String.hashCode.
                return Integer.toHexString(url.hashCode());
            }
        };
        private long maxSize = 512 * 1024 * 1024;
        private int maxCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            dir = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File dir) {
            this.dir = dir;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator names) {
            this.names = names;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder maxCacheFilesCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
