package com.evravex.app.improve.im.audio;

//播放接口定义
public interface Player {
	// 开始播放
	public boolean start();

	// 停止播放
	public void stop();
}
