/*
 * Plays up to four live streams in a two-by-two grid, one NodePlayer per slot, using the stream
 * ids from the fragment arguments. initWidget inflates the grid and initPlayEvent wires players,
 * surfaces and tap handlers, giving a delegate, surface and play handlers only to slots whose
 * index is below the id count. Per-slot state sits in parallel fields (npNStatus, mPlayerShowN,
 * handlerN, mHandlerN), which tap, first-frame and timer callbacks update through main-thread
 * handlers. Buttons in the root layout save snapshots from all four players, mute audio, open a
 * full-screen activity and record the screen through MediaProjection, whose consent result arrives
 * in onActivityResult. A double tap or a slot's full-screen button enlarges one slot by changing
 * layout weights, and onDestroy stops recording, saves snapshots that initData shows as covers
 * next time, and releases the players.
 */
package com.evravex.app.improve.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;

import com.DoubleClickListener;
import com.evravex.app.AppConfig;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.bean.OriganDevice;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.ui.AoDianLiveMainFullActivity;
import com.evravex.app.util.ImageUtils;
import com.evravex.app.util.ScreenRecorder;
import com.evravex.app.util.StringUtils;
import com.evravex.app.util.TDevice;

import java.io.File;

/**
 * Acts as the DoubleClickListener for the four slot containers, as the click listener for the four
 * per-slot full-screen buttons, and as a NodePlayerDelegate whose callback hides the matching
 * progress bar.
 */
public class AoDianExtFragment extends BaseFragment implements DoubleClickListener, View.OnClickListener, NodePlayerDelegate {
    /**
     * Request code used when launching the system screen-capture consent screen from the record
     * button.
     */
    private static final int REQUEST_CODE = 1;
    private final String TAG = getClass().getSimpleName();
    /**
     * Same string as the platform's media projection service name; getSystemService with it
     * returns the MediaProjectionManager used by the record button and onActivityResult.
     */
    public static final String MEDIA_PROJECTION_SERVICE = "media_projection";
    /**
     * Value of Message.what posted to mHandler1..mHandler4 to hide a slot's play/pause button
     * after a delay.
     */
    public static final int HIDDEN_SEEKBAR = 1;

    /**
     * One player per grid slot; player N plays listIds[N-1]. All four are created in initPlayEvent
     * whatever the id count, so capture, mute and onDestroy can call each of them without a null
     * check.
     */
    private NodePlayer np1;
    private NodePlayer np2;
    private NodePlayer np3;
    private NodePlayer np4;

    /**
     * Each surface is found by the same id aodian_sv1, but inside a different slot container, so
     * the container used for the lookup is what tells them apart.
     */
    private SurfaceView sv1;
    private SurfaceView sv2;
    private SurfaceView sv3;
    private SurfaceView sv4;

    /**
     * Slot containers inside the grid; initPlayEvent tags them with the numbers 1 to 4, which
     * setFullScreen, setNormalScreen and OnSingleClick switch on.
     */
    private View mVideo1;
    private View mVideo2;
    private View mVideo3;
    private View mVideo4;

    /**
     * Cover shown over a slot before playback; tapping it starts that slot's stream, and
     * loadLastCapturePicture can put the last saved snapshot behind it.
     */
    private ImageView CoverView1;
    private ImageView CoverView2;
    private ImageView CoverView3;
    private ImageView CoverView4;

    /**
     * Per-slot play/pause buttons; their click handlers act according to the matching npNStatus
     * value.
     */
    private ImageView VideoPlay1;
    private ImageView VideoPlay2;
    private ImageView VideoPlay3;
    private ImageView VideoPlay4;

    /**
     * Each holds PLAY_INIT, PLAY_START or PLAY_PAUSE; the int default 0 equals PLAY_INIT, so an
     * unwired slot reads as not yet started.
     */
    private int np1Status;
    private int np2Status;
    private int np3Status;
    private int np4Status;

    /**
     * Top and bottom rows of the grid; setFullScreen and setNormalScreen change their weights.
     * Each btnFullScreenN carries its slot container as its tag so onClick can pass it on.
     */
    private View mLLTop;
    private View mLLBottom;
    private View btnFullScreen1;
    private View btnFullScreen2;
    private View btnFullScreen3;
    private View btnFullScreen4;

    /**
     * Overlay shown when Wi-Fi is off; while it is visible, cover taps and single taps on slots
     * are ignored.
     */
    private View rl_nowifi;

    /**
     * Shown when a stream is started and hidden again by handlerN, onEventCallback or a single
     * tap.
     */
    private ProgressBar pb1;
    private ProgressBar pb2;
    private ProgressBar pb3;
    private ProgressBar pb4;

    /**
     * Container into which initPlayEvent adds the inflated grid.
     */
    private RelativeLayout rl;
    View mLLNormalVideo;

    // 全屏幕操作按钮
    TextView mBtnFull;
    ImageView mBtnStop;
    // 音频操作按钮
    private TextView mBtnSound;

    /**
     * Set when recording starts in onActivityResult and read for the toast when recording is
     * stopped.
     */
    private File recordfile;

    /**
     * 菜单：录像
     */
    private TextView mBtnRecord;

    private OriganDevice mBean;

    /**
     * One flag for the whole grid: true while some slot is enlarged, so the next double tap or
     * full-screen button press restores the grid.
     */
    private boolean mIsVideoFull = false;
    private boolean mIsStop = false;

    /**
     * Used to mute or unmute STREAM_MUSIC for the device; onDestroy unmutes it so a mute set here
     * does not outlive the fragment.
     */
    private AudioManager audioManager;

    /**
     * Non-null only between a granted capture consent and the next stop press or onDestroy.
     */
    private ScreenRecorder mRecorder;

