/*
 * Runnable that calls onLogout on one SessionListener; UserApplication.logout posts one per
 * registered listener, so each runs on the handler's thread.
 */
package com.valtatia.customer.application;

class ListenerNotifier implements Runnable {
    final SessionListener listener;
    final UserApplication owner;

    ListenerNotifier(UserApplication application, SessionListener sessionListener) {
        owner = application;
        listener = sessionListener;
    }

    @Override
    public void run() {
        listener.onLogout();
    }
}
