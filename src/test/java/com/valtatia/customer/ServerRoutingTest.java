/*
 * Sends one update check through the app's own request sender and checks that the reply comes back
 * from the backend replacement, parsed into the update response model with its success flag, use
 * flag and download URL.
 */
package com.valtatia.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valtatia.customer.api.ApiRequestFactory;
import com.valtatia.customer.api.ApiRequestSender;
import com.valtatia.customer.api.ResultCallback;
import com.valtatia.customer.model.ServiceUrlResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The app's fixed backend URLs reach the backend replacement through the proxy setting and util/ApiRequest. */
@RunWith(RobolectricTestRunner.class)
public class ServerRoutingTest {

    @Test
    public void appRequestReachesTheBackendReplacement() {
        AppTestSupport.server();
        AtomicReference<Object> result = new AtomicReference<>();
        ApiRequestSender.getInstance().send(ApiRequestFactory.getInstance().checkForUpdate("0.5", "Android", 1),
                new ResultCallback<Object>() {
                    @Override
                    public void onResult(Object response) {
                        // A null reply is stored as a marker string so the wait below ends on
                        // failure too; the cast that follows then fails the test.
                        result.set(response == null ? "failed" : response);
                    }
                });
        AppTestSupport.waitFor(() -> result.get() != null);
        ServiceUrlResponse update = (ServiceUrlResponse) result.get();
        assertTrue(update.success);
        assertEquals(1, update.isUse);
        assertTrue(update.url.startsWith("http://"));
    }
}
