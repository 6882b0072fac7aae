// Replacement for AndroidVideoCache's CacheListener: told how much of a URL is in the cache.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
