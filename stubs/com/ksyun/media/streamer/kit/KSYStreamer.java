/*
 * Stand-in for the KSY streamer SDK's KSYStreamer (camera capture and stream push, a device and a
 * renderer, not served by any registry): it takes the calls and captures or sends nothing; it
 * keeps the push address and whether it is pushing.
 */
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;

public class KSYStreamer {
    private final ImgTexFilterMgt mImgTexFilterMgt = new ImgTexFilterMgt();
    private final GLRender mGLRender = new GLRender();
    private final CameraCapture mCameraCapture = new CameraCapture();
    private String mUrl;
    private boolean mStreaming;

    /**
     * The drawing context that filters run in.
     */
    public static class GLRender {
    }

    public KSYStreamer(Context context) {
    }

    public void setBwEstStrategy(int strategy) {
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setPreviewFps(float fps) {
    }

    public void setTargetFps(float fps) {
    }

    public void setVideoKBitrate(int initBitrate, int maxBitrate, int minBitrate) {
    }

    public void setAudioKBitrate(int bitrate) {
    }

    public void setPreviewResolution(int resolution) {
    }

    public void setTargetResolution(int resolution) {
    }

    public void setVideoCodecId(int codecId) {
    }

    public void setEncodeMethod(int method) {
    }

    public void setVideoEncodeScene(int scene) {
    }

    public void setVideoEncodeProfile(int profile) {
    }

    public void setRotateDegrees(int degrees) {
    }

    public void setDisplayPreview(GLSurfaceView view) {
    }

    public void setEnableAutoRestart(boolean enable, int interval) {
    }

    public void setFrontCameraMirror(boolean mirror) {
    }

    public void setMuteAudio(boolean mute) {
    }

    public void setEnableAudioPreview(boolean enable) {
    }

    public void setUseDummyAudioCapture(boolean dummy) {
    }

    public ImgTexFilterMgt getImgTexFilterMgt() {
        return mImgTexFilterMgt;
    }

    public GLRender getGLRender() {
        return mGLRender;
    }

    public CameraCapture getCameraCapture() {
        return mCameraCapture;
    }

    public void switchCamera() {
    }

    public void onResume() {
    }

    public void startCameraPreview() {
    }

    public void stopCameraPreview() {
    }

    /**
     * Only flips the flag, which turns on whenever a push URL was set, while nothing connects or
     * sends, unlike the SDK, which pushes the stream to that URL.
     */
    public void startStream() {
        mStreaming = mUrl != null;
    }

    public void stopStream() {
        mStreaming = false;
    }

    public void toggleTorch(boolean open) {
    }

    public void release() {
        mStreaming = false;
    }
}
