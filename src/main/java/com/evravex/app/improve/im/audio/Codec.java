package com.evravex.app.improve.im.audio;

//编解码接口定义
public interface Codec {
	// 开始编解码
	public boolean start();

	// 停止编解码
	public void stop();
}
