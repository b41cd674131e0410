/*
 * Sets up and drives a live camera push stream with a KSYStreamer. The constructor reads encoding,
 * bitrate, resolution and orientation settings from the Bundle, binds the GLSurfaceView preview
 * and the touch-to-focus helper, and installs a filter error handler. onResume and onDestroy start
 * and tear down the preview, orientation tracking and the streamer. The Context is cast to
 * Activity for orientation, rotation and permission calls, so it must be an Activity. startStream
 * sets the URL and begins pushing, and the other public methods forward mute, torch, camera switch
 * and beauty filter changes to the same streamer.
 */
package com.evravex.app.improve.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import com.evravex.app.R;
import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.device.DeviceInfo;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;

/**
 * 主播
 */

public class AnchorLiveHolder  {


    //设置URl地址的key值
    private static final String URL = "url";
    // 设置帧率的键值
    private static final String FRAME_RATE = "framerate";
    // 设置视频码率的，注意这里的key值
    private static final String VIDEO_BITRATE = "video_bitrate";
    // 设置音频码率的，注意这里的key值
    private static final String AUDIO_BITRATE = "audio_bitrate";
    // 设置编码模式的key值
    private static final String ENCODE_METHOD = "encode_method";
    // 设置分辨率的key值
    private static final String VIDEO_RESOLUTION = "video_resolution";
    // 设置获得编码类型的key值
    private static final String ENCODE_TYPE = "encode_type";
    // 设置屏幕方向的key值
    private static final String ORIENTATION = "orientation";
    // 设置直播模式的key值
    private static final String ENCODE_SCENE = "encode_scene";
    // 设置编码profile的key值
    private static final String ENCODE_PROFILE = "encode_profile";
    //设置开始直播是否自动连接的key值
    private static final String START_AUTO = "start_auto";
    //设置是否在debuginfo中显示一些信息
    public static final String SHOW_DEBUGINFO = "show_debuginfo";




    /**
     * True when the pushed image is sideways (rotation 90 or 270); it is set in the constructor
     * and updated by the orientation listener.
     */
    private boolean mIsLandscape = false;//方向
    private Context mContext;

    /**
     * Read from START_AUTO; it stays false when the Bundle is null.
     */
    private boolean mAutoStart;//开始直播的方式


    /*
    推流管理
     */
    private KSYStreamer mStreamer;
    /*
    手势提示视图
     */
    private CameraHintView mCameraHintView;

    private GLSurfaceView mCameraPreviewView;// 摄像头的预览界面


    /**
     * Created only when the Bundle asks for full-sensor orientation and null otherwise, which is
     * why onResume and onDestroy check it.
     */
    private OrientationEventListener mOrientationEventListener;
    /**
     * Last rotation in degrees sent to the streamer, so the listener calls setRotateDegrees only
     * when the display rotation actually changes.
     */
    private int mLastRotation;//角度
    private DeviceInfo mDeviceInfo;//硬件设备


