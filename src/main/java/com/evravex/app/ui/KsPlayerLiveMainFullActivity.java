/*
 * Shows up to four live streams in landscape, with a button row for mute, capture and leaving full
 * screen. show passes the stream list and title through static fields. initWidget inflates a
 * four-video layout, builds a MatchViewHolder for each of the first four entries and keeps them in
 * MatchList. The buttons, back key, onDestroy and capture all loop over that list. Playback starts
 * only when the play prompt is tapped. Tapping one stream pauses all holders and opens
 * KsPlayerLiveFullActivity for that stream.
 */
package com.evravex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evravex.app.AppConfig;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BaseActivity;
import com.evravex.app.improve.bean.LiveTempBean;
import com.evravex.app.improve.widget.MatchViewHolder;
import com.evravex.app.util.StringUtils;
import com.evravex.app.util.TDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放页面(横屏全屏)
 */
public class KsPlayerLiveMainFullActivity extends BaseActivity {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Static and set just before the activity starts, so initWidget reads the list from the latest
     * show call, and the list must be non-null by then.
     */
    private static List<LiveTempBean> lists;
    private static String names;

    /**
     * activity启动入口
     */
    public static void show(Context mContext, List<LiveTempBean> lists,
                            String names) {
        Intent intent = new Intent(mContext, KsPlayerLiveMainFullActivity.class);
        KsPlayerLiveMainFullActivity.lists = lists;
        KsPlayerLiveMainFullActivity.names = names;
        mContext.startActivity(intent);
    }


    private ArrayList<MatchViewHolder> MatchList = new ArrayList<MatchViewHolder>();
    /**
     * Holds the four video containers from the inflated layout, indexed 0 to 3 to match the
     * entries of lists.
     */
    private ArrayList<View> MathView = new ArrayList<View>();
    View mLLNormalVideo;
    private LinearLayout ll_btns;
    TextView mBtnFull;
    private TextView mBtnSound;
    private AudioManager audioManager;
    private ProgressBar mLoadPB;
    private View rl_nowifi;

    @Override
    protected int getContentView() {
        return R.layout.live_main_item_ext;
    }

