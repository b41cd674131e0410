/*
 * Stand-in for the KSY player SDK's KSYMediaPlayer (a renderer, not served by any registry): it
 * decodes nothing, but takes the calls and reports what a live player reports. After prepareAsync
 * it is prepared and plays (onPrepared, then info 3, rendering started); a reload reports info
 * 50001 (reloaded); with no data source prepareAsync reports error 1 instead, and so does an HTTP
 * source whose server does not answer it (the stream is not there). Stopping, releasing or
 * resetting drops the reports still pending. Reports are posted to the main looper.
 */
package com.ksyun.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class KSYMediaPlayer implements IMediaPlayer {
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final int MEDIA_INFO_RELOADED = 50001;
    private static final int MEDIA_ERROR_UNKNOWN = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener mOnPreparedListener;
    private OnInfoListener mOnInfoListener;
    private OnErrorListener mOnErrorListener;
    private String mDataSource;
    private boolean mPrepared;
    private boolean mPlaying;
    /** Counts the stops: a source check that ends after a stop reports nothing. */
    private int mRun;

    public enum KSYDecodeMode {
        KSY_DECODE_MODE_AUTO
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public KSYMediaPlayer build() {
            return new KSYMediaPlayer();
        }
    }

    public void setDecodeMode(KSYDecodeMode mode) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setDataSource(String path) throws IOException {
        mDataSource = path;
    }

    public String getDataSource() {
        return mDataSource;
    }

    public void prepareAsync() {
        final String source = mDataSource;
        final int run = mRun;
        if (source != null && source.startsWith("http")) {
            new Thread(() -> {
                boolean served = served(source);
                mHandler.post(() -> {
                    if (run == mRun) {
                        prepared(served);
                    }
                });
            }).start();
        } else {
            mHandler.post(() -> prepared(!TextUtils.isEmpty(source)));
        }
    }

    private static boolean served(String source) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            boolean served = connection.getResponseCode() < 400;
            connection.disconnect();
            return served;
        } catch (IOException e) {
            return false;
        }
    }

    private void prepared(boolean playable) {
        if (!playable) {
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, 0);
            }
            return;
        }
        mPrepared = true;
        mPlaying = true;
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }
        info(MEDIA_INFO_VIDEO_RENDERING_START);
    }

    public void reload(String path, boolean flushBuffer) {
        mDataSource = path;
        mHandler.post(() -> {
            mPrepared = true;
            mPlaying = true;
            info(MEDIA_INFO_RELOADED);
        });
    }

    public void start() {
        mPlaying = mPrepared;
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void stop() {
        mRun++;
        mHandler.removeCallbacksAndMessages(null);
        mPrepared = false;
        mPlaying = false;
    }

    public void softReset() {
        stop();
        mDataSource = null;
    }

    public void release() {
        stop();
        mOnPreparedListener = null;
        mOnInfoListener = null;
        mOnErrorListener = null;
    }

    /**
     * A blank frame while prepared; null before.
     */
    public Bitmap getScreenShot() {
        return mPrepared ? Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888) : null;
    }

    private void info(int what) {
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(this, what, 0);
        }
    }
}