    /**
     * 构造函数，核心，直播的大部分参数和变量都在这里处理了
     * @param context：上下文
     * @param itemView 父视图
     * @param bundle 数据
     */
    public AnchorLiveHolder(Context context, View itemView, Bundle bundle){

        //上下文环境
        this.mContext = context;
        //创建直播流发送工具
        mStreamer = new KSYStreamer(context);

        mStreamer.setBwEstStrategy(1); // 网络带宽估计策略

        mCameraHintView = (CameraHintView) itemView.findViewById(R.id.camera_hint);
        mCameraPreviewView = (GLSurfaceView) itemView.findViewById(R.id.camera_preview);


        // With a null Bundle none of these settings are applied and the streamer keeps its own
        // defaults.
        if (bundle != null) {
            // 设置推流的url
            String url = bundle.getString(URL);
            if (!TextUtils.isEmpty(url)) {
                mStreamer.setUrl(url);
            }
            // 设置帧率
            int frameRate = bundle.getInt(FRAME_RATE, 15);
            // Preview and target frame rates are kept equal; a zero or negative value leaves both
            // unset.
            if (frameRate > 0) {
                mStreamer.setPreviewFps(frameRate);
                mStreamer.setTargetFps(frameRate);
            }
            // 设置视频码率
            int videoBitrate = bundle.getInt(VIDEO_BITRATE, 800);
            if (videoBitrate > 0) {
                // Passes three quarters of the value, the value itself and a quarter, using
                // integer division; with the default 800 that is 600, 800 and 200.
                mStreamer.setVideoKBitrate(videoBitrate * 3 / 4, videoBitrate, videoBitrate / 4);
            }
            // 设置音频码率（音频码率比较小，一般48kb就够用了）
            int audioBitrate = bundle.getInt(AUDIO_BITRATE, 48);
            if (audioBitrate > 0) {
                mStreamer.setAudioKBitrate(audioBitrate);
            }
            // 设置分辨率
            int videoResolution = bundle.getInt(VIDEO_RESOLUTION, 3);
            mStreamer.setPreviewResolution(videoResolution);
            mStreamer.setTargetResolution(videoResolution);
            //设置编码类型
            int encode_type = bundle.getInt(ENCODE_TYPE , 1);
            mStreamer.setVideoCodecId(encode_type);
            //设置编码模式
            int encode_method = bundle.getInt(ENCODE_METHOD, 3);
            // When device info is available it decides the encode method and overrides the Bundle
            // value: 2 if encode_h264 equals 1, otherwise 3. Only when the info is null does the
            // Bundle value (default 3) reach setEncodeMethod.
            mDeviceInfo = DeviceInfoTools.getInstance().getDeviceInfo();
            if (mDeviceInfo != null) {
                if (mDeviceInfo.encode_h264 == 1) {
                    encode_method = 2;
                } else {
                    encode_method = 3;
                      Exception e = new Exception("该设备可能不在硬编白名单中或者不支持硬编");
                }
            }

            mStreamer.setEncodeMethod(encode_method);
            //设置编码场景
            int encode_scene = bundle.getInt(ENCODE_SCENE, 1);
            mStreamer.setVideoEncodeScene(encode_scene);
            //设置编码profile
            int encode_profile = bundle.getInt(ENCODE_PROFILE, 3);
            mStreamer.setVideoEncodeProfile(encode_profile);
            //设置屏幕方向
            int orientation = bundle.getInt(ORIENTATION, 1);
            // Full-sensor mode takes the current display rotation and keeps following it through
            // the listener; landscape uses a fixed 90 degrees and any other value uses portrait
            // with 0.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR){
                 // 重力旋转页面
                 ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                int rotateDegrees = getDisplayRotation();
                // Example: a display rotation of 270 gives 270 % 180 = 90, so landscape; 180 gives
                // 0, so portrait.
                mIsLandscape = rotateDegrees % 180 == 0 ? false : true;
                mStreamer.setRotateDegrees(rotateDegrees);
                mLastRotation = rotateDegrees;
                //屏幕方向改变的的监听器
                mOrientationEventListener = new OrientationEventListener(mContext, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        // The sensor angle passed in is ignored and the rotation is read from the
                        // display each time, so the streamer is updated only when the screen
                        // itself rotates.
                        int curRotation = getDisplayRotation();
                        if (curRotation != mLastRotation) {
                            mIsLandscape = curRotation % 180 == 0 ? false : true;
                            mStreamer.setRotateDegrees(curRotation);
                            mLastRotation = curRotation;
                        }
                    }
                };
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                 // 横屏旋转页面
                 mIsLandscape = true;
                 ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mStreamer.setRotateDegrees(90);
            } else {
                mIsLandscape = false;
                // 竖屏旋转页面
                 ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mStreamer.setRotateDegrees(0);
            }

