/* Stand-in for the Easemob chat 2.x CmdMessageBody (library not served): a pass-through command. */
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {
    public String action;

    public CmdMessageBody(String action) {
        this.action = action;
    }
}
