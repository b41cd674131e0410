/*
 * Shows up to four live video tiles from ids passed in through show, enlarges one tile into a
 * full-size view on double-click, and redraws the video on a background thread. show stores the
 * ids in a static field before starting the activity, and initWidget reads them. initWidget
 * initializes NetClient, points it at the directory server, starts each tile that has an id and
 * then starts UpdateViewThread. That thread calls updateView on the four tiles, and on the full
 * view only while mIsVideoFull is set. onDestroy stops the thread, stops every view and
 * uninitializes NetClient, in that order.
 */
package com.evravex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.DoubleClickListener;
import com.babelstar.gviewer.NetClient;
import com.babelstar.gviewer.VideoView;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BaseActivity;

/**
 * 实时监控全屏
 */
public class LiveMainFullActivity extends BaseActivity implements DoubleClickListener, View.OnClickListener {
    @Override
    protected int getContentView() {
        return R.layout.live_main_item;
    }

    @Bind(R.id.videoView1)
    VideoView mVideoImage1;
    @Bind(R.id.videoView2)
    VideoView mVideoImage2;
    @Bind(R.id.videoView3)
    VideoView mVideoImage3;
    @Bind(R.id.videoView4)
    VideoView mVideoImage4;
    @Bind(R.id.videoView_full)
    VideoView mVideoImageFull;
    @Bind(R.id.ll_normal)
    View mNormalVideo;
    @Bind(R.id.rl_full)
    View mFullVideo;
    @Bind(R.id.btn_screenfull)
    ImageView mBtnFull;
    @Bind(R.id.btn_screenshot)
    View mBtnScreenShot;
    @Bind(R.id.btn_stop)
    ImageView mBtnStop;

    /**
     * Shared by all instances rather than carried in the intent; a later show call replaces it for
     * any instance still open, and it is null if show was never called.
     */
    private static String[] mIds;

    /**
     * The ids are stored before startActivity so they are in place when the new activity's
     * initWidget reads them.
     */
    public static void show(Context context, String[] ids) {
        Intent intent = new Intent(context, LiveMainFullActivity.class);
        mIds = ids;
        context.startActivity(intent);
    }

    /**
     * Read by UpdateViewThread on each pass to decide whether the full view is redrawn.
     */
    private boolean mIsVideoFull = false;//是否全屏

    private boolean mIsStop = false;

    //以下是全屏事件
    public void setFullScreen(View view) {
        // Without ids no tile plays, so there is nothing to enlarge.
        if (mIds.length == 0) return;
        mNormalVideo.setVisibility(View.INVISIBLE);
        mFullVideo.setVisibility(View.VISIBLE);
        // Tile N plays mIds[N-1] on channel N-1, so the double-clicked tile's channel picks its id.
        int channel = ((VideoView) view).getChannel();
        mVideoImageFull.setViewInfo(mIds[channel], mIds[channel], channel, "CH1");
        // The flag is set only after playback starts, so the update thread begins redrawing the
        // full view once it is playing.
        mVideoImageFull.StartAV();
        mIsVideoFull = true;
    }

    //双击横屏视频，重置原始竖屏视频
    private DoubleClickListener reSetNormal = new DoubleClickListener() {
        @Override
        public void OnSingleClick(View view) {
        }

        @Override
        public void OnDoubleClick(View view) {
            setNormalScreen();
        }
    };

    //全屏模式下，恢复正常的竖屏模式
    public void setNormalScreen() {
        mNormalVideo.setVisibility(View.VISIBLE);
        mFullVideo.setVisibility(View.INVISIBLE);
        // The flag is cleared before StopAV, so the update thread's next pass skips the full view.
        mIsVideoFull = false;
        mVideoImageFull.StopAV();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        findViewById(R.id.rl_video).setBackgroundColor(Color.parseColor("#000000"));

        // The four tiles send double-clicks to this activity's OnDoubleClick, which calls
        // setFullScreen with the clicked tile.
        registerDoubleClickListener(mVideoImage1, this);
        registerDoubleClickListener(mVideoImage2, this);
        registerDoubleClickListener(mVideoImage3, this);
        registerDoubleClickListener(mVideoImage4, this);
        registerDoubleClickListener(mVideoImageFull, reSetNormal);
        mBtnScreenShot.setOnClickListener(this);
        mBtnStop.setOnClickListener(this);
        mBtnFull.setOnClickListener(this);
        // Set to the normal-screen icon because this button closes the activity in onClick.
        mBtnFull.setImageResource(R.drawable.icon_normalscreen);
        //初始化
        NetClient.Initialize();
        //设置设备中心信息
        NetClient.SetDirSvr("203.0.113.10", "203.0.113.10", 6605, 0);

        // Replacing null with an empty array lets the length checks below, and the one in
        // setFullScreen, run without a null check.
        if (mIds == null) mIds = new String[0];
        // A tile is started only when an id exists at its index. For example, two ids start tiles
        // 1 and 2 on channels 0 and 1 as CH1 and CH2, while tiles 3 and 4 stay idle.
        if (mIds.length > 0) {
            mVideoImage1.setViewInfo(mIds[0], mIds[0], 0, "CH1");
            mVideoImage1.StartAV();
        }
        if (mIds.length > 1) {
            mVideoImage2.setViewInfo(mIds[1], mIds[1], 1, "CH2");
            mVideoImage2.StartAV();
        }
        if (mIds.length > 2) {
            mVideoImage3.setViewInfo(mIds[2], mIds[2], 2, "CH3");
            mVideoImage3.StartAV();
        }
        if (mIds.length > 3) {
            mVideoImage4.setViewInfo(mIds[3], mIds[3], 3, "CH4");
            mVideoImage4.StartAV();
        }
        // Started after the tiles are configured, so its first pass redraws tiles that already
        // have their view info.
        mUpdateViewThread = new UpdateViewThread();
        mUpdateViewThread.start();
    }

