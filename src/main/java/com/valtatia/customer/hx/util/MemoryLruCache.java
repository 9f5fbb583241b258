/*
 * LruCache of Bitmaps by string key whose size unit is bytes, so maxBytes caps pixel memory rather
 * than the entry count.
 */
package com.valtatia.customer.hx.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * The memory store of ImageCache, sized in bytes.
 */
class MemoryLruCache extends LruCache<String, Bitmap> {

  final ImageCache owner;

  MemoryLruCache(ImageCache owner, int maxBytes) {
    super(maxBytes);
    this.owner = owner;
  }

  @Override
  protected int sizeOf(String key, Bitmap bitmap) {
    // A 100x100 ARGB_8888 bitmap has 400 row bytes, so it counts as 400 * 100 = 40000 bytes.
    return bitmap.getRowBytes() * bitmap.getHeight();
  }
}
