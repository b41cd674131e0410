/*
 * Plays one stream full screen in a MatchViewHolder set to EXPAND. show passes the id and url
 * through static fields rather than intent extras, so initWidget reads whatever the latest show
 * call stored. Playback is stopped on back press, on destroy and when the holder reports a page
 * turn.
 */
package com.evravex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BaseActivity;
import com.evravex.app.improve.widget.MatchViewHolder;

/**
 * 视频播放页面(全屏拉伸)
 */
public class KsPlayerLiveFullActivity extends BaseActivity {
    private final String TAG = this.getClass().getSimpleName();
    private static String listIds;
    private static String listUrls;
    private MatchViewHolder mvh;

    /**
     * activity启动入口
     */
    public static void show(Context mContext, String listIds, String listUrls) {
        Intent intent = new Intent(mContext, KsPlayerLiveFullActivity.class);
        KsPlayerLiveFullActivity.listIds = listIds;
        KsPlayerLiveFullActivity.listUrls = listUrls;
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_full;
    }

    @Override
    protected void initWidget() {
        mvh = new MatchViewHolder(this, findViewById(R.id.videoView1),
                listIds, listUrls);
        mvh.setMediaControl(mMediaControl1);
        mvh.setPageType(MatchViewHolder.PageType.EXPAND); //全屏播放
        mvh.startPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvh != null) {
            mvh.destoryPlay();
        }
    }

    /**
     * 返回退出播放
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event of the back key stops playback. The event is still passed
            // to super for normal back handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                if (mvh != null) {
                    mvh.destoryPlay();
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP
                    && event.getRepeatCount() == 0) {
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private MatchViewHolder.MediaControlImpl mMediaControl1 = new MatchViewHolder.MediaControlImpl() {
        public void onPlayTurn() {
        }

        @Override
        public void onPageTurn(String mID, String mURL) {
            // A page turn here stops playback and closes this screen, which returns to the screen
            // that opened it.
            mvh.destoryPlay();
            KsPlayerLiveFullActivity.this.finish();
        }
    };
}
