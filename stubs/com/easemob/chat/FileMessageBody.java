/* Stand-in for the Easemob chat 2.x FileMessageBody (library not served): a local file, its remote url
   (none for a message sent here, as nothing is uploaded; a received one carries the url the chat service
   set) and the download callback, which nothing answers: a received image stays in progress. */
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
    private final String localUrl;
    private String remoteUrl;
    private EMCallBack downloadCallback;

    FileMessageBody(File file) {
        this.localUrl = file.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setDownloadCallback(EMCallBack callback) {
        this.downloadCallback = callback;
    }
}
