/* Stand-in for the Easemob chat 2.x EMChat (library not served): the chat service is not rebuilt, so
   initialising and configuring it has nothing to set up; an init starts the service afresh, without the
   listeners of an earlier one (several app instances in one test JVM). */
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        EMChatManager.getInstance().dropListeners();
    }

    public void setEnv(EMChatConfig.EMEnvMode mode) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void setAutoLogin(boolean autoLogin) {
    }

    public void setAppInited() {
    }
}
