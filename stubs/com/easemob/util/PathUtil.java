/* Stand-in for the Easemob chat 2.x PathUtil (library not served): the folder for chat images. */
package com.easemob.util;

import android.os.Environment;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    /** Beside the image loader's cache (valtatia/pic) on external storage; callers create it. */
    public File getImagePath() {
        return new File(Environment.getExternalStorageDirectory(), "valtatia/image");
    }
}
