/*
 * Sleeps at least the requested milliseconds even if the thread is interrupted.
 */
package com.valtatia.customer.util;

public class ThreadUtil {
	
	/**
	 * 线程休眠
	 * @param msecond 休眠多少毫秒
	 */
	public static void sleep(long msecond) {
		long start = System.currentTimeMillis();
		long ms = 0;
		// After an interruption, the loop sleeps again for the time still remaining, and the
		// interrupt is swallowed.
		while(ms < msecond){
			msecond -= ms;
			try {
				Thread.sleep(msecond);
			} catch (InterruptedException e) {
			}
			long now = System.currentTimeMillis();
			ms = now - start;
			start = now;
		}
	}
}
