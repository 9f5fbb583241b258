/* Stand-in for the Easemob chat 2.x FileMessageBody (library not served): a local file, its remote url
   (none, as nothing is uploaded here) and the download callback. */
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
    private final String localUrl;
    private EMCallBack downloadCallback;

    FileMessageBody(File file) {
        this.localUrl = file.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    /** Nothing is uploaded by this stand-in, so there is no remote copy. */
    public String getRemoteUrl() {
        return null;
    }

    public void setDownloadCallback(EMCallBack callback) {
        this.downloadCallback = callback;
    }
}
