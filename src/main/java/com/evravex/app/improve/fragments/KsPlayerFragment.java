/*
 * Shows a list of live video streams whose titles and URLs come from the fragment arguments,
 * giving each row its own KSYMediaPlayer drawn on that row's SurfaceView. The adapter creates one
 * ShedViewHolder per inflated row and reuses it when a row view is recycled. For each row,
 * bindView wires the clicks and then calls initPlay, which releases any earlier player and builds
 * a fresh one. Tapping the cover starts asynchronous preparation. The shared mLastPlayKS field
 * lets starting or resuming one row pause the row that played before it. Every holder is also kept
 * in mHolders, so onDestroyView can release all the players together.
 */
package com.evravex.app.improve.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evravex.app.R;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 金山云播放壳-List
 */
public class KsPlayerFragment extends BaseFragment {
    private final String TAG = getClass().getSimpleName();

    public static final String BUNDLE_KEY_CRAME_ID = "ksplayer_crame_ids";
    public static final String BUNDLE_KEY_CRAME_URLS = "ksplayer_crame_urls";
    public static final String BUNDLE_KEY_CRAME_NAME = "ksplayer_crame_name";


    private ListView lvVideoList;
    private String[] liveTitleList;
    private String[] liveURLList;
    /**
     * The row that most recently started or resumed playback. startPlay and continuePlay pause it
     * before taking its place, and initPlay clears it when that row's player is rebuilt.
     */
    private ShedViewHolder mLastPlayKS;
    /**
     * Every holder created by getView. A holder is added only when a new row view is inflated, not
     * when a view is recycled, so this list grows only with the number of distinct row views.
     */
    private final List<ShedViewHolder> mHolders = new ArrayList<>();

    /**
     * Packs the three arrays into the arguments. Index i in urls and names describes the same row,
     * and the number of rows comes from urls.
     */
    public static Fragment instantiate(String[] ids, String[] urls, String[] names) {
        KsPlayerFragment fragment = new KsPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray(BUNDLE_KEY_CRAME_ID, ids);
        bundle.putStringArray(BUNDLE_KEY_CRAME_URLS, urls);
        bundle.putStringArray(BUNDLE_KEY_CRAME_NAME, names);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_listitem;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // getView reads titles and URLs by the same index, so names must be at least as long as
        // urls.
        liveTitleList = bundle.getStringArray(BUNDLE_KEY_CRAME_NAME);
        liveURLList = bundle.getStringArray(BUNDLE_KEY_CRAME_URLS);
    }

    @Override
    protected void initWidget(View root) {
        lvVideoList = (ListView) root.findViewById(R.id.lvLiveList);
        ListViewAdapter listViewAdapter = new ListViewAdapter(getContext());
        lvVideoList.setAdapter(listViewAdapter);
        // Returning false lets each touch still reach the list's normal scrolling and click
        // handling. Only ACTION_OUTSIDE pauses the last playing row.
        lvVideoList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_OUTSIDE:
                        if (mLastPlayKS != null) {
                            mLastPlayKS.stopPlay();
                        }
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Releases each player before the views go away. Setting mKS to null makes the surface
        // callbacks, which check for null, skip the released player.
        for (ShedViewHolder holder : mHolders) {
            if (holder.mKS != null) {
                holder.mKS.release();
                holder.mKS = null;
            }
        }
        mHolders.clear();
        mLastPlayKS = null;
        super.onDestroyView();
    }


    private class ListViewAdapter extends BaseAdapter {
        private Context mContext;

        public ListViewAdapter(Context context) {
            mContext = context;
        }

        public int getCount() {
            // One row per URL; the titles array is only indexed, never counted.
            return liveURLList.length;
        }

        public Object getItem(int position) {

            // The position serves as both item and id, since rows are described only by the two
            // arrays.
            return position;
        }

