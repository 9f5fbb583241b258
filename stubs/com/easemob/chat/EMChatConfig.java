/* Stand-in for the Easemob chat 2.x EMChatConfig (library not served): only the environment mode. */
package com.easemob.chat;

public class EMChatConfig {
    public enum EMEnvMode {
        EMProductMode
    }
}
