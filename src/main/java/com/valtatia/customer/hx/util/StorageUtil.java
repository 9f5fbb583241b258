/*
 * Reports whether external storage is currently mounted with read and write access.
 */
package com.valtatia.customer.hx.util;

import android.os.Environment;

public class StorageUtil {
  public static boolean isExternalStorageMounted() {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }
}
