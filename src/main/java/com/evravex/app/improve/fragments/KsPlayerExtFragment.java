/*
 * Shows one live room screen inside a fragment: when mstatus is 1 and the stream list is non-empty
 * it builds a grid of up to four players with chat, ranking, tipping, mute and danmaku; otherwise
 * it shows a text panel with an advert image. Arguments are packed by instantiate, read back in
 * initBundle and branched on in initWidget, which calls initPlayEvent for the player case. roomId
 * feeds server calls and the child fragments, while mRoomId is the IM group id used by every group
 * send. The IM flow runs login, then an ONLINE status callback that joins the group, then a join
 * callback that posts a SysMsg; incoming group messages feed the message list and the danmaku
 * view. pausePlay and onDestroy touch player state only when the player branch ran.
 */
package com.evravex.app.improve.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anbetter.danmuku.DanMuView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.IMApi;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.ApiAdvert;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.bean.DanmakuEntity;
import com.evravex.app.improve.bean.LiveTempBean;
import com.evravex.app.improve.bean.SubBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.detail.pay.PayDialog;
import com.evravex.app.improve.im.ChatMsg;
import com.evravex.app.improve.im.MIMsg;
import com.evravex.app.improve.im.SysDanMuMsg;
import com.evravex.app.improve.im.SysMsg;
import com.evravex.app.improve.im.TextMsg;
import com.evravex.app.improve.im.UserManager;
import com.evravex.app.improve.widget.MatchViewHolder;
import com.evravex.app.main.subscription.TopListSubFragment;
import com.evravex.app.ui.KsPlayerLiveFullActivity;
import com.evravex.app.ui.OpenWebViewActivity;
import com.evravex.app.util.DanMuHelper;
import com.evravex.app.util.StringUtils;
import com.evravex.app.util.TDevice;
import com.evravex.app.util.UIHelper;
import com.evravex.app.widget.InputPanel;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.Header;

/**
 * Serves as its own Handler.Callback and as the IM listener handed to UserManager; the listener is
 * set in initPlayEvent and cleared in onDestroy, so IM callbacks reach only an instance whose
 * player screen was built.
 */
public class KsPlayerExtFragment extends BaseFragment implements Handler.Callback, UserManager.OnHandleMIMCMsgListener {
    private final String TAG = this.getClass().getSimpleName();
    private Handler handler = new Handler(this);

    View mLLNormalVideo;

    private View mTVGoPlay;
    private RelativeLayout rl;
    private View rl_nowifi;

    /**
     * Holds one MatchViewHolder per shown video view, in the same order as lists. It stays empty
     * unless the player branch ran, so the loops over it elsewhere then do nothing.
     */
    private ArrayList<MatchViewHolder> MatchList = new ArrayList<>();
    /**
     * Keys written by instantiate and read back by initBundle; both sides must use the same
     * constant, or getInt reads back 0 and getString reads back null.
     */
    private static final String BUNDLE_KEY_STATUS = "ksplayerext_status";
    private static final String BUNDLE_KEY_CRAME = "ksplayerext_crame";
    private static final String BUNDLE_KEY_CRAME_NAME = "ksplayerext_crame_name";
    private static final String BUNDLE_KEY_CRAME_CONTENT = "ksplayerext_crame_cotent";
    private static final String BUNDLE_KEY_CRAME_REMARK = "ksplayerext_crame_remark";
    private static final String BUNDLE_KEY_CRAME_ID = "ksplayerext_crame_id";
    private static final String BUNDLE_KEY_OID = "ksplayerext_crame_oid";
    private static final String BUNDLE_KEY_IMROOM = "ksplayerext_imroom";
    private static final String BUNDLE_KEY_READTIMES = "ksplayerext_readtimes";
    /**
     * Picture and link of the first advert for the current state; both stay empty strings when no
     * advert is returned, which also keeps the click listener off.
     */
    private String  adsurl = "", adslinkurl = "";
    /**
     * A value of 1 together with a non-empty lists selects the player branch; any other value
     * shows the remarks panel.
     */
    private int mstatus;
    private List<LiveTempBean> lists;
    private String names, remarks,contents ;

