/*
 * Plays up to four camera streams, one per VideoView, from the device ids passed in the arguments,
 * and lets a double tap enlarge one stream into a full-size view. Playback starts in
 * initPlayEvent, either right away when Wi-Fi is on or after the user confirms on the no-Wi-Fi
 * panel. initPlayEvent initialises NetClient, starts each stream and launches UpdateViewThread,
 * which redraws the views about every 20 ms until it is paused or told to exit. The buttons save
 * snapshots, toggle that pause flag and open LiveMainFullActivity with the same ids. onDestroy
 * stops the thread and the four grid views and uninitialises NetClient.
 */
package com.evravex.app.improve.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.DoubleClickListener;
import com.babelstar.gviewer.NetClient;
import com.babelstar.gviewer.VideoView;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.bean.OriganDevice;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.ui.LiveMainFullActivity;
import com.evravex.app.util.TDevice;

public class HuaQFragment extends BaseFragment implements DoubleClickListener,View.OnClickListener{


    private final String TAG = getClass().getSimpleName();

    /**
     * Arguments key for the array of device ids; the order of the array decides which view shows
     * which id.
     */
    public static final String BUNDLE_KEY_CRAME_ID = "hq_crame_ids";

    VideoView mVideoImage1;
    VideoView mVideoImage2;
    VideoView mVideoImage3;
    VideoView mVideoImage4;
    VideoView mVideoImageFull;
    ImageView mBtnStop;
    ImageView mBtnFull;

    View mNormalVideo;
    View mFullVideo;
    View mBtnScreenShot;

    /**
     * Written on the UI thread and read by UpdateViewThread to decide whether the full view is
     * redrawn.
     */
    private boolean mIsVideoFull = false;
    private boolean mIsStop=  false;
    private String[] listIds;
    private OriganDevice mBean;
    /**
     * Created only by initPlayEvent, so it stays null while the no-Wi-Fi panel is showing.
     */
    private UpdateViewThread mUpdateViewThread;

