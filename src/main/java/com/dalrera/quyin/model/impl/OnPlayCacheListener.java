/*
 * Receives cache progress percentages that CachedPlayManager forwards from its cache updates.
 */
package com.dalrera.quyin.model.impl;

public interface OnPlayCacheListener {
    void getCacheProgress(int percentsAvailable);
}
