/*
 * An Android service with no behaviour of its own; onBind returns null, so clients cannot bind to
 * it.
 */
package com.valtatia.customer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

@Deprecated
public class HXService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