    private UpdateViewThread mUpdateViewThread;

    @Override
    protected void onDestroy() {
        // The thread is not joined; it leaves its loop the next time it checks isExit, after its
        // current sleep.
        mUpdateViewThread.setExit(true);
        mUpdateViewThread = null;
        mVideoImage1.StopAV();
        mVideoImage2.StopAV();
        mVideoImage3.StopAV();
        mVideoImage4.StopAV();
        mVideoImageFull.StopAV();
        // Called after every view is stopped, pairing the Initialize call in initWidget.
        NetClient.UnInitialize();
        super.onDestroy();
    }

    @Override
    public void OnSingleClick(View view) {

    }

    @Override
    public void OnDoubleClick(View view) {
        setFullScreen(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_screenfull:
                finish();
                break;
            case R.id.btn_stop:
                // The button toggles the pause state. The first press pauses the thread and shows
                // the start icon, and the next press resumes it and shows the stop icon.
                if (mUpdateViewThread.getPause()) {
                    mUpdateViewThread.setPause(false);
                    mBtnStop.setImageResource(R.drawable.icon_stop);
                } else {
                    mUpdateViewThread.setPause(true);
                    mBtnStop.setImageResource(R.drawable.icon_start);
                }
                break;
            case R.id.btn_screenshot:
                // All four tiles are saved whichever of them is playing; the toast says the images
                // were saved under gStorage/snapshot.
                mVideoImage1.savePngFile();
                mVideoImage2.savePngFile();
                mVideoImage3.savePngFile();
                mVideoImage4.savePngFile();
                AppContext.showToast("图像已保存在：" + "gStorage/snapshot");
                break;
            default:
                break;
        }
    }

    //设置双击绑定事件
    public static void registerDoubleClickListener(View view, final DoubleClickListener listener) {
        if (listener == null)
            return;
        view.setOnClickListener(new View.OnClickListener() {
            private static final int DOUBLE_CLICK_TIME = 350;
            private volatile boolean waitDouble = true;   //是否等待双击事件
            // Created without a looper argument, so it delivers single clicks on the thread that
            // registered the listener, which is the main thread when called from initWidget.
            private Handler handler = new Handler() {
                public void handleMessage(Message msg) {
                    listener.OnSingleClick((View) msg.obj);
                };
            };

            @Override
            public void onClick(final View v) {
                if (waitDouble) {
                    waitDouble = false;
                    new Thread(){

                        public void run() {
                            try {
                                sleep(DOUBLE_CLICK_TIME);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Still false only if no second click arrived while sleeping.
                            if (!waitDouble) {
                                waitDouble = true;
                                Message msg = handler.obtainMessage();
                                msg.obj = v;
                                handler.sendMessage(msg);
                            }
                        };

                    }.start();
                } else {
                    // Resetting here makes the next click start a fresh wait rather than count as
                    // another double click.
                    waitDouble = true;
                    listener.OnDoubleClick(v);
                }
            }
        });
    }

    /**
     * The flags are volatile because the main thread sets them while this loop reads them.
     */
    private class UpdateViewThread extends Thread {
        private volatile boolean isExit = false;
        private volatile boolean isPause = false;

        public void setExit(boolean _isExit) {
            isExit = _isExit;
        }

        public void setPause(boolean _isPause) {
            isPause = _isPause;
        }

        public boolean getPause() {
            return isPause;
        }

        public void run() {
            while (!isExit) {
                try {
                    // While running, it redraws every 20 ms, about 50 passes a second. While
                    // paused, it only wakes every 100 ms so that resume and exit are still
                    // noticed.
                    if (!isPause) {
                        mVideoImage1.updateView();
                        mVideoImage2.updateView();
                        mVideoImage3.updateView();
                        mVideoImage4.updateView();
                        if (mIsVideoFull)
                            mVideoImageFull.updateView();
                        sleep(20);
                    } else
                        sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            isExit = true;
        }
    }
}