    private DanMuHelper mDanMuHelper;
    private DanMuView mDanMuContainerBroadcast;
    /**
     * roomId is parsed with Integer.valueOf for IMApi.send and the child fragments, while mRoomId
     * is parsed with Long.valueOf as the IM group id. Both must hold numeric text once the player
     * branch runs, or those calls throw NumberFormatException.
     */
    private String roomId;
    private String mRoomId;
    private ProgressBar mLoadPB;
    private int oId;
    private AudioManager audioManager;
    private TextView mBtnSound;

    /**
     * Packs every argument into the fragment's Bundle so the values survive recreation. ids is
     * cast to Serializable, so the list passed in must be serializable (ArrayList is) or the cast
     * throws ClassCastException.
     */
    public static Fragment instantiate(int status, List<LiveTempBean> ids, String id, String names, String contents, String remarks, int oid, String imroom, int readtimes) {
        KsPlayerExtFragment kspef = new KsPlayerExtFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_STATUS, status);
        bundle.putSerializable(BUNDLE_KEY_CRAME, (Serializable) ids);
        bundle.putInt(BUNDLE_KEY_OID, oid);
        bundle.putString(BUNDLE_KEY_CRAME_ID, id);
        bundle.putString(BUNDLE_KEY_CRAME_NAME, names);
        bundle.putString(BUNDLE_KEY_CRAME_CONTENT, contents);
        bundle.putString(BUNDLE_KEY_CRAME_REMARK, remarks);
        bundle.putString(BUNDLE_KEY_IMROOM, imroom);
        bundle.putInt(BUNDLE_KEY_READTIMES, readtimes);
        kspef.setArguments(bundle);
        return kspef;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mstatus = bundle.getInt(BUNDLE_KEY_STATUS);
        lists = (List<LiveTempBean>) bundle.getSerializable(BUNDLE_KEY_CRAME);
        names = bundle.getString(BUNDLE_KEY_CRAME_NAME);
        contents = bundle.getString(BUNDLE_KEY_CRAME_CONTENT);
        remarks = bundle.getString(BUNDLE_KEY_CRAME_REMARK);
        roomId  = bundle.getString(BUNDLE_KEY_CRAME_ID);
        oId     = bundle.getInt(BUNDLE_KEY_OID);
        mRoomId = bundle.getString(BUNDLE_KEY_IMROOM);
        // readtimes falls back to 1 when the key is absent, unlike the other ints, which fall back
        // to 0.
        readtimes = bundle.getInt(BUNDLE_KEY_READTIMES, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_main_item_ext;
    }

