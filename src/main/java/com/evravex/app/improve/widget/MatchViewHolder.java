/*
 * Plays one video stream in an item view with a KSYMediaPlayer drawn on a SurfaceView, layered
 * with a cover image, a loading ProgressBar, a play overlay and a bottom controller. The
 * constructor calls bindView, which finds the views, loads a saved frame for this id as the cover
 * and calls initPlay to build the player, hook the surface callback and wire the buttons.
 * startPlay sets the source or reloads it; onPrepared or info 50001 then hide the progress and
 * cover, switch the button to pause and notify the MediaControlImpl. Touching the view toggles the
 * controller, which a Handler hides again after two seconds.
 */
package com.evravex.app.improve.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evravex.app.AppConfig;
import com.evravex.app.R;
import com.evravex.app.util.ImageUtils;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MatchViewHolder {


    /**
     * Message code mHandler uses to hide the controller after the delay.
     */
    public static final int HIDDEN_SEEKBAR = 1;

    private final String TAG = this.getClass().getSimpleName();
    private String mId;
    private Context mContext;

    private SurfaceView mSV;//播放View
    /**
     * onPrepared, info 50001 and goOnPlay check it for null, but the expand and shrink clicks call
     * it without a check, so it must be set before those buttons are used.
     */
    private MediaControlImpl mMediaControl;//接口
    private ImageView mCoverView;//封面
    private ProgressBar mPB;//准备播放的progress
    private ImageView mVP;//vp的显示图片

    private SurfaceHolder mSH;

    private View mMediaController;

    private ImageView mPlayImg;
    private ImageView mExpandImg;
    private ImageView mShrinkImg;
    public enum PlayState {
        PLAY, PAUSE;
    }


    /**
     * 播放视频控制
     * 播放和暂停
     */
    public interface MediaControlImpl {
        /**
         * Called whenever playback starts: after preparation, on info 50001 and from goOnPlay.
         */
        void onPlayTurn();//进入播放状态

        /**
         * The expand and shrink buttons both pass this holder's id and current URL, so the
         * implementer decides which page change to make.
         */
        void onPageTurn(String mId, String mURl);//全屏切换
    }

    public enum PageType {EXPAND, SHRINK}


    //全局控制播放器的引用
    private KSYMediaPlayer mKS;
    /**
     * Set by initPlay and used for the data source, reloads and page turns.
     */
    private String mURL;
    // 准备完成监听器
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            mPB.setVisibility(View.INVISIBLE);
            mCoverView.setVisibility(View.INVISIBLE);
            if (mMediaControl!=null){
                mMediaControl.onPlayTurn();
            }
            initPlayState(PlayState.PLAY);
        }
    };
    /*
     播放信息监听器
     */
    public IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
            switch (what) {
                // Info code 50001 gets the same handling as onPrepared, so either event ends the
                // loading state.
                case 50001:
                    // 隐藏加载进度和封面，进入播放状态
                    mPB.setVisibility(View.INVISIBLE);
                    mCoverView.setVisibility(View.INVISIBLE);
                    if (mMediaControl!=null){
                        mMediaControl.onPlayTurn();
                    }
                    initPlayState(PlayState.PLAY);
                    break;
            }
            return false;
        }
    };


    //SurfaceView 代码配置
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // The player holds the surface only while it exists; surfaceDestroyed detaches it so
            // the player does not keep a destroyed surface.
            if (mKS != null) {
                mKS.setDisplay(surfaceHolder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            if (mKS != null) {
                mKS.setVideoScalingMode(0);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            Log.d(TAG, "surfaceDestroyed");
            if (mKS != null) {
                mKS.setDisplay(null);
            }
        }
    };


    /**
     * mId is stored before bindView runs because loadLastCapturePicture builds the cover file name
     * from it.
     */
    public MatchViewHolder(Context context, View convertView, String mId, String URL) {
        this.mId = mId;
        this.mContext = context;
        bindView(convertView, URL);
    }

    /**
     * Does nothing when the player is already released; otherwise it stops and releases it and
     * clears mKS, after which methods that use mKS without a null check must not be called.
     */
    public void destoryPlay(){
        if (mKS!=null) {
            mKS.pause();
            mKS.stop();
            saveLastPicture();
            mKS.release();//释放掉Media
            mKS = null;
        }
    }

    /*
    初始化播放器
     */
    private void initPlay(String URl) {
        mURL = URl;
        //创建播放器
        mKS = new KSYMediaPlayer.Builder(mContext).build();
        mKS.setOnPreparedListener(mOnPreparedListener);//设准备置监听器
        mKS.setOnInfoListener(mOnInfoListener);
        mKS.setScreenOnWhilePlaying(true);//屏幕常亮
        mKS.setBufferTimeMax(3f);//设置最大缓冲时长
        mKS.setTimeout(5, 30);//设置超时
        //解码方式
        mKS.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO);


        // Registering the callback lets the player follow the surface as it is created, resized
        // and destroyed.
        mSH = mSV.getHolder();
        mSH.addCallback(surfaceCallback);//添加回调


        mPlayImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button pauses or resumes depending on the player's current state;
                // resuming goes through goOnPlay so the listener is notified.
                if (mKS.isPlaying()) {
                    pausePlay();
                } else {
                    goOnPlay();//继续播放
                }
            }
        });

        //全屏点击
        mExpandImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMediaControl.onPageTurn(mId, mURL);
            }
        });

        mShrinkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMediaControl.onPageTurn(mId, mURL);
            }
        });
    }//初始化player结束

    public void setMediaControl(MediaControlImpl mMediaControl) {
        this.mMediaControl = mMediaControl;
    }

    /*
    恢复上次暂停的进度
     */
    public void continuePlay() {
        // Unlike goOnPlay, this resumes without changing the controller icon or notifying
        // MediaControlImpl.
        mVP.setImageResource(R.mipmap.ic_video_pause);
        mVP.setVisibility(View.GONE);
        mKS.start();
    }


    /*
    开始从头播放
     */
    public void startPlay() {
        mCoverView.setVisibility(View.INVISIBLE);
        mVP.setVisibility(View.GONE);
        try {
            // The first call sets the source and prepares asynchronously. Later calls reload the
            // same URL. The progress bar shown below is hidden again by onPrepared or info 50001.
            // If an IOException occurs, it is printed, the cover and play overlay are restored and
            // the progress bar is not shown.
            if (mKS.getDataSource() == null) {
                // 设置数据源
                mKS.setDataSource(mURL);
                // 准备音视频源、视频解码器、渲染
                mKS.prepareAsync();
            } else {
                // 切换音视频源，获取片尾画面
                mKS.reload(mURL, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mCoverView.setVisibility(View.VISIBLE);
            mVP.setVisibility(View.VISIBLE);
            mPB.setVisibility(View.INVISIBLE);
            return;
        }
        mPB.setVisibility(View.VISIBLE);
    }

    /**
     * The mURL parameter shadows the field, which is set only when initPlay runs. The play, expand
     * and shrink views must be found before initPlay, since it attaches their click listeners.
     */
    public void bindView(View convertView, String mURL) {
        // 视频播放的结果视图
        mSV = (SurfaceView) convertView.findViewById(R.id.aodian_sv1);
        // 播放视图背景透明
        mSV.setBackgroundColor(Color.alpha(0));
        // 封面 progress  按钮 封面图片作为前景
        mCoverView = (ImageView) convertView.findViewById(R.id.CoverView);
        mPB = (ProgressBar) convertView.findViewById(R.id.ProgressBar);
        mVP = (ImageView) convertView.findViewById(R.id.VideoPlay);
        // Needs mId and mCoverView, both set by this point.
        loadLastCapturePicture();

        mMediaController=convertView.findViewById(R.id.video_controller);
        //控制器
        mPlayImg = (ImageView) convertView.findViewById(R.id.pause);
        mExpandImg = (ImageView) convertView.findViewById(R.id.expand);
        mShrinkImg = (ImageView) convertView.findViewById(R.id.shrink);

        convertView.setOnTouchListener(mOnTouchVideoListener);

        initPlay(mURL);

        // 设置为小屏模式
        setPageType(PageType.SHRINK);
    }

    private void loadLastCapturePicture() {
        //如果截图存在，设置为封面背景
        File file = new File(AppConfig.DEFAULT_SAVE_LASTCAPTURE_PATH+mId+".jpg");
        // Without a saved file the cover is left unchanged.
        if (file.exists()){
            mCoverView.setBackground(ImageUtils.bitmapToDrawable(ImageUtils.getBitmapByFile(file)));
        }
    }


    /*
   当点击的时候，如果SHOW 就HIDE 如果HIDE 就SHOW
    */
    private View.OnTouchListener mOnTouchVideoListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN toggles the controller, and returning true consumes every touch
            // event on the item view.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                showOrHideController();
            }
            return true;
        }
    };

    //定时隐藏控制器
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the user already hid the controller by touch, the timed message finds it GONE and
            // returns here, so the toggle does not show it again.
            if (mMediaController.getVisibility()==View.GONE) {
                return;
            }
            switch (msg.what) {
                case HIDDEN_SEEKBAR:
                    showOrHideController();
                    break;
            }
        }
    };


    /*
    显示或隐藏控制器（带动画）
     */
    private void showOrHideController() {
        if (mMediaController.getVisibility() == View.VISIBLE){
            // Cancels the pending timed hide so it cannot fire after this manual hide.
            mHandler.removeMessages(HIDDEN_SEEKBAR);//停止消息
            // 在界面底部工具栏隐藏的动画
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_exit_from_bottom);
            animation.setAnimationListener(new AnimationImp(){
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    // Visibility changes only when the exit animation ends, so during the
                    // animation the controller still counts as visible.
                    mMediaController.setVisibility(View.GONE);
                }
            });
            mMediaController.startAnimation(animation);
        }else{
            mMediaController.setVisibility(View.VISIBLE);
            mMediaController.clearAnimation();
            // 在界面底部工具栏显示的动画
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_enter_from_bottom);
            mMediaController.startAnimation(animation);

            //计时2秒 消失
            Message msg = new Message();
            msg.what = HIDDEN_SEEKBAR;
            // Hides the controller again 2000 ms after it is shown, unless it was hidden first.
            mHandler.sendMessageDelayed(msg, 2000);
        }
    }


    /*
    空实现
     */
    private class AnimationImp implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /*
    截图
     */
    public void capturePicture(String filepath) {
        // filepath is treated as a directory. It is created with mkdirs if missing, and the frame
        // is written inside it as mId plus .jpg, the name loadLastCapturePicture looks for under
        // its own directory.
        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdirs();
        }
        //3、判断是否播放器是在播放的状态，是的话就保存成bitmap
        if (mKS.isPlaying()){
            Bitmap bitmap = mKS.getScreenShot();
            savebitmap(bitmap, filepath, mId);
        }
    }


    private void saveLastPicture() {
    }

    private void savebitmap(Bitmap bitmap, String capFilePath, String filePreName) {
        // With mId "12" the file is 12.jpg inside capFilePath, and an existing file of that name
        // is overwritten.
        String fileName = filePreName + ".jpg";
        File file = new File(capFilePath, fileName);//file
        FileOutputStream fos = null;//流
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /*
    设置播放器状态
     */
    private void initPlayState(PlayState mPlayState) {
        // The icon shows the action the button will take: while playing it shows pause, while
        // paused it shows play.
        mPlayImg.setImageResource(mPlayState.equals(PlayState.PLAY) ? R.drawable.biz_video_pause :
                R.drawable.biz_video_play);
    }

    /*
           根据页面类型显示放大或缩小按钮
    */
    public void setPageType(PageType mPageType) {
        // Each mode hides its own button and shows the other: EXPAND shows only shrink, SHRINK
        // shows only expand.
        mExpandImg.setVisibility(mPageType.equals(PageType.EXPAND) ? View.GONE : View.VISIBLE);
        mShrinkImg.setVisibility(mPageType.equals(PageType.SHRINK)? View.GONE : View.VISIBLE);
    }

    /*
     暂停播放器
     */
    private void pausePlay() {
        // The icon switches to play even when the player was not playing.
        if (mKS.isPlaying()){
            mKS.pause();
        }
        initPlayState(PlayState.PAUSE);
    }

    /*
        暂停显示的播放器
     */
    public void pauseShowPlay(){
        pausePlay();
    }

    /*
    继续播放
     */
    public void goOnPlay() {
        // Starts without checking state, then updates the icon and notifies the listener the same
        // way onPrepared does.
        mKS.start();
        initPlayState(PlayState.PLAY);
        if (mMediaControl!=null){
            mMediaControl.onPlayTurn();
        }
    }
}
