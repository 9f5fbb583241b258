/* Stand-in for the Easemob chat 2.x EMEventListener (library not served). */
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
