/*
 * Start and stop contract for audio capture; start returns whether capture began.
 */
package com.evravex.app.improve.im.audio;

public interface Capture {
	// 开始捕获
	public boolean start();
	// 停止捕获
	public void stop();
}
