/* Stand-in for the Easemob chat 2.x MessageBody (library not served): common type of the message bodies. */
package com.easemob.chat;

public abstract class MessageBody {
}
