/*
 * Holds bitmaps in one process-wide LRU map keyed by string. The single instance is created lazily
 * on first getInstance call, and callers read and write through getBitmap and putBitmap.
 */
package com.valtatia.customer.hx.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Keeps bitmaps in memory, using up to an eighth of the maximum heap.
 */
public class ImageCache {
  private LruCache<String, Bitmap> memoryCache = null;
  private static ImageCache sInstance = null;

  private ImageCache() {
    long maxMemory = Runtime.getRuntime().maxMemory();
    // Divides first, then narrows to int, so a 256 MB heap limit gives 33554432 and fits.
    int cacheSize = (int) (maxMemory / 8);
    memoryCache = new MemoryLruCache(this, cacheSize);
  }

  /**
   * Synchronized, so two threads calling at once cannot each create an instance.
   */
  public static synchronized ImageCache getInstance() {
    if (sInstance == null) {
      sInstance = new ImageCache();
    }
    return sInstance;
  }

  public Bitmap getBitmap(String key) {
    // Returns null when the key was never put or has been evicted.
    return memoryCache.get(key);
  }

  public Bitmap putBitmap(String key, Bitmap bitmap) {
    // Returns the value previously stored under the key, or null if there was none.
    return memoryCache.put(key, bitmap);
  }
}
