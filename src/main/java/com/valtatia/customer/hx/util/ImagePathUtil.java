/*
 * Maps a remote image path to a local file under PathUtil's image directory, keeping only the name
 * after the last slash; the thumbnail variant prefixes that name with "th".
 */
package com.valtatia.customer.hx.util;

import com.easemob.util.PathUtil;

public class ImagePathUtil {
  public static String getImageFilePath(String remotePath) {
    // With no slash, lastIndexOf gives -1, so the whole string is kept; "a/b/c.jpg" becomes
    // "c.jpg".
    String shortFileName = remotePath.substring(remotePath.lastIndexOf("/") + 1, remotePath.length());
    return PathUtil.getInstance().getImagePath() + "/" + shortFileName;
  }

  public static String getThumbnailFilePath(String remotePath) {
    String shortFileName = remotePath.substring(remotePath.lastIndexOf("/") + 1, remotePath.length());
    return PathUtil.getInstance().getImagePath() + "/th" + shortFileName;
  }
}
