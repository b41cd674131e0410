/*
 * Plays a live stream from a URL into a SurfaceView through a KSYMediaPlayer, showing a progress
 * bar while loading and a cover image on failure. The constructor builds and configures the player
 * and registers a surface callback that attaches and detaches the display. setUrl stores the
 * address and starts asynchronous preparation. The prepared and info listeners first pass each
 * event to optional user listeners, then hide the loading views and keep a start or stop status
 * for getStatus.
 */
package com.evravex.app.improve.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evravex.app.R;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;

import java.io.IOException;

public class ViewerLiveHolder {
    private Context mContext;
    private SurfaceView mSV;
    private SurfaceHolder mSH;
    private KSYMediaPlayer mKS;
    private ImageView mCoverView;
    private ProgressBar mPB;
    private String mURL; // 媒体地址

    private IMediaPlayer.OnErrorListener mOnErrorListener;

    public ViewerLiveHolder(Context context, View view) {
        mContext = context;
        initWidget(view);
    }

    private void initWidget(View v) {
        // All listeners are set before any data source, so the prepared and info callbacks are in
        // place for the first startPlay.
        mKS = new KSYMediaPlayer.Builder(mContext).build();
        mKS.setOnPreparedListener(mOnPreparedListener);
        mKS.setOnInfoListener(mOnInfoListener);
        mKS.setScreenOnWhilePlaying(true);  //设置是否开启常亮功能，来保证解码和渲染的持续稳定。
        mKS.setBufferTimeMax(10);   //单位为秒，无网络或网速急剧下降时，播放端可缓冲的最大时长。
        //设置读网络或者文件的超时时间
        mKS.setTimeout(10, 20);
        mKS.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO); // 自动

        mSV = (SurfaceView) v.findViewById(R.id.live_sv1);
        mSV.setBackgroundColor(Color.alpha(0));

        mCoverView = (ImageView) v.findViewById(R.id.CoverView);
        mPB = (ProgressBar) v.findViewById(R.id.ProgressBar);

        // 添加播放窗口SufaceView的回调,用于初始化视频显示HOLDER
        mSH = mSV.getHolder();
        // A SurfaceHolder's surface is only usable after surfaceCreated, so the player gets its
        // display there and drops it in surfaceDestroyed.
        mSH.addCallback(getCb());
    }

    private SurfaceHolder.Callback surfaceCallback;

    /**
     * Built lazily and cached, so repeated calls return the same instance until destoryPlay clears
     * the cache.
     */
    private SurfaceHolder.Callback getCb() {
        if (surfaceCallback == null)
            surfaceCallback = new SurfaceHolder.Callback() {
                @Override
                public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
                    // The null checks let surface events that arrive after destoryPlay pass
                    // without touching the released player.
                    if (mKS != null)
                        mKS.setVideoScalingMode(0);
                }

                @Override
                public void surfaceCreated(SurfaceHolder arg0) {
                    if (mKS != null)
                        mKS.setDisplay(arg0);
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder arg0) {
                    if (mKS != null)
                        mKS.setDisplay(null);
                }
            };
        return surfaceCallback;
    }

    public void setUrl(String url) {
        mURL = url;
        startPlay();
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
        // Also kept locally because startPlay calls it directly when setDataSource throws, with
        // MEDIA_ERROR_IO and an extra of 0.
        mKS.setOnErrorListener(mOnErrorListener);
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        mCoverView.setVisibility(View.INVISIBLE);
        // An IOException from setDataSource hides the loading bar, shows the cover and is passed
        // to the error listener.
        try {
            mKS.setDataSource(mURL);
            mKS.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            mPB.setVisibility(View.INVISIBLE);
            mCoverView.setVisibility(View.VISIBLE);
            if (mOnErrorListener != null)
                mOnErrorListener.onError(mKS, IMediaPlayer.MEDIA_ERROR_IO, 0);
            return;
        }
        // Reached only when prepareAsync returns without throwing; the bar stays until onPrepared
        // or info code 50001 hides it.
        mPB.setVisibility(View.VISIBLE);
    }

    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IMediaPlayer mp) {
            // 通知链
            if (mUserOnPreparedListener != null)
                mUserOnPreparedListener.onPrepared(mp);

            // The user listener runs before the views change and before the status is set, so
            // inside it getStatus still returns the earlier value, which is null if no event has
            // set it yet.
            mPB.setVisibility(View.INVISIBLE);
            mCoverView.setVisibility(View.INVISIBLE);

            // 播放状态设定
            mKsStatus = KSStatus.KSS_START;
        }
    };

    private IMediaPlayer.OnInfoListener mUserOnInfoListener;

    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {


        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int arg1, int arg2) {

            // The user listener's return value is ignored, and this listener returns false for
            // every code.
            if (mUserOnInfoListener != null)
                mUserOnInfoListener.onInfo(iMediaPlayer, arg1, arg2);

            switch (arg1) {
                // 播放缓冲
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // Status turns to KSS_STOP when buffering starts and back to KSS_START at code
                    // 702, so getStatus reports stalls as stopped.
                    mKsStatus = KSStatus.KSS_STOP;
                    Log.i("info", "开始缓冲数据, 卡顿开始");
                    break;
                // 播放恢复
                case 702:
                    mKsStatus = KSStatus.KSS_START;
                    Log.i("info", "数据缓冲完毕，卡顿结束");
                    break;
                // 隐藏加载进度和封面
                case 50001:
                    mPB.setVisibility(View.INVISIBLE);
                    mCoverView.setVisibility(View.INVISIBLE);
                    break;
            }
            return false;
        }
    };

    public void setUserOnPreparedListener(IMediaPlayer.OnPreparedListener userOnPreparedListener) {
        mUserOnPreparedListener = userOnPreparedListener;
    }

    public void setUserOnInfoListener(IMediaPlayer.OnInfoListener userOnInfoListener) {
        mUserOnInfoListener = userOnInfoListener;
    }
    private IMediaPlayer.OnPreparedListener mUserOnPreparedListener;

    private KSStatus mKsStatus;

    public void destoryPlay() {
        if (mKS != null) {
            // Paused, stopped and released in that order, then nulled so the null checks in rePlay
            // and the surface callbacks skip it; clearing surfaceCallback drops only the cached
            // reference and does not remove the callback from the holder.
            mKS.pause();
            mKS.stop();
            mKS.release();
            mKS = null;
            surfaceCallback = null;
        }
    }

    public void rePlay() {
        if (mKS != null) {
            // Resets the player, reloads mURL through setUrl, which sets the data source and
            // prepares again, then reattaches the holder's surface as the display.
            mKS.softReset();
            this.setUrl(mURL);
            mKS.setDisplay(mSH);
        }
    }

    public KSStatus getStatus() {
        return mKsStatus;
    }

    public enum KSStatus {
        KSS_START,
        KSS_STOP,
        KSS_STATUS,
    }
}