        public long getItemId(int position) {

            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ShedViewHolder shedviewHolder;
            // A new row view gets a new holder stored as its tag, while a recycled view reuses its
            // holder. bindView then points that holder at the new position, which releases the
            // player it held for the earlier position.
            if (null == convertView) {
                shedviewHolder = new ShedViewHolder();
                mHolders.add(shedviewHolder);
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.live_main_shed_item, null);
                convertView.setTag(shedviewHolder);
            } else {
                shedviewHolder = (ShedViewHolder) convertView.getTag();
            }
            String mURL = liveURLList[position];
            String mTitle = liveTitleList[position];
            shedviewHolder.bindView(convertView, mURL, mTitle);
            return convertView;
        }

    }

    /**
     * 播放器UI包装类
     */
    public class ShedViewHolder {
        public SurfaceView mSV;
        public KSYMediaPlayer mKS;
        public ProgressBar mPB;
        public ImageView mCoverView;
        private ImageView mVP;
        private String mURL;
        public SurfaceHolder mSH;
        /**
         * Holds PLAY_INIT, PLAY_START or PLAY_PAUSE. The play/pause button click and the delayed
         * hide message both branch on it.
         */
        private int ksStatus;
        private final int PLAY_INIT = 0;
        private final int PLAY_START = 1;
        private final int PLAY_PAUSE = 2;
        /**
         * Whether a row tap has shown the play/pause button; each tap of the row flips it.
         */
        private boolean mPlayerShow = false;
        /**
         * Message code used to hide the play/pause button after a delay.
         */
        public static final int HIDDEN_SEEKBAR = 1;

        /**
         * Pauses the previous row, even when it is this same row, then hides the cover and button.
         * It sets the stream URL and starts asynchronous preparation, and the spinner stays
         * visible until mOnPreparedListener runs. On IOException the cover is shown again and
         * mLastPlayKS is left unchanged.
         */
        public void startPlay() {
            if (mLastPlayKS != null) {
                mLastPlayKS.stopPlay();
            }
            mCoverView.setVisibility(View.INVISIBLE);
            mVP.setVisibility(View.GONE);
            try {
                mKS.setDataSource(mURL);
                mKS.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                mPB.setVisibility(View.GONE);
                mCoverView.setVisibility(View.VISIBLE);
                return;
            }
            mPB.setVisibility(View.VISIBLE);
            mLastPlayKS = this;
        }

        /**
         * Pauses the player rather than releasing it, so continuePlay can resume the same prepared
         * stream. The button switches to its play icon and stays visible.
         */
        public void stopPlay() {
            mPB.setVisibility(View.GONE);
            mVP.setVisibility(View.VISIBLE);
            mVP.setImageResource(R.mipmap.ic_video_play);
            mKS.pause();
            ksStatus = PLAY_PAUSE;
        }

        @SuppressLint("HandlerLeak")
        Handler mHandler1 = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (ksStatus != PLAY_PAUSE) {
                    switch (msg.what) {
                        case HIDDEN_SEEKBAR:
                            mPlayerShow = false;
                            mVP.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
            }

            ;
        };

        /**
         * Runs when preparation finishes. It hides the spinner and cover and marks the row as
         * PLAY_START, which lets the button pause it.
         */
        private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
            public void onPrepared(IMediaPlayer mp) {
                mPB.setVisibility(View.INVISIBLE);
                mCoverView.setVisibility(View.INVISIBLE);
                ksStatus = PLAY_START;
            }
        };
        /**
         * Keeps the player's display in step with the surface: attached when the surface is
         * created, detached when it is destroyed, and set to fit-with-cropping scaling on each
         * size or format change.
         */
        private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "surfaceDestroyed");
                if (mKS != null) {
                    mKS.setDisplay(null);
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mKS != null) {
                    mKS.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {
                if (mKS != null) {
                    mKS.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                }
            }
        };

        /**
         * Called on every bind. A reused holder therefore first releases the player for its old
         * row and drops itself as mLastPlayKS. The new player then starts in PLAY_INIT with the
         * cover shown and the spinner hidden.
         */
        private void initPlay(String URl) {
            mURL = URl;
            if (mKS != null) {
                mKS.release();
                if (mLastPlayKS == this) {
                    mLastPlayKS = null;
                }
            }
            ksStatus = PLAY_INIT;
            mPB.setVisibility(View.GONE);
            mCoverView.setVisibility(View.VISIBLE);
            mKS = new KSYMediaPlayer.Builder(mContext).build();
            mKS.setOnPreparedListener(mOnPreparedListener);
            mKS.setScreenOnWhilePlaying(true);
            mKS.setBufferTimeMax(3.0f);
            // 播放的url超时时间
            mKS.setTimeout(5, 30);

            // 设置解码模式
            mKS.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO);
            mSH = mSV.getHolder();
            mSH.addCallback(surfaceCallback);

            mVP.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Switches between pause and resume. In PLAY_INIT a click does nothing, so
                    // playback must first be started from the cover.
                    switch (ksStatus) {
                        case PLAY_START:
                            stopPlay();
                            break;
                        case PLAY_PAUSE:
                            continuePlay();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        /**
         * Resumes the paused player without preparing it again. Unlike startPlay, it skips pausing
         * the previous row when that row is this one.
         */
        private void continuePlay() {
            if (mLastPlayKS != null && mLastPlayKS != this) {
                mLastPlayKS.stopPlay();
            }
            mVP.setImageResource(R.mipmap.ic_video_pause);
            mVP.setVisibility(View.GONE);
            mKS.start();
            ksStatus = PLAY_START;
            mLastPlayKS = this;
        }

        /**
         * Looks up the row's views, sets the title and wires the clicks. initPlay runs last
         * because it uses mSV, mPB, mCoverView and mVP, which are found here.
         */
        public void bindView(View convertView, String URL, String mTitle) {
            mSV = (SurfaceView) convertView.findViewById(R.id.aodian_sv1);
            mCoverView = (ImageView) convertView.findViewById(R.id.CoverView);
            mPB = (ProgressBar) convertView.findViewById(R.id.ProgressBar);
            mVP = (ImageView) convertView.findViewById(R.id.VideoPlay);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_shedlive_title);
            tvName.setText(mTitle);
            mCoverView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startPlay();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A row tap toggles the button. When the button is shown during playback, a
                    // HIDDEN_SEEKBAR message hides it after 3000 ms. Hiding it by a tap removes
                    // the pending message, so a later tap does not inherit an old timer.
                    mPlayerShow = !mPlayerShow;
                    mPB.setVisibility(View.GONE);
                    if (mPlayerShow) {
                        mVP.setVisibility(View.VISIBLE);
                        if (ksStatus == PLAY_START) {
                            android.os.Message msg = new android.os.Message();
                            msg.what = ShedViewHolder.HIDDEN_SEEKBAR;
                            mHandler1.sendMessageDelayed(msg, 3000);
                        }
                    } else {
                        mVP.setVisibility(View.GONE);
                        mHandler1.removeMessages(ShedViewHolder.HIDDEN_SEEKBAR);
                    }
                }
            });
            initPlay(URL);
        }
    }

}
