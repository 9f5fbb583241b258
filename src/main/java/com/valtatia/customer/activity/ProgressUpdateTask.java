/*
 * Runs on the UI thread and sets the progress dialog's message; for a progress of 42, the message
 * is the prefix followed by 42%.
 */
package com.valtatia.customer.activity;

class ProgressUpdateTask implements Runnable {
	final ImageDownloadCallback callback;
	final String prefix;
	final int progress;

	ProgressUpdateTask(ImageDownloadCallback cb, String prefix, int progress) {
		this.callback = cb;
		this.prefix = prefix;
		this.progress = progress;
	}

	@Override
	public void run() {
		callback.activity.progressDialog.setMessage(prefix + progress + "%");
	}
}
