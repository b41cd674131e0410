/*
 * Plays up to four streams side by side, one NodePlayer for each id taken from the intent. show
 * passes the id array, and initBundle refuses to start without one. initWidget binds each player
 * to a tile's surface and starts it, and onDestroy stops and releases every player that was
 * started.
 */
package com.evravex.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import cn.nodemedia.NodePlayer;

import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 奥点直播全屏：横屏四宫格，前四个地址各用一个 NodePlayer 播放，返回即退出
 */
public class AoDianLiveMainFullActivity extends BaseActivity {
    private static final String BUNDLE_KEY_IDS = "ids";
    private static final int[] TILES = {R.id.videoView1, R.id.videoView2, R.id.videoView3, R.id.videoView4};
    private String[] mIds;
    /**
     * Holds only the players that were actually started, so onDestroy releases exactly those.
     */
    private final List<NodePlayer> mPlayers = new ArrayList<>();

    public static void show(Activity activity, String[] ids) {
        Intent intent = new Intent(activity, AoDianLiveMainFullActivity.class);
        intent.putExtra(BUNDLE_KEY_IDS, ids);
        activity.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mIds = bundle == null ? null : bundle.getStringArray(BUNDLE_KEY_IDS);
        return mIds != null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_item;
    }

    @Override
    protected void initWidget() {
        for (int i = 0; i < TILES.length; i++) {
            View tile = findViewById(TILES[i]);
            // Tiles beyond the id count are hidden but keep their space. For example, with two
            // ids, tiles one and two play while tiles three and four go invisible; ids past the
            // fourth are ignored.
            if (i < mIds.length) {
                NodePlayer player = new NodePlayer(this);
                player.setSurfaceView((SurfaceView) tile.findViewById(R.id.aodian_sv1), NodePlayer.UIViewContentModeScaleToFill);
                player.startPlay(mIds[i]);
                mPlayers.add(player);
            } else {
                tile.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        for (NodePlayer player : mPlayers) {
            // Playback stops before deInit releases the player.
            player.stopPlay();
            player.deInit();
        }
        super.onDestroy();
    }
}