    /**
     * Bundle key under which instantiate stores the stream ids and initBundle reads them back.
     */
    public static final String BUNDLE_KEY_CRAME_ID = "adext_crame_ids";
    /**
     * Stream ids; the length decides how many of the four slots get wired (0 wires none, 4 or more
     * wires all), and the whole array is passed on to the full-screen activity.
     */
    private String[] listIds;

    /**
     * Builds the fragment with the id array in its arguments; a null array leaves listIds null,
     * and initPlayEvent then reads its length.
     */
    public static Fragment instantiate(String crameIds[]) {
        AoDianExtFragment f = new AoDianExtFragment();
        Bundle b = new Bundle();
        b.putStringArray(BUNDLE_KEY_CRAME_ID, crameIds);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Bundle.getStringArray returns null when the key is missing, so listIds is null unless
        // instantiate supplied an array.
        listIds = bundle.getStringArray(BUNDLE_KEY_CRAME_ID);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_main_item_ext;
    }

    @Override
    protected void initWidget(View root) {
        // The grid is inflated with no parent and receives layout params when initPlayEvent adds
        // it to rl, so mLLNormalVideo and rl must be set before initPlayEvent runs.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        mLLNormalVideo =  inflater.inflate(R.layout.fragment_live_item, null);
        rl = (RelativeLayout) root.findViewById(R.id.viewpager);
        initPlayEvent(root);
    }

