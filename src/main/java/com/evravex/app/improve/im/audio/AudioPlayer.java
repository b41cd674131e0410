/*
 * Streams raw PCM through an AudioTrack. start builds a track for 44100 Hz, mono, 16-bit audio on
 * the voice-call stream. play writes a chunk and starts playback, and stop stops and releases the
 * track. isPlayStarted gates all three, so play before start or after stop returns false.
 */
package com.evravex.app.improve.im.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.support.annotation.RequiresApi;

public class AudioPlayer implements Player {
	// 接收音频播放缓冲数据
	private static int MAX_PALY_BUFFER_SIZE = 1024 * 10;
	private int minBufferSize = 0;
	
	private boolean isPlayStarted = false;
	
	private AudioTrack audioTrack;

	@Override
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public boolean start() {
		return startPlayer(AudioManager.STREAM_VOICE_CALL, 44100,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
	}

	@Override
	public void stop() {
		stopPlayer();
	}

	// 启动播放器
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private boolean startPlayer(int streamType, int sampleRateInHz,
			int channelConfig, int audioFormat) {
		if (isPlayStarted) {
			return false;
		}
		minBufferSize = AudioTrack.getMinBufferSize(sampleRateInHz,
				channelConfig, audioFormat);
		// Only a bad-parameter result is rejected here, and start then returns false.
		if (minBufferSize == AudioTrack.ERROR_BAD_VALUE) {
			return false;
		}
		// A smaller reported minimum, such as 4096, is raised to 10240.
		if (minBufferSize < MAX_PALY_BUFFER_SIZE) {
			minBufferSize = MAX_PALY_BUFFER_SIZE;
		}

		audioTrack = new AudioTrack(
                new AudioAttributes.Builder().setLegacyStreamType(streamType).build(),
                new AudioFormat.Builder().setChannelMask(channelConfig).setEncoding(audioFormat).setSampleRate(sampleRateInHz).build(),
                minBufferSize,
                AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);

		// A track that failed to initialise is released, and isPlayStarted stays false, so start
		// can be tried again.
		if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
			audioTrack.release();
			return false;
		}

		isPlayStarted = true;
		return true;
	}

	// 停止播放
	private void stopPlayer() {
		if (isPlayStarted) {
			// stop is called only while the track is playing, but release always runs.
			if(audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING){
				audioTrack.stop();
			}
			audioTrack.release();
			isPlayStarted = false;
				
		}
	}

	public boolean play(byte[] audioData, int offsetInBytes, int sizeInBytes) {
		boolean ret = false;
		if (!isPlayStarted) {
			return ret;
		}
		// In stream mode write blocks until the data is queued; play runs after every write and
		// also starts playback on the first chunk.
		audioTrack.write(audioData, offsetInBytes, sizeInBytes);
		audioTrack.play();
		return true;
	}
}
