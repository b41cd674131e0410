/*
 * Plays four live RTMP streams at once, each through its own NodePlayer drawing into one of four
 * SurfaceViews from the layout. initWidget creates the players and looks up the views, and
 * initData relies on those fields when it binds each player to its surface, sets this fragment as
 * delegate and starts playback. The delegate callback records the first stream's source size,
 * which doVideoFix combines with the screen size to fit a surface. onDestroy stops and releases
 * all four players.
 */
package com.evravex.app.improve.fragments;

import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;

import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.improve.base.fragments.BaseFragment;

/**
 * 奥点云直播
 */
public class AoDianFragment extends BaseFragment implements NodePlayerDelegate {
    private final String TAG = getClass().getSimpleName();
    private NodePlayer np1,np2,np3,np4;
    private SurfaceView sv1,sv2,sv3,sv4;
    private TextView mTitle;
    private ImageButton mFull;
    DisplayMetrics dm;
    /**
     * Source video size taken from np1's size event; both stay 0 until that event arrives.
     */
    float srcWidth;
    float srcHeight;

    public static Fragment instantiate(int authorId) {
        AoDianFragment fragment = new AoDianFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_main_aodian1;
    }

    @Override
    protected void initWidget(View root) {
        dm = getResources().getDisplayMetrics();
        np1 = new NodePlayer(getContext());
        np2 = new NodePlayer(getContext());
        np3 = new NodePlayer(getContext());
        np4 = new NodePlayer(getContext());
        sv1 = (SurfaceView) root.findViewById(R.id.aodian_sv1);
        sv2 = (SurfaceView) root.findViewById(R.id.aodian_sv2);
        sv3 = (SurfaceView) root.findViewById(R.id.aodian_sv3);
        sv4 = (SurfaceView) root.findViewById(R.id.aodian_sv4);
        mTitle = (TextView) root.findViewById(R.id.aodian_title);
        mFull = (ImageButton) root.findViewById(R.id.aodian_full);

    }

    @Override
    public void initData() {
        mFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.showToast("点击全屏");
            }
        });
        np1.setDelegate(this);
        // Scale-to-fill stretches each stream across its whole surface, whatever the aspect ratio.
        np1.setSurfaceView(sv1, NodePlayer.UIViewContentModeScaleToFill);
        np1.startPlay("rtmp://YOUR_APP_ID.lssplay.aodianyun.com/anchor1/video");
        np2.setDelegate(this);
        np2.setSurfaceView(sv2, NodePlayer.UIViewContentModeScaleToFill);
        np2.startPlay("rtmp://YOUR_APP_ID.lssplay.aodianyun.com/anchor2/video");
        np3.setDelegate(this);
        np3.setSurfaceView(sv3, NodePlayer.UIViewContentModeScaleToFill);
        np3.startPlay("rtmp://YOUR_APP_ID.lssplay.aodianyun.com/anchor3/video");
        np4.setDelegate(this);
        np4.setSurfaceView(sv4, NodePlayer.UIViewContentModeScaleToFill);
        np4.startPlay("rtmp://YOUR_APP_ID.lssplay.aodianyun.com/anchor4/video");

    }

    @Override
    public void onEventCallback(NodePlayer nodePlayer, int event, String msg) {
        // The four players share this delegate, but only np1's events are logged and parsed.
        if (nodePlayer.equals(np1)) {
            Log.d(TAG, "np1 event:" + event + " msg:" + msg);
            // event 1104 reports the video size as "<width>x<height>"
            if (event == 1104) {
                // For example, msg "1280x720" splits into "1280" and "720", giving srcWidth 1280
                // and srcHeight 720.
                String[] info = msg.split("x");
                srcWidth = Integer.valueOf(info[0]);
                srcHeight = Integer.valueOf(info[1]);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each player is stopped before deInit releases it.
        np1.stopPlay();
        np1.deInit();
        np2.stopPlay();
        np2.deInit();
        np3.stopPlay();
        np3.deInit();
        np4.stopPlay();
        np4.deInit();
    }

    /**
     * Resizes the surface to the largest size that fits the screen while keeping the source aspect
     * ratio.
     */
    private void doVideoFix(SurfaceView sv) {
        float maxWidth = dm.widthPixels;
        float maxHeight = dm.heightPixels;
        float fixWidth, fixHeight;
        // A source relatively taller than the screen pins height and scales width. Otherwise width
        // is pinned: a 1280x720 source on a 1080x1920 screen gives 1.78 > 0.56, so width 1080 and
        // height 720*1080/1280 = 607.5, cast to 607.
        if (srcWidth / srcHeight <= maxWidth / maxHeight) {
            fixWidth = srcWidth * maxHeight / srcHeight;
            fixHeight = maxHeight;
        } else {
            fixWidth = maxWidth;
            fixHeight = srcHeight * maxWidth / srcWidth;
        }
        ViewGroup.LayoutParams lp = sv.getLayoutParams();
        lp.width = (int) fixWidth;
        lp.height = (int) fixHeight;
        sv.setLayoutParams(lp);
    }
}