    @Override
    protected void initWidget() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rl_nowifi = findViewById(R.id.rl_nowifi);
        mLLNormalVideo = layoutInflater.inflate(R.layout.fragment_live_item, null);
        ll_btns = (LinearLayout) findViewById(R.id.rl_btns);
        ((TextView) findViewById(R.id.tv_titlename)).setText(names);
        // Sets the button bar to 45dp high with six weight units. The video area below is then
        // laid out above the bar through the ABOVE rule.
        RelativeLayout.LayoutParams btnslayoutParams = (RelativeLayout.LayoutParams) ll_btns
                .getLayoutParams();
        btnslayoutParams.height = (int) TDevice.dp2px(45);
        ll_btns.setWeightSum(6);
        ll_btns.setLayoutParams(btnslayoutParams);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.viewpager);

        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mLayoutParams.addRule(RelativeLayout.ABOVE, ll_btns.getId());
        rl.setLayoutParams(mLayoutParams);
        LinearLayout.LayoutParams mLayoutParamss = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        rl.addView(mLLNormalVideo, mLayoutParamss);
        mBtnSound = (TextView) findViewById(R.id.btn_sound);
        // Index 1 of getCompoundDrawables is the top drawable. It is moved to the left slot with
        // square bounds taken from its width; for example, a 48-pixel-wide icon gets bounds
        // 0,0,48,48.
        Drawable drawableSound = mBtnSound.getCompoundDrawables()[1];
        drawableSound.setBounds(0, 0,
                mBtnSound.getCompoundDrawables()[1].getBounds().width(),
                mBtnSound.getCompoundDrawables()[1].getBounds().width());
        mBtnSound.setCompoundDrawables(drawableSound, null, null, null);
        mBtnSound.setPadding((int) TDevice.dp2px(30), 0, 0, 0);
        // The tag holds the mute state: 0 means sound on and 1 means muted. Each click flips the
        // tag and mutes or unmutes all of STREAM_MUSIC.
        mBtnSound.setTag(0);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mBtnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable mdrawable;
                if ((int) mBtnSound.getTag() == 0) {
                    mdrawable = getResources().getDrawable(
                            R.mipmap.ic_sound_off);
                    mBtnSound.setTag(1);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                } else {
                    mdrawable = getResources().getDrawable(
                            R.mipmap.ic_sound_on);
                    mBtnSound.setTag(0);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                }

                // After setup the icon sits at index 0, the left slot, so the new drawable copies
                // that width for its square bounds.
                mdrawable.setBounds(0, 0,
                        mBtnSound.getCompoundDrawables()[0].getBounds().width(),
                        mBtnSound.getCompoundDrawables()[0].getBounds().width());

                mBtnSound.setCompoundDrawables(mdrawable, null, null, null);
            }
        });

        TextView mBtnCapture = (TextView) findViewById(R.id.btn_capture);
        Drawable drawableCapture = mBtnCapture.getCompoundDrawables()[1];
        drawableCapture.setBounds(0, 0,
                mBtnCapture.getCompoundDrawables()[1].getBounds().width(),
                mBtnCapture.getCompoundDrawables()[1].getBounds().width());
        mBtnCapture.setCompoundDrawables(drawableCapture, null, null, null);
        mBtnCapture.setPadding((int) TDevice.dp2px(30), 0, 0, 0);

        mBtnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates a new MediaPlayer for the capture sound, and it releases
                // itself when playback completes.
                MediaPlayer mediaplayer = MediaPlayer.create(KsPlayerLiveMainFullActivity.this,
                        R.raw.capture);
                mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaplayer.start();
                // Each capture gets its own folder under the default capture path, named with the
                // current time. The toast shows that folder.
                String capFilePath = AppConfig.DEFAULT_SAVE_CAPTURE_PATH
                        + StringUtils.getCurrentTimeStr() + File.separator;
                File mCapFileDir = new File(capFilePath);
                if (!mCapFileDir.exists()) {
                    mCapFileDir.mkdirs();
                }
                capturePicture(capFilePath);
                AppContext.showToast("图像已保存在：" + capFilePath);
            }
        });
        mBtnFull = (TextView) findViewById(R.id.btn_screenfull);
        mBtnFull.setText("退出横屏");
        Drawable mdrawable_btn_fullscreen = getResources().getDrawable(
                R.mipmap.ic_screennormal);
        mdrawable_btn_fullscreen.setBounds(0, 0,
                mBtnFull.getCompoundDrawables()[1].getBounds().width(),
                mBtnFull.getCompoundDrawables()[1].getBounds().width());
        mBtnFull.setPadding((int) TDevice.dp2px(20), 0, 0, 0);
        mBtnFull.setCompoundDrawables(mdrawable_btn_fullscreen, null, null,
                null);

        // Stops every holder, then finishes the activity.
        mBtnFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (MatchViewHolder uho : MatchList) {
                    uho.destoryPlay();
                }
                finish();
            }
        });
        MathView.add(mLLNormalVideo.findViewById(R.id.videoView1));
        MathView.add(mLLNormalVideo.findViewById(R.id.videoView2));
        MathView.add(mLLNormalVideo.findViewById(R.id.videoView3));
        MathView.add(mLLNormalVideo.findViewById(R.id.videoView4));
        // Only the first four entries of lists get a holder. With fewer entries the remaining
        // views stay unbound; for example, two entries fill videoView1 and videoView2.
        for (int index = 0; index < 4; index++) {
            if (lists.size() > index) {
                MatchViewHolder mvh = new MatchViewHolder(this,
                        MathView.get(index), lists.get(index).getId() + "", lists.get(index)
                        .getUrl());
                mvh.setMediaControl(mMediaControl1);
                MatchList.add(mvh);
            }
        }
        mLoadPB = (ProgressBar) findViewById(R.id.pb_load);
        // tv_mobilehint is visible only when TDevice.isWifiOpen returns false.
        if (!TDevice.isWifiOpen()) {
            findViewById(R.id.tv_mobilehint).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_mobilehint).setVisibility(View.INVISIBLE);
        }
        // Tapping the play prompt hides it, shows the loading bar and starts every holder.
        findViewById(R.id.tv_goplay).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setVisibility(View.INVISIBLE);
                        mLoadPB.setVisibility(View.VISIBLE);
                        for (MatchViewHolder uho : MatchList) {
                            uho.startPlay();
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (MatchViewHolder uho : MatchList) {
            if (uho != null) {
                uho.destoryPlay();
            }
        }
        // Unmutes the music stream when the screen is destroyed, so a mute set from this screen
        // does not stay on.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    /**
     * 返回退出播放
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                for (MatchViewHolder uho : MatchList) {
                    if (uho != null) {
                        uho.destoryPlay();
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP
                    && event.getRepeatCount() == 0) {
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private MatchViewHolder.MediaControlImpl mMediaControl1 = new MatchViewHolder.MediaControlImpl() {

        @Override
        public void onPlayTurn() {
            // Hides rl_nowifi when a holder reports onPlayTurn.
            rl_nowifi.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageTurn(String mID, String mURL) {
            // Pauses all holders instead of destroying them, then opens the chosen id and url in
            // KsPlayerLiveFullActivity on top of this screen.
            for (MatchViewHolder uho : MatchList) {
                uho.pauseShowPlay();
            }
            KsPlayerLiveFullActivity.show(KsPlayerLiveMainFullActivity.this
                    , mID, mURL);
        }
    };

    private void capturePicture(String capFilePath) {
        //截屏保存在指定文件夹
        File mCapFileDir = new File(capFilePath);
        // Repeats the folder check so this method also works when given a path that does not exist
        // yet.
        if (!mCapFileDir.exists()) {
            mCapFileDir.mkdirs();
        }
        for (MatchViewHolder uho : MatchList) {
            uho.capturePicture(capFilePath);
        }
    }
}