            mAutoStart = bundle.getBoolean(START_AUTO, false);

        }

        // 向KSYStreamer设置摄像头预览显示的view
        mStreamer.setDisplayPreview(mCameraPreviewView);
        // 开启重连
        mStreamer.setEnableAutoRestart(true, 3000);
        //设置镜像预览，前置默认是镜像，后置默认不是镜像
        mStreamer.setFrontCameraMirror(true);
        //是否对音频静音推流
        mStreamer.setMuteAudio(false);
        // 是否开启耳返
        mStreamer.setEnableAudioPreview(true);

       // 滤镜出错时提示并关闭滤镜
       mStreamer.getImgTexFilterMgt().setOnErrorListener(new ImgFilterBase.OnErrorListener() {
           @Override
           public void onError(ImgTexFilterBase filter, int errno) {
               Toast.makeText(mContext, "当前机型不支持该滤镜", Toast.LENGTH_SHORT).show();
               // Uses the same filter value 0 as disableBeauty, so any filter error drops back to
               // that state.
               mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 0);
           }
       });


        // 相机触摸手势处理
        CameraTouchHelper cameraTouchHelper = new CameraTouchHelper();
        // The helper gets the streamer's camera capture, so touch gestures on the preview act on
        // the live camera.
        cameraTouchHelper.setCameraCapture(mStreamer.getCameraCapture());
        // 设置点击聚焦区域
        mCameraPreviewView.setOnTouchListener(cameraTouchHelper);
        // 切换摄像头
         mStreamer.switchCamera();
        // 将预览界面通知CameraHintView，显示手势引导标示
        cameraTouchHelper.setCameraHintView(mCameraHintView);
    }


    /*
     获取屏幕旋转角度
     */
    private int getDisplayRotation() {
        // Maps the Surface rotation constants to degrees; any other value falls back to 0.
        int rotation = ((Activity) mContext).getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }

    /**
     * Meant to be called from the host's resume. It enables orientation tracking if present,
     * starts the preview once permissions allow, then resumes the streamer.
     */
    public void onResume() {
        // 开启屏幕方向监听
        if (mOrientationEventListener != null) {
            // On devices that cannot detect orientation the listener stays disabled and the
            // rotation set in the constructor is kept.
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.enable();
            }
        }

        // 开启摄像头预览
        startCameraPreviewWithPermCheck();

        mStreamer.onResume();
        // 将KSYStreamer从后支转到前台录制推流
        mStreamer.setUseDummyAudioCapture(false);

        // 隐藏手势操作提示信息
        mCameraHintView.hideAll();
    }

    /**
     * Request code passed to requestPermissions; the Activity's permission result comes back with
     * this value.
     */
    private static final int PERMISSION_REQUEST_CAMERA_AUDIOREC = 1;

    /**
     * 开启摄像头预览
     */
    private void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
        // Both camera and audio must be granted before startCameraPreview is called; either one
        // missing skips the preview.
        if (cameraPerm != PackageManager.PERMISSION_GRANTED
                || audioPerm != PackageManager.PERMISSION_GRANTED) {
            // From API 23 permissions are requested at runtime, including external storage read
            // access; the preview is not started on this path.
            if (Build.VERSION.SDK_INT >= 23) {
                final  String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};

                ActivityCompat.requestPermissions((Activity) mContext, permissions, PERMISSION_REQUEST_CAMERA_AUDIOREC);

            } else {
                Toast.makeText(mContext,
                        "请检查是否有访问摄像头和音频的权限！", Toast.LENGTH_LONG).show();
            }
        } else {
            mStreamer.startCameraPreview();
        }
    }

    /**
     * Switches between cameras and clears any gesture hints shown by the touch helper.
     */
    public void onSwitchCamera(){
        mStreamer.switchCamera();
        mCameraHintView.hideAll();
    }



    /**
     * Stops pushing before stopping the preview, and disables the listener before release so no
     * rotation update reaches the freed streamer.
     */
    public void onDestroy() {
        // 停止直播
        mStreamer.stopStream();
        // 停止摄像头预览
        mStreamer.stopCameraPreview();
        // 关闭屏幕方向监听
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
        // 释放推流资源
        mStreamer.release();
    }

    /**
     * The given value replaces any URL set from the Bundle before the stream starts.
     */
    public void startStream(String streamName){
        mStreamer.setUrl(streamName);
        // 启动直播
        mStreamer.startStream();
    }

    public void setMuteAudio(boolean shouldMuteAudio){
        mStreamer.setMuteAudio(shouldMuteAudio); //静音
    }

    public void toggleTorch(boolean shouldToggleTorch) {
        mStreamer.toggleTorch(shouldToggleTorch);  //开启闪光灯
    }

    public void enableBeauty() {
        // Filter 16 is applied through the streamer's GL render; disableBeauty and the filter
        // error listener both set 0 instead.
        mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 16);
    }

    public void disableBeauty(){
        mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 0);
    }
}
