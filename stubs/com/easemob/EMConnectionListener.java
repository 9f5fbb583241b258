/* Stand-in for the Easemob chat 2.x EMConnectionListener (library not served). */
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