    @Override
    protected void initWidget(View root) {
        rl = (RelativeLayout) root.findViewById(R.id.viewpager);
        // Picks one of three layouts. Status 1 with at least one stream builds the players. Status
        // 1 with a null or empty list shows names as the title, contents as the text and the
        // "play_live_on" advert. Any other status hides the title, shows remarks and uses
        // "play_live_off". The two text-only branches differ only in these texts, the advert key
        // and the mipmap passed to setImageFromNet.
        if (mstatus == 1) {
            if (lists != null && lists.size() > 0) {
                initPlayEvent(root);
            } else {
                rl.setVisibility(View.INVISIBLE);
                root.findViewById(R.id.rl_nowifi).setVisibility(View.INVISIBLE);
                ((TextView) root.findViewById(R.id.tv_title)).setText(names);
                root.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
                ((TextView) root.findViewById(R.id.tv_content)).setText(contents);
                root.findViewById(R.id.rl_btns).setVisibility(View.INVISIBLE);
                ImageView imgAds = (ImageView) root.findViewById(R.id.iv_ads);
                imgAds.setVisibility(View.VISIBLE);
                // Only the first advert is used; with none, adsurl stays "" and live_word_on is
                // the resource handed to setImageFromNet.
                List<ApiAdvert> mlist = AccountHelper.getAdvers("play_live_on");
                if (mlist.size() > 0) {
                    adsurl = mlist.get(0).getPicUrl();
                    adslinkurl = mlist.get(0).getLinkUrl();
                }
                setImageFromNet(imgAds, adsurl, R.mipmap.live_word_on);
                // The click listener is attached only when an advert picture URL exists, so the
                // mipmap image opens nothing.
                if (!TextUtils.isEmpty(adsurl)) {
                    imgAds.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OpenWebViewActivity.show(getActivity(), adslinkurl);
                        }
                    });
                }
            }
        } else {
            rl.setVisibility(View.INVISIBLE);
            root.findViewById(R.id.rl_nowifi).setVisibility(View.INVISIBLE);
            root.findViewById(R.id.tv_title).setVisibility(View.GONE);
            root.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            ((TextView) root.findViewById(R.id.tv_content)).setText(remarks);
            root.findViewById(R.id.rl_btns).setVisibility(View.INVISIBLE);
            ImageView imgAds = (ImageView) root.findViewById(R.id.iv_ads);
            imgAds.setVisibility(View.VISIBLE);
            List<ApiAdvert> mlist = AccountHelper.getAdvers("play_live_off");
            if (mlist.size() > 0) {
                adsurl = mlist.get(0).getPicUrl();
                adslinkurl = mlist.get(0).getLinkUrl();
            }
            setImageFromNet(imgAds, adsurl, R.mipmap.live_word_off);
            if (!TextUtils.isEmpty(adsurl)) {
                imgAds.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenWebViewActivity.show(getActivity(), adslinkurl);
                    }
                });
            }
        }
    }


    /**
     * 抓拍
     *
     * @param capFilePath 文件路径
     */
    private void capturePicture(String capFilePath) {
        // mkdirs creates capFilePath itself as a directory, along with any missing parents, and
        // every holder is then handed that same path.
        File file = new File(capFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (MatchViewHolder match : MatchList) {
            match.capturePicture(capFilePath);
        }
    }

    /**
     * Callback shared by every holder. onPlayTurn hides the rl_nowifi overlay. onPageTurn pauses
     * all streams through pausePlay and opens KsPlayerLiveFullActivity with that holder's id and
     * URL. rl_nowifi is assigned in initPlayEvent before any holder gets this callback.
     */
    private MatchViewHolder.MediaControlImpl mMediaControl1 = new MatchViewHolder.MediaControlImpl() {

        @Override
        public void onPlayTurn() {
            rl_nowifi.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageTurn(String mID, String mURL) {
            pausePlay();
            KsPlayerLiveFullActivity.show(getActivity(), mID, mURL);
        }
    };

    /**
     * The four candidate video views; initPlayEvent trims the list by index to lists.size()
     * entries before it builds holders.
     */
    private List<View> MathView = new ArrayList<>();

    /**
     * Both fragments live in fragment_container of the activity's fragment manager, and exactly
     * one is shown at a time, toggled by showRanking and showInputView.
     */
    private Fragment msgListFragment;
    private Fragment rankingFragment;


    /**
     * Builds the live screen: pay, ranking, mute and message buttons, the chat input, IM login,
     * the video grid sized to the stream count, the tap-to-play overlay, the message and ranking
     * fragments and the danmaku view. initWidget calls it only when lists is non-empty.
     */
    private void initPlayEvent(View root) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it gets its layout params from param1 when it is added to rl
        // further down.
        mLLNormalVideo = inflater.inflate(R.layout.fragment_live_item, null);
        View mLLTop = mLLNormalVideo.findViewById(R.id.ll_top);
        View mLLBottom = mLLNormalVideo.findViewById(R.id.ll_bottom);
        rl_nowifi = root.findViewById(R.id.rl_nowifi);
        rl.setVisibility(View.VISIBLE);
        ((TextView) root.findViewById(R.id.tv_title)).setText(names);
        ((TextView) root.findViewById(R.id.tv_titlename)).setText(names);
        // Logged-out users are sent to LoginActivity instead. The dialog gets an empty SubBean;
        // its callbacks fill payMoney and payType, and a non-empty order number triggers
        // UserApi.reward and, on success, the tip announcement.
        root.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin()) {
                    SubBean mBean = new SubBean();
                    PayDialog mDialog = new PayDialog(getActivity(), mBean, PayDialog.PAYTYPE_RANKING);
                    mDialog.setOnPayListener(new PayDialog.OnPayListener() {
                        @Override
                        public void onPay(float money, int type) {
                            // Scales the dialog amount by 0.01, so 500 becomes 5.0. The amount and
                            // the way are kept for onPayDonate, so onPay must run before it or the
                            // previous ones are sent.
                            payMoney = money *0.01;
                            payType = type;
                        }

                        @Override
                        public void onPayDonate(String payOrderNo) {
                            if (!TextUtils.isEmpty(payOrderNo)) {
                                UserApi.reward(AccountHelper.getUserId(), oId, roomId, names, 1, payType, payOrderNo, payMoney, new TextHttpResponseHandler() {
                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                                    }

                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        Type type = new TypeToken<ResultBean>() {
                                        }.getType();
                                        ResultBean bean = AppOperator.createGson().fromJson(responseString, type);
                                        // The announcement follows only onSuccess; onFailure does
                                        // nothing, so a failed reward call shows nothing on screen
                                        // and sends nothing to the group.
                                        payDonate(payMoney);
                                    }
                                });
                            }
                        }
                    });
                    mDialog.show();
                } else {
                    LoginActivity.show(getActivity());
                }
            }
        });
        root.findViewById(R.id.btn_ranking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRanking();
            }
        });

        mBtnSound = (TextView) root.findViewById(R.id.btn_sound);
        // Tag 0 means sound on and 1 means STREAM_MUSIC is muted; the click handler flips the tag
        // and swaps the icon. The mute acts on the system stream, not just this screen, which is
        // why onDestroy unmutes it.
        mBtnSound.setTag(0);
        audioManager = (AudioManager) getActivity().getSystemService(getActivity().AUDIO_SERVICE);

        mBtnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable;
                if ((Integer) mBtnSound.getTag() == 0) {
                    drawable = getResources().getDrawable(R.mipmap.ic_sound_off);
                    mBtnSound.setTag(1);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                } else {
                    drawable = getResources().getDrawable(R.mipmap.ic_sound_on);
                    mBtnSound.setTag(0);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC,false);
                }
                // The new icon gets square bounds taken from the current left drawable's width, so
                // an icon 48 px wide gives bounds 0, 0, 48, 48. The button must already carry a
                // left drawable, or index 0 is null.
                drawable.setBounds(0, 0, mBtnSound.getCompoundDrawables()[0].getBounds().width(), mBtnSound.getCompoundDrawables()[0].getBounds().width());
                mBtnSound.setCompoundDrawables(drawable, null, null, null);
            }
        });

        //bottom bar
        bottomBar = root.findViewById(R.id.rl_btns);
        inputPanel = (InputPanel) root.findViewById(R.id.input_panel);
        inputPanel.setPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String text) {
                TextMsg msg = new TextMsg();
                msg.setMsg(text);
                // Empty text goes neither to the group nor to the server. Long.valueOf throws if
                // mRoomId is not numeric.
                if (!StringUtils.isEmpty(text)) {
                    UserManager.getInstance().sendGroupMsg(Long.valueOf(mRoomId), msg);
                    // The user id is turned into text and parsed back to an int, so an id that is
                    // non-numeric or outside int range throws NumberFormatException before the
                    // server call.
                    int sendid = Integer.valueOf("" + AccountHelper.getUserId());
                    // Each text goes out twice: once to the IM group under mRoomId for live
                    // delivery and once to the server under roomId. Both server callbacks are
                    // empty.
                    IMApi.send(Integer.valueOf(roomId), text, sendid, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        }
                    });
                }
            }
        });
        // Back first lets the panel close its own sub-view. If the panel does not consume it, a
        // visible panel is hidden and the bottom bar restored; otherwise false lets the event pass
        // on.
        inputPanel.setPanelKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (inputPanel.onBackAction()) {
                        return true;
                    }
                    if (inputPanel.getVisibility() == View.VISIBLE) {
                        inputPanel.setVisibility(View.GONE);
                        bottomBar.setVisibility(View.VISIBLE);
                        return true;
                    }
                }
                return false;
            }
        });
        inputPanel.setContentPanel(getActivity(), root);

        // The listener is set before the IM login below, so the ONLINE status change that leads to
        // joining the room group has a receiver.
        UserManager.getInstance().setHandleMIMCMsgListener(this);
        // Guests get a generated account first, so getUser below returns a user whose mobile names
        // the IM user.
        if (!AccountHelper.isLogin()) {
            AccountHelper.generatedGust();
        }
        User userInfo = AccountHelper.getUser();
        // The IM user is keyed by the account's mobile, and login starts only when newUser returns
        // one.
        IMuser = UserManager.getInstance().newUser(userInfo.getMobile());
        if (IMuser != null) {
            IMuser.login();
        }

        root.findViewById(R.id.btn_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputView();
            }
        });

        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl.addView(mLLNormalVideo, param1);
        MathView.add(mLLNormalVideo.findViewById(R.id.videoView1));
        MathView.add(mLLNormalVideo.findViewById(R.id.videoView2));
        MathView.add(mLLNormalVideo.findViewById(R.id.videoView3));
        MathView.add(mLLNormalVideo.findViewById(R.id.videoView4));

        // Trims MathView to the stream count, removing by index from the end so the earlier
        // indexes stay valid. One stream: the loop removes 3, 2, 1, leaving [v1]. Two: remove 3
        // then 1, leaving [v1, v3]. Three: remove 3, leaving [v1, v2, v3]. Four or more match no
        // case, so all four stay. Removing index 1 before 3 would shift the list to three entries,
        // and remove(3) would throw IndexOutOfBoundsException.
        switch (lists.size()){
            case 1:
                for (int i = 3; i > 0; i--){
                    MathView.remove(i);
                }
                mLLNormalVideo.findViewById(R.id.videoView2).setVisibility(View.GONE);
                LinearLayout.LayoutParams mLLTopParams = (LinearLayout.LayoutParams)mLLTop.getLayoutParams();
                // For a single stream the top row and videoView1 get weight 2 and the bottom row
                // is hidden, so the one view takes the space.
                mLLTopParams.weight = 2;
                mLLTop.setLayoutParams(mLLTopParams);
                View view1 = mLLNormalVideo.findViewById(R.id.videoView1);
                LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) view1.getLayoutParams();
                linearParams1.weight = 2;
                view1.setLayoutParams(linearParams1);
                mLLBottom.setVisibility(View.GONE);
                break;
            case 2:
                MathView.remove(3);
                MathView.remove(1);
                // For two streams videoView2 and videoView4 are hidden, and the two views left get
                // weight 2.
                mLLNormalVideo.findViewById(R.id.videoView2).setVisibility(View.GONE);
                mLLNormalVideo.findViewById(R.id.videoView4).setVisibility(View.GONE);
                View view2 = mLLNormalVideo.findViewById(R.id.videoView1);
                LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) view2.getLayoutParams();
                linearParams2.weight = 2;
                view2.setLayoutParams(linearParams2);
                View view3 = mLLNormalVideo.findViewById(R.id.videoView3);
                LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) view3.getLayoutParams();
                linearParams3.weight = 2;
                view3.setLayoutParams(linearParams3);
                break;
            case 3:
                MathView.remove(3);
                mLLNormalVideo.findViewById(R.id.videoView4).setVisibility(View.GONE);
                View view4 = mLLNormalVideo.findViewById(R.id.videoView3);
                LinearLayout.LayoutParams linearParams4 = (LinearLayout.LayoutParams) view4.getLayoutParams();
                linearParams4.weight = 2;
                view4.setLayoutParams(linearParams4);
                break;
        }

        // Pairs stream j with MathView entry j, so with two streams the second stream plays in
        // videoView3. With more than four streams, the streams past index 3 get no holder.
        for (int j = 0; j < MathView.size(); j++){
            if(lists.size() > j){
                MatchViewHolder mvh = new MatchViewHolder(getActivity(), MathView.get(j), lists.get(j).getId()+"", lists.get(j).getUrl());
                mvh.setMediaControl(mMediaControl1);
                MatchList.add(mvh);
            }
        }

        mLoadPB = (ProgressBar) root.findViewById(R.id.pb_load);
        // The mobile-data hint is shown only when TDevice reports Wi-Fi off.
        if (!TDevice.isWifiOpen()) {
            root.findViewById(R.id.tv_mobilehint).setVisibility(View.VISIBLE);
        } else {
            root.findViewById(R.id.tv_mobilehint).setVisibility(View.INVISIBLE);
        }
        mTVGoPlay = root.findViewById(R.id.tv_goplay);
        // Playback waits for this tap: it hides the button, shows the progress bar and starts
        // every holder. pausePlay shows the button again, so the user can restart.
        mTVGoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.INVISIBLE);
                mLoadPB.setVisibility(View.VISIBLE);
                for (MatchViewHolder match : MatchList) {
                    match.startPlay();
                }
            }
        });

        // 消息列表

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        msgListFragment = MiMsgListFragment.instantiate(Integer.valueOf(roomId), 5, "#f1a46a");
        rankingFragment = TopListSubFragment.instantiate(oId, Integer.valueOf(roomId), 1, 1);
        // Both fragments are added in one transaction with the ranking hidden, so the chat list
        // shows first. They go to the activity's fragment manager, not a child manager.
        transaction.add(R.id.fragment_container, msgListFragment);
        transaction.add(R.id.fragment_container, rankingFragment);
        transaction.hide(rankingFragment);
        transaction.show(msgListFragment);
        transaction.commit();

        mDanMuContainerBroadcast = (DanMuView) root.findViewById(R.id.danmaku_container_broadcast);
        mDanMuContainerBroadcast.bringToFront();
        // The view is prepared before DanMuHelper wraps it, and addDanmaku checks mDanMuHelper, so
        // a danmaku that arrives before this point is dropped rather than crashing.
        mDanMuContainerBroadcast.prepare();
        mDanMuHelper = new DanMuHelper(getActivity());
        mDanMuHelper.add(mDanMuContainerBroadcast);

        TextView tvReadTimes = (TextView) root.findViewById(R.id.tv_readtimes);
        tvReadTimes.bringToFront();
        tvReadTimes.setText(readtimes + "");
    }

    /**
     * Written by onPay and read in onPayDonate and payDonate, so they hold only the latest
     * dialog's values.
     */
    private double payMoney;
    private int payType;

    /**
     * Swaps the visible child from the message list to the ranking; showInputView swaps back.
     */
    private void showRanking() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(msgListFragment);
        transaction.show(rankingFragment);
        transaction.commit();
    }

    /**
     * Announces a tip. It picks a random emoji and builds the display text and a JSON payload with
     * the escaped passport. It sends the payload to the IM group as a SysDanMuMsg context and
     * shows it locally through addDanMu. Receivers pass that context to addDanMu in the type 9
     * branch of onHandleGroupMessage, so the payload must stay parseable as a DanmakuEntity.
     */
    private void payDonate(double mMoney){
        if(AccountHelper.isLogin()){
            AccountHelper.getUser().getPassport();
        }
        String sEmoji;
        Random rand = new Random();
        // nextInt(Emoji.length) yields 0 to 9 for the ten entries, so every emoji can be picked.
        int value = rand.nextInt( Emoji.length );
        sEmoji = Emoji[value];
        // mMoney is a double, so a whole amount prints with a trailing .0, and binary rounding can
        // leave a long fraction in the text.
        String text = "\u6253\u8d4f "+mMoney+"\u5143"+sEmoji+"\uff01";
        String passport = escapeJson(AccountHelper.getUser().getPassport());
        // Only the passport is escaped; the text and sEmoji go in raw, so the amount and every
        // emoji entry must be free of double quotes and backslashes or the JSON breaks. The
        // current entries contain neither.
        String jsonStr = "{\"type\":306,\"name\":\"\",\"text\":\""+passport+"\u6253\u8d4f "+mMoney+"\u5143 "+sEmoji+"\",\"richText\":[{\"type\":\"icon_speaker\"},{\"type\":\"text\",\"content\":\""+passport+"\"},{\"type\":\"text\",\"content\":\""+text+"\",\"color\":\"89F9DF\"},{\"type\":\"icon_gift\",\"extend\":\"text\",\"gift_id\":3816,\"content\":\"300\"}],\"live_id\":\"1220003114804106040\"}";
        SysDanMuMsg msg = new SysDanMuMsg();
        msg.setMsg(text);
        msg.setContext(jsonStr);
        UserManager.getInstance().sendGroupMsg(Long.valueOf(mRoomId), msg);
        addDanMu(jsonStr);
    }

    /**
     * Uses Gson's string encoding to escape quotes, backslashes and control characters, then
     * strips the enclosing quotes: a"b becomes "a\"b" and a\"b is returned. String.valueOf turns
     * null into the text null.
     */
    private static String escapeJson(String s) {
        String quoted = new Gson().toJson(String.valueOf(s));
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Whatever type the JSON carried is replaced by 0 before display, and text that is not a JSON
     * object makes fromJson throw.
     */
    private void addDanMu(String jsonStr){
        Gson json = new Gson();
        DanmakuEntity danmakuEntity = json.fromJson(jsonStr, DanmakuEntity.class);
        danmakuEntity.setType(0);
        addDanmaku(danmakuEntity);
    }

    private void addDanmaku(DanmakuEntity danmakuEntity) {
        if (mDanMuHelper != null) {
            mDanMuHelper.addDanMu(danmakuEntity, true);
        }
    }


    /**
     * Needs a login. It opens the chat input in place of the bottom bar and forces the message
     * list visible instead of the ranking.
     */
    private void showInputView(){
        if (AccountHelper.isLogin()){
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(rankingFragment);
            transaction.show(msgListFragment);
            transaction.commit();
            bottomBar.setVisibility(View.INVISIBLE);
            inputPanel.setVisibility(View.VISIBLE);
        } else {
            LoginActivity.show(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    @Override
    public void onDestroy() {
        // Uses the same guard as pausePlay: the holders and audioManager exist only after
        // initPlayEvent, so only then are the streams destroyed and the music stream unmuted.
        if (mstatus == 1 && lists != null && lists.size() > 0) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC,false);
            for (MatchViewHolder match : MatchList) {
                match.destoryPlay();
            }
        }
        // The listener is cleared before logout, so later IM callbacks no longer reach this
        // fragment.
        UserManager.getInstance().setHandleMIMCMsgListener(null);
        if (AccountHelper.isLogin() || IMuser != null) {
            // Logs out of IM when logged in or when this screen opened a session.
            UserManager.getInstance().logout();
        }
        super.onDestroy();
    }

    public void pausePlay() {
        // The guard makes this a no-op on text-only screens, where rl_nowifi, mTVGoPlay and
        // mLoadPB were never assigned. In the player state it pauses every holder and restores the
        // tap-to-play overlay.
        if (mstatus == 1 && lists != null && lists.size() > 0) {
            for (MatchViewHolder match : MatchList) {
                match.pauseShowPlay();
            }
            rl_nowifi.setVisibility(View.VISIBLE);
            mTVGoPlay.setVisibility(View.VISIBLE);
            mLoadPB.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * On any message it clears the app cache and logs the account out; the logout callback shows a
     * toast and finishes the host activity.
     */
    private Handler handlerMsg = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            UIHelper.clearAppCache(false);
            AccountHelper.logout(mLLNormalVideo, new Runnable() {
                @Override
                public void run() {
                    AppContext.showToastShort("当前用户在其他设备上登录，此设备被踢下线!");
                    getActivity().finish();
                }
            });
        }
    };

    private int defaultMsgCnt = -1;
    private boolean isPaying = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // State is saved as the host stops, so playback pauses then unless isPaying is set.
        if (!isPaying) {
            pausePlay();
        }
    }

    @Override
    public void onHandleMessage(ChatMsg chatMsg) {
        // The work is moved to the main thread before it touches the list fragment. Peer messages
        // of types 1, 2, 4 and 9 are added; any other type is dropped.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MIMsg item = chatMsg.getMsg();
                switch (item.getMsgtype()) {
                    case 1:
                        ((MiMsgListFragment) msgListFragment).addItem(item);
                        break;
                    case 2:
                    case 4:
                    case 9:
                        ((MiMsgListFragment) msgListFragment).addItem(item);
                        break;
                }
            }
        });
    }

    @Override
    public void onHandleGroupMessage(ChatMsg chatMsg) {
        // Group messages of types 1, 2, 4 and 6 go to the list. Type 9 is cast to SysDanMuMsg and
        // also shown as danmaku. Other types, null items and a null list fragment are ignored.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MIMsg item = chatMsg.getMsg();
                if (item != null) {
                    if (msgListFragment != null) {
                        switch (item.getMsgtype()) {
                            case 1:
                            case 6:
                                ((MiMsgListFragment) msgListFragment).addItem(item);
                                break;
                            case 2:
                            case 4:
                                ((MiMsgListFragment) msgListFragment).addItem(item);
                                break;
                            case 9:
                                // barrage message: show it on screen as well as in the list
                                addDanMu(((SysDanMuMsg) item).getContext());
                                ((MiMsgListFragment) msgListFragment).addItem(item);
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onHandleServerAck(MIMCServerAck serverAck) {

    }

    @Override
    public void onHandleStatusChanged(MIMCConstant.OnlineStatus status) {
        // Runs on the main thread, like the other handled callbacks.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateOnlineStatus(status);
            }
        });
    }

    @Override
    public void onHandleCreateGroup(String json, boolean isSuccess) {

    }

    @Override
    public void onHandleQueryGroupInfo(String json, boolean isSuccess) {

    }

    @Override
    public void onHandleQueryGroupsOfAccount(String json, boolean isSuccess) {

    }

    @Override
    public void onHandleJoinGroup(String json, boolean isSuccess) {

    }

    @Override
    public void onHandleQuitGroup(String json, boolean isSuccess) {

    }

    @Override
    public void onHandleKickGroup(String json, boolean isSuccess) {

    }

    @Override
    public void onHandleUpdateGroup(String json, boolean isSuccess) {

    }

    @Override
    public void onHandleDismissGroup(String json, boolean isSuccess) {

    }

    @Override
    public void onHandlePullP2PHistory(String json, boolean isSuccess) {

    }

    @Override
    public void onHandlePullP2THistory(String json, boolean isSuccess) {

    }

    @Override
    public void onHandleSendMessageTimeout(MIMCMessage message) {

    }

    @Override
    public void onHandleSendGroupMessageTimeout(MIMCGroupMessage groupMessage) {

    }

    /**
     * Last step of the room chain: login, then ONLINE status, then joinUnlimitedGroup, then this
     * callback. A non-zero code shows errMsg, but the SysMsg is sent to the group either way.
     */
    @Override
    public void onHandleJoinUnlimitedGroup(long topicId, final int code, final String errMsg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (code != 0) {
                    SimplexToast.show(getActivity(), errMsg);
                }
                SysMsg msg = new SysMsg();
                msg.setMsg("来啦");
                UserManager.getInstance().sendGroupMsg(Long.valueOf(mRoomId), msg);
            }
        });
    }

    @Override
    public void onHandleQuitUnlimitedGroup(long topicId, int code, String errMsg) {

    }

    @Override
    public void onHandleDismissUnlimitedGroup(String json, boolean isSuccess) {

    }

    @Override
    public void onHandleQueryUnlimitedGroupMembers(String json, boolean isSuccess) {
    }

    @Override
    public void onHandleQueryUnlimitedGroups(String json, boolean isSuccess) {

    }

    @Override
    public void onHandleQueryUnlimitedGroupOnlineUsers(String json, boolean isSuccess) {

    }

    private MIMCUser IMuser;

    /**
     * Only ONLINE triggers a join with the long room id, so each return to ONLINE joins again;
     * other statuses do nothing.
     */
    private void updateOnlineStatus(MIMCConstant.OnlineStatus status) {
        if (status == MIMCConstant.OnlineStatus.ONLINE) {
            IMuser.joinUnlimitedGroup(Long.valueOf(mRoomId), null);
        }
    }

    /**
     * Ten entries, chosen at random by payDonate and inserted raw into the JSON payload.
     */
    private String[] Emoji = {
            " (｡◝‿◜｡)", "└(^o^)┘！", "ㄟ(◑‿◐ )ㄏ", "(●'◡'●)ﾉ♥", "(♥◠‿◠)",
            "ʅ(‾◡◝)ʃ", "Y(^_^)Y", "^o^/", "(*^‧^*)", "（*∩_∩*）"
    };

    private View bottomBar;
    private InputPanel inputPanel;
    /**
     * Read from the bundle and shown in tv_readtimes at the end of initPlayEvent.
     */
    private int readtimes;
}
