/* Stand-in for the Easemob chat 2.x ImageMessageBody (library not served). */
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {
    public ImageMessageBody(File file) {
        super(file);
    }

    /** No server thumbnail exists for a local image. */
    public String getThumbnailUrl() {
        return null;
    }
}
