/*
 * Result callback sent with the logout request from UserApplication.logout; onResult has an empty
 * body, so nothing here depends on the reply.
 */
package com.valtatia.customer.application;

import com.valtatia.customer.api.ResultCallback;
import com.valtatia.customer.model.SimpleResponse;

class SessionCallback implements ResultCallback<SimpleResponse> {
    final UserApplication owner;

    SessionCallback(UserApplication application) {
        owner = application;
    }

    @Override
    public void onResult(SimpleResponse response) {
    }
}