    public static Fragment instantiate(String[] mDevicesID) {
        HuaQFragment fragment = new HuaQFragment();
        Bundle args = new Bundle();
        args.putStringArray(BUNDLE_KEY_CRAME_ID, mDevicesID);
        fragment.setArguments(args);
        return fragment;
    }

    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The array may hold any number of ids, but only the first four are played.
        listIds = bundle.getStringArray(BUNDLE_KEY_CRAME_ID);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_main_item;
    }

    @Override
    public void initData() {
    }


    @Override
    protected void initWidget(final View root) {
        mVideoImage1 = (VideoView) root.findViewById(R.id.videoView1);
        mVideoImage2 = (VideoView) root.findViewById(R.id.videoView2);
        mVideoImage3 = (VideoView) root.findViewById(R.id.videoView3);
        mVideoImage4 = (VideoView) root.findViewById(R.id.videoView4);
        mVideoImageFull = (VideoView) root.findViewById(R.id.videoView_full);
        mNormalVideo = root.findViewById(R.id.ll_normal);
        mFullVideo = root.findViewById(R.id.rl_full);
        mBtnScreenShot = root.findViewById(R.id.btn_screenshot);
        mBtnStop = (ImageView) root.findViewById(R.id.btn_stop);
        mBtnFull = (ImageView) root.findViewById(R.id.btn_screenfull);
        //注册视频双击事件
        if (TDevice.isWifiOpen()){
            initPlayEvent(root);
        }else {
            //先判断是否有wifi
            root.findViewById(R.id.rl_nowifi).setVisibility(View.VISIBLE);
            mNormalVideo.setVisibility(View.INVISIBLE);
            root.findViewById(R.id.tv_goplay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPlayEvent(root);
                }
            });
        }
    }

    private  void initPlayEvent(View root){
        root.findViewById(R.id.rl_nowifi).setVisibility(View.INVISIBLE);
        mNormalVideo.setVisibility(View.VISIBLE);
        registerDoubleClickListener(mVideoImage1, HuaQFragment.this);
        registerDoubleClickListener(mVideoImage2, HuaQFragment.this);
        registerDoubleClickListener(mVideoImage3, HuaQFragment.this);
        registerDoubleClickListener(mVideoImage4, HuaQFragment.this);
        // The full view gets its own listener, so a double tap there returns to the four-view
        // layout instead of enlarging again.
        registerDoubleClickListener(mVideoImageFull, reSetNormal);
        mBtnScreenShot.setOnClickListener(this);
        mBtnStop.setOnClickListener(this);
        mBtnFull.setOnClickListener(this);
        //初始化
        NetClient.Initialize();
        NetClient.SetDirSvr("203.0.113.10", "203.0.113.10", 6605, 0);
        //设定参数
        if (listIds.length > 0) {
            mVideoImage1.setViewInfo(listIds[0], listIds[0], 0,
                    "CH1");
            mVideoImage1.StartAV();
        }

        if (listIds.length > 1) {
            mVideoImage2.setViewInfo(listIds[1], listIds[1], 1,
                    "CH2");
            mVideoImage2.StartAV();
        }

        if (listIds.length > 2) {
            mVideoImage3.setViewInfo(listIds[2], listIds[2], 2,
                    "CH3");
            mVideoImage3.StartAV();
        }

        if (listIds.length > 3) {
            mVideoImage4.setViewInfo(listIds[3], listIds[3], 3,
                    "CH4");
            mVideoImage4.StartAV();
        }

        // The redraw thread starts only after the streams have been started.
        mUpdateViewThread = new UpdateViewThread();
        mUpdateViewThread.start();

    }

    /**
     * 双击事件监听
     */
    private DoubleClickListener reSetNormal = new DoubleClickListener() {
        @Override
        public void OnSingleClick(View v) {
            //do nothing
        }

        @Override
        public void OnDoubleClick(View v) {
            setNormalScreen();
        }
    };


    @Override
    public void onDestroy() {

        // The thread is not interrupted. It sees the exit flag on its next loop pass, after at
        // most one sleep of 20 or 100 ms.
        if (mUpdateViewThread != null) {

            mUpdateViewThread.setExit(true);
            mUpdateViewThread = null;
        }

        // All four views are stopped even if fewer ids were given or playback never began.
        mVideoImage1.StopAV();
        mVideoImage2.StopAV();
        mVideoImage3.StopAV();
        mVideoImage4.StopAV();

        // NetClient is uninitialised last, after the four grid views have been stopped.
        NetClient.UnInitialize();
        super.onDestroy();
    }

    public void setFullScreen(View v) {
        // Without ids no view plays, so there is nothing to enlarge.
        if (listIds.length == 0) {
            return;
        }
        mNormalVideo.setVisibility(View.INVISIBLE);
        mFullVideo.setVisibility(View.VISIBLE);
        // View N plays listIds[N] on channel N, so the tapped view's channel picks its id. It is
        // redrawn only while mIsVideoFull is true.
        int channel = ((VideoView)v).getChannel();
        mVideoImageFull.setViewInfo(listIds[channel],listIds[channel],channel,"CH1");
        mVideoImageFull.StartAV();
        mIsVideoFull = true;
    }

    /**
     * mIsVideoFull is cleared before the full view is stopped, so the redraw thread stops updating
     * it first.
     */
    public void setNormalScreen() {
        mNormalVideo.setVisibility(View.VISIBLE);
        mFullVideo.setVisibility(View.INVISIBLE);
        mIsVideoFull = false;
        mVideoImageFull.StopAV();
    }

    @Override
    public void OnSingleClick(View v) {
        //do nothing
    }

    @Override
    public void OnDoubleClick(View v) {
        setFullScreen(v);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_screenshot:
                // Every view saves a PNG, including views that have no stream.
                mVideoImage1.savePngFile();
                mVideoImage2.savePngFile();
                mVideoImage3.savePngFile();
                mVideoImage4.savePngFile();
                AppContext.showToast("图像已保存在：" + "gStorage/snapshot");
                break;
            case R.id.btn_stop:
                //暂停
                if (mUpdateViewThread.getPause()) {
                    mUpdateViewThread.setPause(false);
                    mBtnStop.setImageResource(R.drawable.icon_stop);
                } else {
                    mUpdateViewThread.setPause(true);
                    mBtnStop.setImageResource(R.drawable.icon_start);
                }
                break;
            case R.id.btn_screenfull:
                // The full-screen button passes the whole id array to another activity instead of
                // using mVideoImageFull.
                LiveMainFullActivity.show(getActivity(),listIds);
                break;

        }
    }

    //创建此线程更新视频画面
    private class UpdateViewThread extends Thread {
        /**
         * Both flags are volatile, so writes from the UI thread are seen by the loop without
         * locking.
         */
        private volatile boolean isExit = false;
        private volatile boolean isPause = false;

        public void setExit(boolean b) {
            isExit = b;
        }

        public void setPause(boolean b) {
            isPause = b;
        }

        public boolean getPause() {
            return isPause;
        }


        @Override
        public void run() {
            while (isExit == false) {
                try {
                    // While running, the loop redraws all four views, plus the full view when it
                    // is enlarged, and then sleeps 20 ms, which is about 50 passes per second.
                    // While paused it only sleeps 100 ms and checks the flags again.
                    if (isPause == false) {
                        mVideoImage1.updateView();
                        mVideoImage2.updateView();
                        mVideoImage3.updateView();
                        mVideoImage4.updateView();

                        if (mIsVideoFull) {
                            mVideoImageFull.updateView();
                        }

                        Thread.sleep(20);
                    } else {
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            isExit = true;

        }//end run

    }

    /**
     * Register double click event
     */
    public static void registerDoubleClickListener(View view,
                                                   final DoubleClickListener listener) {
        // A null listener leaves the view's existing click handling unchanged.
        if (listener == null)
            return;
        view.setOnClickListener(new View.OnClickListener() {
            // The first tap starts a 350 ms timer on a worker thread. A second tap inside that
            // window reports a double click and cancels the pending single click. Otherwise the
            // timer posts a single click to the main thread.
            private static final int DOUBLE_CLICK_TIME = 350;
            // true means no first tap is pending.
            private boolean waitDouble = true;// waiting for next touch
            // Guards waitDouble, which both the UI thread and the timer thread change.
            private final Object lock = new Object();
            // The Handler binds to the looper of the thread that registers the listener, normally
            // the UI thread, so OnSingleClick runs there.
            private Handler handler = new Handler() {
                public void handleMessage(Message msg) {
                    listener.OnSingleClick((View) msg.obj);
                }
            };

            @Override
            public void onClick(final View v) {
                synchronized (lock) {
                if (waitDouble) {
                    waitDouble = false;
                    new Thread() {
                        public void run() {
                            try {
                                Thread.sleep(DOUBLE_CLICK_TIME);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // if this part was executed, it means only ONE click
                            // event reported
                            // That is, the second DOWN-UP pairs of events are NOT
                            // coming
                            synchronized (lock) {
                            // Still false means no second tap came within 350 ms. For example,
                            // taps at 0 and 200 ms give one double click, while taps at 0 and 400
                            // ms give two single clicks.
                            if (!waitDouble) {
                                waitDouble = true;
                                Message msg = handler.obtainMessage();
                                msg.obj = v;
                                handler.sendMessage(msg);
                            }
                            }
                        }
                    }.start();
                } else {
                    // Setting this back to true makes the pending timer skip its single click.
                    waitDouble = true;
                    listener.OnDoubleClick(v);
                }
                }
            }
        });
    }
}
