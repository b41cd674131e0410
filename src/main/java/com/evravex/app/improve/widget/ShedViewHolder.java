/*
 * Extends the match view holder for a live-room card. The five-argument constructor binds the room
 * title, the no-Wi-Fi overlay, the mobile-data hint, the loading bar and the play button, then
 * registers its own media-control callbacks with the parent. Tapping play hides the button and
 * calls the parent's startPlay. The registered callbacks either reveal the room title or open the
 * full-screen player, and pass each event to an optional listener set through setMediaControlExt.
 */
package com.evravex.app.improve.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evravex.app.R;
import com.evravex.app.ui.KsPlayerLiveFullActivity;
import com.evravex.app.util.TDevice;

public class ShedViewHolder extends MatchViewHolder {
    private TextView mtvShedTitleName; // 直播间名称
    private View rl_nowifi; // 提示没Wifi的布局
    private TextView mtvTitleName;
    private View mtvMobileHint; // 流量的提示
    private ProgressBar mLoadPB;
    private ImageView mtvGoPlay;
    private Context mContext;

    /**
     * Calls only the parent constructor, so the views, mContext and the external listener stay
     * null, and mMediaControl1 is built but never registered.
     */
    public ShedViewHolder(Context context, View shedView, String title, String playURL) {

        super(context, shedView, title, playURL);

    }


    public ShedViewHolder(Context context, View shedView, String title, String playURL, String shedTitleName) {

        super(context, shedView, title, playURL);

        mContext = context;

        mtvShedTitleName = (TextView) shedView.findViewById(R.id.tv_shedlive_title);
        mtvShedTitleName.setText(shedTitleName);

        rl_nowifi = shedView.findViewById(R.id.rl_nowifi);

        mtvTitleName = (TextView) shedView.findViewById(R.id.tv_titlename);
        mtvTitleName.setText(shedTitleName);


        mtvMobileHint = shedView.findViewById(R.id.tv_mobilehint);
        // The hint is shown whenever TDevice reports Wi-Fi as not open.
        if (!TDevice.isWifiOpen()) mtvMobileHint.setVisibility(View.VISIBLE);
        else mtvMobileHint.setVisibility(View.INVISIBLE);

        mLoadPB = (ProgressBar) shedView.findViewById(R.id.pb_loadvideo);

        mtvGoPlay = (ImageView) shedView.findViewById(R.id.tv_goplay);
        mtvGoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtvGoPlay.setVisibility(View.INVISIBLE);
                // After pauseShowPlay the bar is GONE, so this check keeps it hidden on later
                // taps; only a bar that is INVISIBLE or already VISIBLE is shown.
                if (mLoadPB.getVisibility() != View.GONE)
                    mLoadPB.setVisibility(View.VISIBLE);
                startPlay();
            }
        });
        // mMediaControl1 is a field initializer, which runs as soon as super returns, so it is
        // already non-null here.
        setMediaControl(mMediaControl1);
    }

    @Override
    public void pauseShowPlay() {
        super.pauseShowPlay();
        mLoadPB.setVisibility(View.INVISIBLE);
        mtvGoPlay.setVisibility(View.VISIBLE);

        rl_nowifi.setVisibility(View.VISIBLE);
        mtvTitleName.setVisibility(View.INVISIBLE);
        // The bar ends GONE rather than the INVISIBLE set above, and the play-button handler reads
        // that state to keep it hidden.
        mLoadPB.setVisibility(View.GONE);
        rl_nowifi.setBackgroundColor(Color.TRANSPARENT);

        mtvMobileHint.setVisibility(View.INVISIBLE);
    }

    private MediaControlExtImpl mMediaControlExtImpl;

    public void setMediaControlExt(MediaControlExtImpl mediaControlExt) {
        mMediaControlExtImpl = mediaControlExt;
    }

    private MediaControlImpl mMediaControl1 = new MediaControlImpl() {
        @Override
        public void onPlayTurn() {
            rl_nowifi.setVisibility(View.INVISIBLE);
            mtvShedTitleName.setVisibility(View.VISIBLE);

            // 通知当前界面激活状态
            if (null != mMediaControlExtImpl)
            mMediaControlExtImpl.onPlayTurn(ShedViewHolder.this);

        }

        /**
         * 跳转播放器播放
         */
        @Override
        public void onPageTurn(String id, String url) {
            if (mMediaControlExtImpl != null)
                mMediaControlExtImpl.onPageTurn(id,url);
            // Pausing before the activity opens restores the overlay and the play button, so this
            // card shows as stopped while the full-screen player takes the same id and url.
            pauseShowPlay();
            KsPlayerLiveFullActivity.show(mContext, id, url);
        }
    };

    public interface MediaControlExtImpl
    {
        void onPageTurn(String shedId, String playURL); // 直播页面跳转

        void onPlayTurn(ShedViewHolder shedView);
    }
}