    /**
     * 播放状态
     */
    private final int PLAY_INIT = 0;
    /**
     * Being final with constant initializers, these are compile-time constants, which lets the
     * switch statements below use them as case labels.
     */
    private final int PLAY_START = 1;
    private final int PLAY_PAUSE = 2;


    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, so this
     * runs there; it gets nd1's message about one second after event 1001 and marks slot 1 as
     * playing, showing its full-screen button.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pb1.setVisibility(View.INVISIBLE);
            CoverView1.setVisibility(View.INVISIBLE);
            btnFullScreen1.setVisibility(View.VISIBLE);
            np1Status = PLAY_START;
        }
    };

    /**
     * Same work as handler1 for slot 2, fed by nd2.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pb2.setVisibility(View.INVISIBLE);
            CoverView2.setVisibility(View.INVISIBLE);
            btnFullScreen2.setVisibility(View.VISIBLE);
            np2Status = PLAY_START;
        }
    };

    /**
     * Same work as handler1 for slot 3, fed by nd3.
     */
    private Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pb3.setVisibility(View.INVISIBLE);
            CoverView3.setVisibility(View.INVISIBLE);
            btnFullScreen3.setVisibility(View.VISIBLE);
            np3Status = PLAY_START;
        }
    };

    /**
     * Same work as handler1 for slot 4, fed by nd4.
     */
    private Handler handler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pb4.setVisibility(View.INVISIBLE);
            CoverView4.setVisibility(View.INVISIBLE);
            btnFullScreen4.setVisibility(View.VISIBLE);
            np4Status = PLAY_START;
        }
    };

    /**
     * Delegate given to np1; on event 1001 it does no view work itself but starts a short-lived
     * thread that waits and then posts to handler1, so the view changes happen on handler1's
     * thread.
     */
    private NodePlayerDelegate nd1 = new NodePlayerDelegate() {//第一个视频控件，正在渲染第一帧，此时可以隐藏加载图标
        @Override
        public void onEventCallback(NodePlayer nodePlayer, int eventCode, String msg) {
            if (eventCode == 1001) {//接收到第一帧，正在渲染第一帧，此时可以隐藏加载图标
                // A new thread is started for every 1001 event; if the sleep is interrupted the
                // stack trace is printed and the message is still sent, only sooner.
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message msg = handler1.obtainMessage();
                        handler1.sendMessage(msg);
                    }

                    ;
                }.start();
            }
        }
    };
    /**
     * Same as nd1 for np2, posting to handler2.
     */
    private NodePlayerDelegate nd2 = new NodePlayerDelegate() {//第二个视频控件，正在渲染第一帧，此时可以隐藏加载图标
        @Override
        public void onEventCallback(NodePlayer nodePlayer, int eventCode, String msg) {
            if (eventCode == 1001) {//接收到第一帧，正在渲染第一帧，此时可以隐藏加载图标
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message msg = handler2.obtainMessage();
                        handler2.sendMessage(msg);
                    }

                    ;
                }.start();
            }
        }
    };
    /**
     * Same as nd1 for np3, posting to handler3.
     */
    private NodePlayerDelegate nd3 = new NodePlayerDelegate() {//第三个视频控件，正在渲染第一帧，此时可以隐藏加载图标
        @Override
        public void onEventCallback(NodePlayer nodePlayer, int eventCode, String msg) {
            if (eventCode == 1001) {//接收到第一帧，正在渲染第一帧，此时可以隐藏加载图标
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message msg = handler3.obtainMessage();
                        handler3.sendMessage(msg);
                    }

                    ;
                }.start();
            }
        }
    };
    /**
     * Same as nd1 for np4, posting to handler4.
     */
    private NodePlayerDelegate nd4 = new NodePlayerDelegate() {//第四个视频控件，正在渲染第一帧，此时可以隐藏加载图标
        @Override
        public void onEventCallback(NodePlayer nodePlayer, int eventCode, String msg) {
            if (eventCode == 1001) {//接收到第一帧，正在渲染第一帧，此时可以隐藏加载图标
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message msg = handler4.obtainMessage();
                        handler4.sendMessage(msg);
                    }

                    ;
                }.start();
            }
        }
    };

    /**
     * Writes one snapshot per player into capFilePath, which must end with a separator: for "D/"
     * the files are "D/1.jpg" through "D/4.jpg". mkdirs also creates missing parent folders. Every
     * player is asked, including ones in unwired or stopped slots.
     */
    private void capturePicture(String capFilePath) {
        File file = new File(capFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Names 1.jpg to 4.jpg are the same ones loadLastCapturePicture reads from the
        // last-capture folder.
        np1.capturePicture(capFilePath + "1.jpg");
        np2.capturePicture(capFilePath + "2.jpg");
        np3.capturePicture(capFilePath + "3.jpg");
        np4.capturePicture(capFilePath + "4.jpg");
    }

    /**
     * Wires the toolbar buttons, finds the four slots' views, sets up players for slots that have
     * an id, tags views for the layout switching code, shows the no-Wi-Fi overlay if needed and
     * finally attaches the tap detector to each slot.
     */
    private void initPlayEvent(View root) {
        rl_nowifi = root.findViewById(R.id.rl_nowifi);
        rl.setVisibility(View.VISIBLE);
        // 截图按钮
        root.findViewById(R.id.btn_capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the shutter sound; each tap creates its own MediaPlayer, which releases
                // itself when the sound ends.
                MediaPlayer mp1 = MediaPlayer.create(mContext,R.raw.capture);
                mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp1.start();
                // Each capture goes into a new folder named from the current time string under the
                // capture path, with a trailing separator as capturePicture requires.
                String picPath = AppConfig.DEFAULT_SAVE_CAPTURE_PATH + StringUtils.getCurrentTimeStr() + File.separator;
                capturePicture(picPath);
                AppContext.showToast("图像已保存在：" + picPath);
            }
        });

        // 声音开关
        mBtnSound = (TextView) root.findViewById(R.id.btn_sound);
        // Tag 0 means sound is on and 1 means muted; the click handler reads and flips it.
        mBtnSound.setTag(0);
        audioManager = (AudioManager) getActivity().getSystemService(getContext().AUDIO_SERVICE);
        mBtnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable;
                // Going from on to off: every player stops receiving audio and STREAM_MUSIC is
                // muted for the device; the else branch reverses both.
                if((Integer)mBtnSound.getTag()==0) {
                    drawable = getResources().getDrawable(R.mipmap.ic_sound_off);
                    mBtnSound.setTag(1);
                    np1.receiveAudio(false);
                    np2.receiveAudio(false);
                    np3.receiveAudio(false);
                    np4.receiveAudio(false);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);

                }else {
                    drawable = getResources().getDrawable(R.mipmap.ic_sound_on);
                    mBtnSound.setTag(0);
                    np1.receiveAudio(true);
                    np2.receiveAudio(true);
                    np3.receiveAudio(true);
                    np4.receiveAudio(true);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                }
                // getCompoundDrawables returns left, top, right, bottom, so index 1 is the top
                // icon; the new icon takes that icon's width for both sides, and the button must
                // already have a top drawable for this to work.
                drawable.setBounds(0, 0, mBtnSound.getCompoundDrawables()[1].getBounds().width(), mBtnSound.getCompoundDrawables()[1].getBounds().width());
                mBtnSound.setCompoundDrawables(null, drawable, null, null);
            }
        });


        //全屏
        mBtnFull = (TextView) root.findViewById(R.id.btn_screenfull);
        mBtnFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen activity receives the whole id array, not only the ids the grid
                // shows.
                AoDianLiveMainFullActivity.show(getActivity(), listIds);
            }
        });

        // 录像
        mBtnRecord = (TextView) root.findViewById(R.id.btn_reocrd);
        mBtnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MediaProjection exists from API 21 (Lollipop), so older systems only get a
                // toast.
                if (AppContext.isMethodsCompat(Build.VERSION_CODES.LOLLIPOP)) {
                    // When recording, stop it, drop the recorder and restore the idle icon and
                    // text.
                    if (mIsRecord) {
                        mRecorder.quit();
                        mRecorder = null;
                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_record);
                        drawable.setBounds(0, 0, mBtnRecord.getCompoundDrawables()[1].getBounds().width(), mBtnRecord.getCompoundDrawables()[1].getBounds().width());
                        mBtnRecord.setCompoundDrawables(null, drawable, null, null);
                        mBtnRecord.setText("录像");
                        AppContext.showToast("录像结束，文件已保存在：" + recordfile.getAbsolutePath());
                    } else {
                        MediaProjectionManager mMediaProjectionManager = (MediaProjectionManager) getActivity().getSystemService(MEDIA_PROJECTION_SERVICE);
                        Intent captureIntent = mMediaProjectionManager.createScreenCaptureIntent();
                        // Starting does not record yet: it opens the consent screen, and recording
                        // begins in onActivityResult once a projection is granted.
                        startActivityForResult(captureIntent, REQUEST_CODE);
                    }
                    // Flipped right after asking consent, so mIsRecord is true while the consent
                    // screen is open; onActivityResult sets it back to false if no projection is
                    // obtained.
                    mIsRecord = !mIsRecord;
                } else {
                    AppContext.showToast("当前系统版本不支持录像功能");
                }
            }
        });
        // The grid fills rl in both directions.
        LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rl.addView(mLLNormalVideo, linearParams1);
        mLLTop = mLLNormalVideo.findViewById(R.id.ll_top);
        mLLBottom = mLLNormalVideo.findViewById(R.id.ll_bottom);
        mVideo1 = mLLNormalVideo.findViewById(R.id.videoView1);
        mVideo2 = mLLNormalVideo.findViewById(R.id.videoView2);
        mVideo3 = mLLNormalVideo.findViewById(R.id.videoView3);
        mVideo4 = mLLNormalVideo.findViewById(R.id.videoView4);
        // All four players are created before the id count is checked, so later code can call any
        // of them.
        np1 = new NodePlayer(getContext());
        np2 = new NodePlayer(getContext());
        np3 = new NodePlayer(getContext());
        np4 = new NodePlayer(getContext());
        sv1 = (SurfaceView) mVideo1.findViewById(R.id.aodian_sv1);
        sv2 = (SurfaceView) mVideo2.findViewById(R.id.aodian_sv1);
        sv3 = (SurfaceView) mVideo3.findViewById(R.id.aodian_sv1);
        sv4 = (SurfaceView) mVideo4.findViewById(R.id.aodian_sv1);
        pb1 = (ProgressBar) mVideo1.findViewById(R.id.ProgressBar);
        pb2 = (ProgressBar) mVideo2.findViewById(R.id.ProgressBar);
        pb3 = (ProgressBar) mVideo3.findViewById(R.id.ProgressBar);
        pb4 = (ProgressBar) mVideo4.findViewById(R.id.ProgressBar);
        CoverView1 = (ImageView) mVideo1.findViewById(R.id.CoverView);
        VideoPlay1 = (ImageView) mVideo1.findViewById(R.id.VideoPlay);
        CoverView2 = (ImageView) mVideo2.findViewById(R.id.CoverView);
        VideoPlay2 = (ImageView) mVideo2.findViewById(R.id.VideoPlay);
        CoverView3 = (ImageView) mVideo3.findViewById(R.id.CoverView);
        VideoPlay3 = (ImageView) mVideo3.findViewById(R.id.VideoPlay);
        CoverView4 = (ImageView) mVideo4.findViewById(R.id.CoverView);
        VideoPlay4 = (ImageView) mVideo4.findViewById(R.id.VideoPlay);
        btnFullScreen1 = mVideo1.findViewById(R.id.btnFullScreen);
        btnFullScreen2 = mVideo2.findViewById(R.id.btnFullScreen);
        btnFullScreen3 = mVideo3.findViewById(R.id.btnFullScreen);
        btnFullScreen4 = mVideo4.findViewById(R.id.btnFullScreen);

        // Slot 1 gets a delegate, a stretch-to-fill surface and its play controls only when there
        // is at least one id; otherwise it keeps whatever the layout shows.
        if (listIds.length > 0) {
            np1.setDelegate(nd1);
            np1.setSurfaceView(sv1, NodePlayer.UIViewContentModeScaleToFill);//自适应填充，视频会拉伸，始终填满控件
            CoverView1.setImageResource(R.mipmap.ic_video_play_nobg);
            np1Status = PLAY_INIT;
            // Cover tap starts the stream unless the no-Wi-Fi overlay is up; the status stays
            // PLAY_INIT until handler1 sets PLAY_START after the first-frame event.
            CoverView1.setOnClickListener(new View.OnClickListener() {//第一个视频，点击开始播放
                @Override
                public void onClick(View v) {
                    if (rl_nowifi.getVisibility()!=View.VISIBLE) {
                        CoverView1.setVisibility(View.INVISIBLE);
                        VideoPlay1.setVisibility(View.GONE);
                        //播放视频
                        np1.startPlay(listIds[0]);
                        pb1.setVisibility(View.VISIBLE);
                    }
                }
            });

            // In PLAY_START the tap stops the stream and moves to PLAY_PAUSE; in PLAY_PAUSE it
            // restarts the stream and moves to PLAY_START at once; in PLAY_INIT nothing happens.
            VideoPlay1.setOnClickListener(new View.OnClickListener() {//第一个视频暂停和开始播放按钮
                @Override
                public void onClick(View v) {
                    switch (np1Status) {
                        case PLAY_START:
                            VideoPlay1.setImageResource(R.mipmap.ic_video_play);
                            np1.stopPlay();
                            np1Status = PLAY_PAUSE;
                            break;
                        case PLAY_PAUSE:
                            VideoPlay1.setImageResource(R.mipmap.ic_video_pause);
                            VideoPlay1.setVisibility(View.GONE);
                            //播放视频
                            np1.startPlay(listIds[0]);
                            pb1.setVisibility(View.VISIBLE);
                            np1Status = PLAY_START;

                            break;
                    }
                }
            });
        }

        // Slot 2 is wired only with at least two ids, using listIds[1]; its handlers mirror slot
        // 1.
        if (listIds.length > 1) {
            np2.setDelegate(nd2);
            np2.setSurfaceView(sv2, NodePlayer.UIViewContentModeScaleToFill);//自适应填充，视频会拉伸，始终填满控件
            CoverView2.setImageResource(R.mipmap.ic_video_play_nobg);
            np2Status = PLAY_INIT;
            CoverView2.setOnClickListener(new View.OnClickListener() {//第二个视频，点击开始播放
                @Override
                public void onClick(View v) {
                    if (rl_nowifi.getVisibility()!=View.VISIBLE) {
                        CoverView2.setVisibility(View.INVISIBLE);
                        VideoPlay2.setVisibility(View.GONE);
                        //播放视频
                        np2.startPlay(listIds[1]);
                        pb2.setVisibility(View.VISIBLE);
                    }
                }
            });
            VideoPlay2.setOnClickListener(new View.OnClickListener() {//第二个视频暂停和开始播放按钮
                @Override
                public void onClick(View v) {
                    switch (np2Status) {
                        case PLAY_START:
                            VideoPlay2.setImageResource(R.mipmap.ic_video_play);
                            np2.stopPlay();
                            np2Status = PLAY_PAUSE;
                            break;
                        case PLAY_PAUSE:
                            VideoPlay2.setImageResource(R.mipmap.ic_video_pause);
                            VideoPlay2.setVisibility(View.GONE);
                            //播放视频
                            np2.startPlay(listIds[1]);
                            pb2.setVisibility(View.VISIBLE);
                            np2Status = PLAY_START;
                            break;
                    }
                }
            });
        }
        // Slot 3 is wired only with at least three ids, using listIds[2]; its handlers mirror slot
        // 1.
        if (listIds.length >2) {
            np3.setDelegate(nd3);
            np3.setSurfaceView(sv3, NodePlayer.UIViewContentModeScaleToFill);//自适应填充，视频会拉伸，始终填满控件
            CoverView3.setImageResource(R.mipmap.ic_video_play_nobg);
            np3Status = PLAY_INIT;
            CoverView3.setOnClickListener(new View.OnClickListener() {//第三个视频，点击开始播放
                @Override
                public void onClick(View v) {
                    if (rl_nowifi.getVisibility()!=View.VISIBLE) {
                        CoverView3.setVisibility(View.INVISIBLE);
                        VideoPlay3.setVisibility(View.GONE);
                        //播放视频
                        np3.startPlay(listIds[2]);
                        pb3.setVisibility(View.VISIBLE);
                    }
                }
            });
            VideoPlay3.setOnClickListener(new View.OnClickListener() {//第三个视频暂停和开始播放按钮
                @Override
                public void onClick(View v) {
                    switch (np3Status) {
                        case PLAY_START:
                            VideoPlay3.setImageResource(R.mipmap.ic_video_play);
                            np3.stopPlay();
                            np3Status = PLAY_PAUSE;
                            break;
                        case PLAY_PAUSE:
                            VideoPlay3.setImageResource(R.mipmap.ic_video_pause);
                            VideoPlay3.setVisibility(View.GONE);
                            //播放视频
                            np3.startPlay(listIds[2]);
                            pb3.setVisibility(View.VISIBLE);
                            np3Status = PLAY_START;

                            break;

                    }
                }
            });
        }
        // Slot 4 is wired only with at least four ids, using listIds[3]; its handlers mirror slot
        // 1.
        if (listIds.length > 3) {
            np4.setDelegate(nd4);
            np4.setSurfaceView(sv4,NodePlayer.UIViewContentModeScaleToFill);//自适应填充，视频会拉伸，始终填满控件
            CoverView4.setImageResource(R.mipmap.ic_video_play_nobg);
            np4Status= PLAY_INIT;
            CoverView4.setOnClickListener(new View.OnClickListener() {//第四个视频，点击开始播放
                @Override
                public void onClick(View v) {
                    if (rl_nowifi.getVisibility()!=View.VISIBLE) {
                        CoverView4.setVisibility(View.INVISIBLE);
                        VideoPlay4.setVisibility(View.GONE);
                        //播放视频
                        np4.startPlay(listIds[3]);
                        pb4.setVisibility(View.VISIBLE);
                    }
                }
            });
            VideoPlay4.setOnClickListener(new View.OnClickListener() {//第四个视频暂停和开始播放按钮
                @Override
                public void onClick(View v) {
                    switch (np4Status) {
                        case PLAY_START:
                            VideoPlay4.setImageResource(R.mipmap.ic_video_play);
                            np4.stopPlay();
                            np4Status = PLAY_PAUSE;
                            break;
                        case PLAY_PAUSE:
                            VideoPlay4.setImageResource(R.mipmap.ic_video_pause);
                            VideoPlay4.setVisibility(View.GONE);
                            //播放视频
                            np4.startPlay(listIds[3]);
                            pb4.setVisibility(View.VISIBLE);
                            np4Status = PLAY_START;

                            break;
                    }
                }
            });
        }

        // Each full-screen button carries its slot container as tag, because onClick passes the
        // tag, not the button, to setFullScreen or setNormalScreen.
        btnFullScreen1.setOnClickListener(this);
        btnFullScreen1.setTag(mVideo1);

        btnFullScreen2.setOnClickListener(this);
        btnFullScreen2.setTag(mVideo2);

        btnFullScreen3.setOnClickListener(this);
        btnFullScreen3.setTag(mVideo3);

        btnFullScreen4.setOnClickListener(this);
        btnFullScreen4.setTag(mVideo4);

        // Slot numbers read back by setFullScreen, setNormalScreen and OnSingleClick; the numbers
        // 1 to 4 are the only values their switches handle.
        mVideo1.setTag(1);
        mVideo2.setTag(2);
        mVideo3.setTag(3);
        mVideo4.setTag(4);

        // With Wi-Fi off the overlay blocks playback taps until tv_goplay is pressed and hides it.
        if(!TDevice.isWifiOpen()){
            rl_nowifi.setVisibility(View.VISIBLE);
            root.findViewById(R.id.tv_goplay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_nowifi.setVisibility(View.INVISIBLE);
                }
            });

        }else {
            rl_nowifi.setVisibility(View.INVISIBLE);
        }

        // This replaces any click listener on each container with the single/double tap detector,
        // which reports to this fragment.
        registerDoubleClickListener(mVideo1, this);
        registerDoubleClickListener(mVideo2, this);
        registerDoubleClickListener(mVideo3, this);
        registerDoubleClickListener(mVideo4, this);
    }

    /**
     * True from the moment consent is requested until the stop press, or until onActivityResult
     * finds no projection.
     */
    private boolean mIsRecord = false;// 是否录像

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MediaProjectionManager mMediaProjectionManager;
        MediaProjection mediaProjection = null;
        if (AppContext.isMethodsCompat(Build.VERSION_CODES.LOLLIPOP)) {
            mMediaProjectionManager = (MediaProjectionManager) getActivity().getSystemService(MEDIA_PROJECTION_SERVICE);
            mediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
        }
        if (mediaProjection == null) {
            Log.e("@@", "media projection is null");
            // 未获得录屏授权，恢复为未录像状态
            mIsRecord = false;
            return;
        }
        // Each recording goes into its own folder named from the current time string, holding a
        // file named 1280x720.mp4.
        String recFilePath = AppConfig.DEFAULT_SAVE_RECORD_PATH + StringUtils.getCurrentTimeStr() + File.separator;
        File file = new File(recFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        recordfile =  new File(recFilePath + "1280x720.mp4");
        // The recorder gets fixed arguments, the first two matching the file name, plus the
        // granted projection and the output path; it runs until quit() is called on the stop press
        // or in onDestroy.
        mRecorder = new ScreenRecorder(1280, 720, 6000000, 1, mediaProjection, recordfile.getAbsolutePath());
        mRecorder.start();
        AppContext.showToast("开始录像...");
        mBtnRecord.setText("正在录像");
        // The record button switches to its recording icon, sized like the current top icon as in
        // the sound button.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_record_start);
        drawable.setBounds(0, 0, mBtnRecord.getCompoundDrawables()[1].getBounds().width(), mBtnRecord.getCompoundDrawables()[1].getBounds().width());
        mBtnRecord.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void initData() {
        // 先显示上一次保留的画面
        loadLastCapturePicture();
    }

    /**
     * For each of 1.jpg to 4.jpg in the last-capture folder, shows the saved frame as the cover's
     * background with a play icon scaled to 50 by 50 dp on top; a slot with no saved file keeps
     * its current cover.
     */
    private void loadLastCapturePicture(){
        // 上一次截图
        File file1  = new File(AppConfig.DEFAULT_SAVE_LASTCAPTURE_PATH+"1.jpg");
        if(file1.exists()){
            CoverView1.setImageBitmap(ImageUtils.zoomBitmap(ImageUtils.drawableToBitmap(
                    getResources().getDrawable(R.mipmap.ic_video_play)), (int)TDevice.dp2px(50), (int)TDevice.dp2px(50)));
            CoverView1.setBackground(ImageUtils.bitmapToDrawable(ImageUtils.getBitmapByFile(file1)));
        }
        File file2  = new File(AppConfig.DEFAULT_SAVE_LASTCAPTURE_PATH+"2.jpg");
        if(file2.exists()){
            CoverView2.setImageBitmap(ImageUtils.zoomBitmap(ImageUtils.drawableToBitmap(
                    getResources().getDrawable(R.mipmap.ic_video_play)), (int)TDevice.dp2px(50), (int)TDevice.dp2px(50)));
            CoverView2.setBackground(ImageUtils.bitmapToDrawable(ImageUtils.getBitmapByFile(file2)));
        }
        File file3  = new File(AppConfig.DEFAULT_SAVE_LASTCAPTURE_PATH+"3.jpg");
        if(file3.exists()){
            CoverView3.setImageBitmap(ImageUtils.zoomBitmap(ImageUtils.drawableToBitmap(
                    getResources().getDrawable(R.mipmap.ic_video_play)), (int)TDevice.dp2px(50), (int)TDevice.dp2px(50)));
            CoverView3.setBackground(ImageUtils.bitmapToDrawable(ImageUtils.getBitmapByFile(file3)));
        }
        File file4  = new File(AppConfig.DEFAULT_SAVE_LASTCAPTURE_PATH+"4.jpg");
        if(file4.exists()){
            CoverView4.setImageBitmap(ImageUtils.zoomBitmap(ImageUtils.drawableToBitmap(
                    getResources().getDrawable(R.mipmap.ic_video_play)), (int)TDevice.dp2px(50), (int)TDevice.dp2px(50)));
            CoverView4.setBackground(ImageUtils.bitmapToDrawable(ImageUtils.getBitmapByFile(file4)));
        }
    }

    /**
     * Order matters here: the recorder is stopped and audio unmuted first, then snapshots are
     * taken while the players are still running, and only then are the players stopped and deInit
     * is called.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecorder != null) {
            mRecorder.quit();
            mRecorder = null;
        }
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        // 保存最后一帧画面，下次进入时作为封面显示
        capturePicture(AppConfig.DEFAULT_SAVE_LASTCAPTURE_PATH);
        np1.stopPlay();
        np2.stopPlay();
        np3.stopPlay();
        np4.stopPlay();
        // 注销释放
        np1.deInit();
        np2.deInit();
        np3.deInit();
        np4.deInit();
    }

    /**
     * Enlarges the slot whose container v carries tag 1 to 4: its row gets weight 2 and the other
     * row 0, the slot gets 2 and its neighbour in the same row 0. For tag 3, mLLBottom and mVideo3
     * get 2, mLLTop and mVideo4 get 0. Any other tag leaves the views null and getLayoutParams
     * throws.
     */
    public void setFullScreen(View v) {
        // 当前选中的View
        View view1 = null, view2 = null, viewContainer1 = null, viewContainer2 = null, viewFullScreen = null;
        // 隐藏View
        switch ((int) v.getTag()) {
            case 1:
                view1 = mVideo1;
                view2 = mVideo2;
                viewContainer1 = mLLTop;
                viewContainer2 = mLLBottom;
                viewFullScreen = btnFullScreen1;
                break;
            case 2:
                view1 = mVideo2;
                view2 = mVideo1;
                viewContainer1 = mLLTop;
                viewContainer2 = mLLBottom;
                viewFullScreen = btnFullScreen2;
                break;
            case 3:
                view1 = mVideo3;
                view2 = mVideo4;
                viewContainer1 = mLLBottom;
                viewContainer2 = mLLTop;
                viewFullScreen = btnFullScreen3;
                break;
            case 4:
                view1 = mVideo4;
                view2 = mVideo3;
                viewContainer1 = mLLBottom;
                viewContainer2 = mLLTop;
                viewFullScreen = btnFullScreen4;
                break;
        }
        LinearLayout.LayoutParams linearParamsContainer1 = (LinearLayout.LayoutParams) viewContainer1.getLayoutParams();//取控件View当前的布局参数
        linearParamsContainer1.weight = 2.0f;
        viewContainer1.setLayoutParams(linearParamsContainer1);//使设置好的布局参数应用到控件View

        LinearLayout.LayoutParams linearParamsContainer2 = (LinearLayout.LayoutParams) viewContainer2.getLayoutParams();//取控件View当前的布局参数
        linearParamsContainer2.weight = 0;
        viewContainer2.setLayoutParams(linearParamsContainer2);//使设置好的布局参数应用到控件View

        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) view1.getLayoutParams();//取控件View当前的布局参数
        linearParams1.weight = 2.0f;
        view1.setLayoutParams(linearParams1);//使设置好的布局参数应用到控件View

        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) view2.getLayoutParams();//取控件View当前的布局参数
        linearParams2.weight = 0;
        view2.setLayoutParams(linearParams2);//使设置好的布局参数应用到控件View

        ((ImageView) viewFullScreen).setImageResource(R.drawable.icon_normalscreen);
        // Set after the icon swap so the next double tap or full-screen press calls
        // setNormalScreen.
        mIsVideoFull = true;
    }

    /**
     * Puts both rows and all four slots back to weight 1 whichever slot was enlarged; v only
     * chooses which full-screen button gets its normal icon back.
     */
    public void setNormalScreen(View v) {

        LinearLayout.LayoutParams linearParamsTop = (LinearLayout.LayoutParams) mLLTop.getLayoutParams();//取控件View当前的布局参数
        linearParamsTop.weight = 1;
        mLLTop.setLayoutParams(linearParamsTop);//使设置好的布局参数应用到控件View

        LinearLayout.LayoutParams LinearParamBottom = (LinearLayout.LayoutParams) mLLBottom.getLayoutParams();//取控件View当前的布局参数
        LinearParamBottom.weight = 1;
        mLLBottom.setLayoutParams(LinearParamBottom);//使设置好的布局参数应用到控件View

        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) mVideo1.getLayoutParams();//取控件View当前的布局参数
        linearParams1.weight = 1;
        mVideo1.setLayoutParams(linearParams1);//使设置好的布局参数应用到控件View

        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) mVideo2.getLayoutParams();//取控件View当前的布局参数
        linearParams2.weight = 1;
        mVideo2.setLayoutParams(linearParams2);//使设置好的布局参数应用到控件View

        LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) mVideo3.getLayoutParams();//取控件View当前的布局参数
        linearParams3.weight = 1;
        mVideo3.setLayoutParams(linearParams3);//使设置好的布局参数应用到控件View

        LinearLayout.LayoutParams linearParams4 = (LinearLayout.LayoutParams) mVideo4.getLayoutParams();//取控件View当前的布局参数
        linearParams4.weight = 1;
        mVideo4.setLayoutParams(linearParams4);//使设置好的布局参数应用到控件View

        // 全屏View
        View viewFullScreen = null;
        // 恢复隐藏View
        switch ((int) v.getTag()) {
            case 1:
                viewFullScreen = btnFullScreen1;
                break;
            case 2:
                viewFullScreen = btnFullScreen2;
                break;
            case 3:
                viewFullScreen = btnFullScreen3;
                break;
            case 4:
                viewFullScreen = btnFullScreen4;
                break;
        }
        // 设置按钮样式
        ((ImageView) viewFullScreen).setImageResource(R.drawable.icon_fullscreen);

        mIsVideoFull = false;
    }

    @Override
    public void OnSingleClick(View v) {
        if (rl_nowifi.getVisibility()!=View.VISIBLE) {
            Message msg;
            switch ((int) v.getTag()) {
                case 1:
                    mPlayerShow1 = !mPlayerShow1;
                    pb1.setVisibility(View.GONE);
                    if (mPlayerShow1) {
                        VideoPlay1.setVisibility(View.VISIBLE);
                        if (np1Status == PLAY_START) {
                            msg = new Message();
                            msg.what = HIDDEN_SEEKBAR;
                            mHandler1.sendMessageDelayed(msg, 3 * 1000);
                        }
                    } else {
                        VideoPlay1.setVisibility(View.GONE);
                        mHandler1.removeMessages(HIDDEN_SEEKBAR);
                    }
                    break;
                case 2:
                    mPlayerShow2 = !mPlayerShow2;
                    pb2.setVisibility(View.GONE);
                    if (mPlayerShow2) {
                        VideoPlay2.setVisibility(View.VISIBLE);
                        if (np2Status == PLAY_START) {
                            msg = new Message();
                            msg.what = HIDDEN_SEEKBAR;
                            mHandler2.sendMessageDelayed(msg, 3 * 1000);
                        }
                    } else {
                        VideoPlay2.setVisibility(View.GONE);
                        mHandler2.removeMessages(HIDDEN_SEEKBAR);
                    }
                    break;
                case 3:
                    mPlayerShow3 = !mPlayerShow3;
                    pb3.setVisibility(View.GONE);
                    if (mPlayerShow3) {
                        VideoPlay3.setVisibility(View.VISIBLE);
                        if (np3Status == PLAY_START) {
                            msg = new Message();
                            msg.what = HIDDEN_SEEKBAR;
                            mHandler3.sendMessageDelayed(msg, 3 * 1000);
                        }
                    } else {
                        VideoPlay3.setVisibility(View.GONE);
                        mHandler3.removeMessages(HIDDEN_SEEKBAR);
                    }
                    break;
                case 4:
                    mPlayerShow4 = !mPlayerShow4;
                    pb4.setVisibility(View.GONE);
                    if (mPlayerShow4) {
                        VideoPlay4.setVisibility(View.VISIBLE);
                        if (np4Status == PLAY_START) {
                            msg = new Message();
                            msg.what = HIDDEN_SEEKBAR;
                            mHandler4.sendMessageDelayed(msg, 3 * 1000);
                        }
                    } else {
                        VideoPlay4.setVisibility(View.GONE);
                        mHandler4.removeMessages(HIDDEN_SEEKBAR);
                    }
                    break;
            }
        }
    }

    @Override
    public void OnDoubleClick(View v) {
        if (mIsVideoFull) {
            setNormalScreen(v);
        } else {
            setFullScreen(v);
        }
    }
    @Override
    public void onClick(View view) {
        if (mIsVideoFull) {
            setNormalScreen((View) view.getTag());
        } else {
            setFullScreen((View) view.getTag());
        }
    }

    @Override
    public void onEventCallback(NodePlayer nodePlayer, int eventCode, String s) {

        if (nodePlayer.equals(np1)) {
            if (eventCode == 1001) {//接收到第一帧，正在渲染第一帧，此时可以隐藏加载图标
                pb1.setVisibility(View.INVISIBLE);
            }
        } else if (nodePlayer.equals(np2)) {
            if (eventCode == 1001) {//接收到第一帧，正在渲染第一帧，此时可以隐藏加载图标
                pb2.setVisibility(View.INVISIBLE);
            }
        } else if (nodePlayer.equals(np3)) {
            if (eventCode == 1001) {//接收到第一帧，正在渲染第一帧，此时可以隐藏加载图标
                pb3.setVisibility(View.INVISIBLE);
            }
        } else if (nodePlayer.equals(np4)) {
            if (eventCode == 1001) {//接收到第一帧，正在渲染第一帧，此时可以隐藏加载图标
                pb4.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        np1Status = PLAY_START;
        pb1.setVisibility(View.GONE);
        VideoPlay1.setVisibility(View.VISIBLE);
        VideoPlay1.callOnClick();

        np2Status = PLAY_START;
        pb2.setVisibility(View.GONE);
        VideoPlay2.setVisibility(View.VISIBLE);
        VideoPlay2.callOnClick();

        np3Status = PLAY_START;
        pb3.setVisibility(View.GONE);
        VideoPlay3.setVisibility(View.VISIBLE);
        VideoPlay3.callOnClick();

        np4Status = PLAY_START;
        pb4.setVisibility(View.GONE);
        VideoPlay4.setVisibility(View.VISIBLE);
        VideoPlay4.callOnClick();
    }

    /**
     * Whether a slot's play/pause button is currently shown; OnSingleClick flips it and mHandlerN
     * clears it.
     */
    private boolean mPlayerShow1 = false;
    private boolean mPlayerShow2 = false;
    private boolean mPlayerShow3 = false;
    private boolean mPlayerShow4 = false;

    /**
     * Runs on the thread that created the fragment; hides slot 1's play/pause button when the
     * delayed HIDDEN_SEEKBAR message arrives, but does nothing in PLAY_PAUSE so a paused slot
     * keeps its play button visible.
     */
    Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (np1Status == PLAY_PAUSE) {
                return;
            }

            switch (msg.what) {
                case HIDDEN_SEEKBAR:
                    mPlayerShow1 = false;
                    VideoPlay1.setVisibility(View.GONE);
                    break;
            }


        }
    };
    /**
     * Same as mHandler1 for slot 2.
     */
    Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (np2Status == PLAY_PAUSE) {
                return;
            }

            switch (msg.what) {
                case HIDDEN_SEEKBAR:
                    mPlayerShow2 = false;
                    VideoPlay2.setVisibility(View.GONE);
                    break;
            }


        }
    };

    /**
     * Same as mHandler1 for slot 3.
     */
    Handler mHandler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (np3Status == PLAY_PAUSE) {
                return;
            }

            switch (msg.what) {
                case HIDDEN_SEEKBAR:
                    mPlayerShow3 = false;
                    VideoPlay3.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Same as mHandler1 for slot 4.
     */
    Handler mHandler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (np4Status == PLAY_PAUSE) {
                return;
            }

            switch (msg.what) {
                case HIDDEN_SEEKBAR:
                    mPlayerShow4 = false;
                    VideoPlay4.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * 注册双击事件监听
     */
    public static void registerDoubleClickListener(View view,
                                                   final DoubleClickListener listener) {

        // Installs a click listener on view that splits taps into single and double taps; with a
        // null listener the view is left untouched.
        if (null != listener) {
            view.setOnClickListener(new View.OnClickListener() {

                // True when no tap is pending; set to false by a first tap and back to true by the
                // second tap or by the end of the wait.
                private boolean waitDouble = true;
                // Length of the wait in milliseconds: a second tap within it counts as a double
                // tap.
                private static final int DOUBLE_CLICK_TIME = 350;//双击时间间隔
                // Created when the listener is installed, so single clicks are delivered on the
                // installing thread's looper rather than on the waiting thread.
                private Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        listener.OnSingleClick((View) msg.obj);
                    }
                };

                @Override
                public void onClick(final View v) {

                    // First tap: mark a tap as pending and start a thread that sleeps for the
                    // double-tap window. Taps at 0 and 200 ms give one double tap; taps at 0 and
                    // 500 ms give two single taps, because the first wait has ended and reset the
                    // flag by 350 ms.
                    if (waitDouble) {
                        waitDouble = false;
                        new Thread() {
                            public void run() {
                                try {
                                    Thread.sleep(DOUBLE_CLICK_TIME);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Still false after the sleep means no second tap came, so the
                                // flag is reset and the tapped view is posted as a single click;
                                // if a second tap already set it to true, nothing is posted.
                                if (!waitDouble) {
                                    waitDouble = true;
                                    Message msg = handler.obtainMessage();
                                    msg.obj = v;
                                    handler.sendMessage(msg);//单击事件
                                }
                            }

                            ;
                        }.start();
                    } else {
                        // Second tap inside the window: the flag is reset so the sleeping thread
                        // posts nothing, and the double tap is reported at once on this thread.
                        waitDouble = true;/** 双击事件 **/
                        listener.OnDoubleClick(v);
                    }

                }
            });
        }
    }
}
