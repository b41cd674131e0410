/*
 * Runs one auction room: it fetches the details for the item passed to show, then builds four
 * tabbed pages, a grid of up to four live video tiles and a scrolling comment overlay. show stores
 * the item in a static field and starts the activity, and initWidget sends the details request. On
 * a successful parse, initDataView creates the fragments, registers this activity as the
 * instant-messaging listener and logs the IM user in. When the IM status becomes ONLINE the room's
 * group is joined and a greeting is sent. Incoming group messages are then routed by type to the
 * chat page, the bidding fragment or the overlay, and tips from the ranking page are sent to the
 * group as overlay entries.
 */
package com.evravex.app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.anbetter.danmuku.DanMuView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.AuctionApi;
import com.evravex.app.bean.ApiAuctionDetails;
import com.evravex.app.bean.ApiAuctionList;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.DanmakuEntity;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.fragments.AuctionFragment;
import com.evravex.app.improve.fragments.MiMsgWithInputPanelFragment;
import com.evravex.app.improve.fragments.RankingFragment;
import com.evravex.app.improve.im.AuctionMsg;
import com.evravex.app.improve.im.AuctionSysMsg;
import com.evravex.app.improve.im.ChatMsg;
import com.evravex.app.improve.im.MIMsg;
import com.evravex.app.improve.im.UserManager;
import com.evravex.app.improve.widget.MatchViewHolder;
import com.evravex.app.main.subscription.AuctionListSubFragment;
import com.evravex.app.util.DanMuHelper;
import com.evravex.app.util.StringUtils;
import com.evravex.app.util.TDevice;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.Header;

/**
 * Every listener callback that does work wraps it in runOnUiThread before touching fragments or
 * views.
 */
public class AuctionActivity extends BaseBackActivity implements UserManager.OnHandleMIMCMsgListener {
    private static final String TAG = "AuctionActivity";

    private int defaultMsgCnt = -1;
    /**
     * 详情bean
     */
    private ApiAuctionDetails mBean;

    /**
     * 聊天页
     */
    private MiMsgWithInputPanelFragment mMsgListFragment;

    private View mLLNormalVideo;

    /**
     * IM session user, created in initDataView from the logged-in account's mobile number.
     * updateOnlineStatus relies on it being set by then.
     */
    private MIMCUser IMuser;

    /**
     * 拍卖页
     */
    private Fragment mAuctionFragment;
    /**
     * Item-list and ranking pages. They are created with the auction and chat fragments in
     * initDataView and served by mAdapter at indices 2 and 3.
     */
    private Fragment mAuctionListFragment;
    private Fragment mRankingFragment;
    /**
     * 拍卖列表的item信息
     */
    private static ApiAuctionList mItem;
    /**
     * imRoomId
     */
    private String mRoomId;

    /**
     * Filled by AuctionActivity$$ViewBinder by resource id. These fields are package-private so
     * that binder, in the same package, can assign them.
     */
    @Bind(R.id.tabLayout)
    TabLayout mLayoutTab;

    @Bind(R.id.vp_live)
    ViewPager mViewPager;

    @Bind(R.id.iv_ret)
    View mViewRet;
    /**
     * Tab positions shared by getItem and getPageTitle. getCount returns 4 to cover INDEX_AUCTION
     * through INDEX_TOP_LIST.
     */
    private static final int INDEX_AUCTION = 0;
    private static final int INDEX_MESSAGE = 1;
    private static final int INDEX_AUCTION_LIST = 2;
    private static final int INDEX_TOP_LIST = 3;
    /**
     * Feeds DanmakuEntity objects into the overlay view that initWidget registers with it.
     */
    private DanMuHelper mDanMuHelper;
    private DanMuView mDanMuContainerBroadcast;

    /**
     * 加载对话框类
     */
    private ProgressDialog mDialog;
    /**
     * This RelativeLayout hosts the inflated video grid. The tab pages live in mViewPager instead.
     */
    @Bind(R.id.viewpager)
    RelativeLayout rl;
    @Bind(R.id.rl_nowifi)
    View rl_nowifi;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.iv_ads)
    ImageView imgAds;
    @Bind(R.id.iv_ologo)
    ImageView imgLogo;
    @Bind(R.id.tv_titlename)
    TextView tv_titlename;
    @Bind(R.id.tv_goplay)
    ImageView mTVGoPlay;
    @Bind(R.id.pb_load)
    ProgressBar mLoadPB;
    @Bind(R.id.tv_mobilehint)
    View tv_mobilehint;

    /**
     * Ten decorations, one of which payDonate picks at random to append to each tip announcement.
     */
    private String[] Emoji = new String[]{
            " (｡◝‿◜｡)",
            "└(^o^)┘！",
            "ㄟ(◑‿◐ )ㄏ",
            "(●'◡'●)ﾉ♥",
            "(♥◠‿◠)",
            "ʅ(‾◡◝)ʃ",
            "Y(^_^)Y",
            "^o^/",
            "(*^‧^*)",
            "（*∩_∩*）"
    };

    @Override
    protected int getContentView() {
        return R.layout.live_auction;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mViewRet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Response handler for the details request. It parses the text body as
        // ResultBean<ApiAuctionDetails> and passes the data to initDataView on success. It shows a
        // toast on an HTTP failure, on an unsuccessful result and on any exception.
        final AsyncHttpResponseHandler mHandler = new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(AuctionActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson can build
                // the ApiAuctionDetails nested inside the ResultBean.
                Type type = new TypeToken<ResultBean<ApiAuctionDetails>>() {
                }.getType();
                try {
                    // A parse error lands in the catch below, which prints a stack trace and shows
                    // a toast.
                    ResultBean<ApiAuctionDetails> resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean.isSuccess()) {
                        // 如果成功
                        // 初始化数据
                        initDataView(resultBean.getData());
                    } else {
                        // Unsuccessful result: the server's message is shown as it stands.
                        Toast.makeText(AuctionActivity.this, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // The try also covers initDataView, so a runtime exception while building
                    // fragments or views, such as a non-numeric room id, ends here with the same
                    // toast.
                    e.printStackTrace();
                    Toast.makeText(AuctionActivity.this, "数据加载失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either callback, so the dialog shown by requestData is
                // dismissed on success and on failure alike. mDialog is non-null here because
                // requestData creates it before the request is sent.
                mDialog.dismiss();
            }
        };

        /**
         * 分享接口
         */
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are set only after a successful load, so a tap before then does
                // nothing.
                if (mBean == null || mAuctionFragment == null) {
                    return;
                }
                // The share image is taken from the item the auction fragment currently shows and
                // written back into the static mItem, so later reads of mItem see it too.
                mItem.setItemimg(((AuctionFragment)mAuctionFragment).getCurrItem().getItemimg());
                // The share text joins the title and the introduction with a newline, and the page
                // address ends with the item's aid.
                showSharedDialog("我正在参与拍卖直播", mBean.getTitle() + "\n" + mBean.getIntroduce(), "http://m.auction-app.example/m/auction/auction?item=" + mItem.getAid(), mItem.getItemimg());
            }
        });

        // The overlay is prepared and registered with the helper before the request goes out, so
        // type 9 group messages always have a view to render into.
        mDanMuContainerBroadcast = (DanMuView) findViewById(R.id.danmaku_container_broadcast);
        mDanMuContainerBroadcast.prepare();
        mDanMuHelper = new DanMuHelper(this);
        mDanMuHelper.add(mDanMuContainerBroadcast);

        // The request is sent last, after every view and listener its callbacks use has been set
        // up.
        requestData(mHandler);
    }

    /**
     * The item is kept in a static field rather than in the Intent, and the new activity reads it
     * from mItem. A logged-out user is sent to login instead, and mItem is left unchanged.
     */
    public static void show(Context context, ApiAuctionList item) {
        if (AccountHelper.isLogin()) {
            Intent intent = new Intent(context, AuctionActivity.class);
            mItem = item;
            context.startActivity(intent);
        } else {
            LoginActivity.show(context);
        }
    }

    private void requestData(AsyncHttpResponseHandler handler) {

        // With no item set, neither the dialog nor the request is made.
        if (mItem != null) {
            // getDialog creates the shared dialog on first use, and the handler's onFinish
            // dismisses it.
            getDialog("加载数据中...").show();
            // Details are looked up by the item's oid and aid.
            AuctionApi.details(mItem.getOid(), mItem.getAid(), handler);
        }
    }

    /**
     * 获取加载对话框
     */
    public ProgressDialog getDialog(String message) {
        // Creates one non-cancelable dialog lazily and reuses it; later calls only replace its
        // message.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(message);
        return mDialog;
    }

    /**
     * 将解析为成功的数据加载到界面
     */
    private void initDataView(final ApiAuctionDetails resultBean) {
        // The IM room id is kept as text and parsed with Long.valueOf here and again when joining,
        // greeting and tipping. For example, "1001" becomes 1001L, while a non-numeric value
        // throws NumberFormatException.
        this.mBean = resultBean;
        mRoomId = mBean.getImroom();
        mAuctionFragment = AuctionFragment.instantiate(mItem.getAid(), mItem, Long.valueOf(mRoomId), mBean.getMinrate());
        // The chat fragment takes the aid as an int, parsed here with Integer.valueOf, plus the
        // constant 5.
        mMsgListFragment = MiMsgWithInputPanelFragment.instantiate(Integer.valueOf(mItem.getAid()), Long.valueOf(mRoomId), 5);

        mAuctionListFragment = AuctionListSubFragment.instantiate(mItem.getAid(), mBean.getMinrate());
        // The listener is attached right after creation, so tips made on the ranking page reach
        // payDonate through ranging.
        mRankingFragment = RankingFragment.instantiate(mItem.getOid(), mItem.getAid(), mBean.getTitle(), 3);
        ((RankingFragment) mRankingFragment).setRankingListener(ranging);
        // Tabs and adapter are attached only now, when all four fragments are non-null. The
        // adapter's getItem returns these field values directly.
        mLayoutTab.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(mAdapter);
        setTitle(mBean.getTitle());


        //注册消息监听
        UserManager.getInstance().setHandleMIMCMsgListener(this);
        // Login is skipped when newUser returns null. The room is not joined here; that waits for
        // the status callback to report ONLINE.
        User userInfo = AccountHelper.getUser();
        IMuser = UserManager.getInstance().newUser(userInfo.getMobile());
        if(IMuser != null){
            IMuser.login();
        }


        // Video or card setup runs last, once mBean is stored.
        injectDataToViewPager();
    }

    public interface OnUserLogin {
        void OnUserLogin();
    }

    /**
     * Chooses between the video grid and a static card. Status 1 with at least one playable stream
     * gets the grid. Status 1 with no playable stream shows the title, the content and the mItem
     * logo. Any other status shows the content and the ad image. contents, names and remarks all
     * carry the title.
     */
    private void injectDataToViewPager() {
        String contents = "";
        String names = mBean.getTitle();
        int mstatus = mBean.getStatus();
        String remarks = mBean.getTitle();

        // Status 1 first prunes frames whose stream URL is empty, walking backwards so each
        // removal does not shift indices still to be visited. A null list starts the loop at -1
        // and skips it. For example, frames [a, empty, c] become [a, c].
        if (mstatus == 1) {
            //循环删除播放地址为空的直播
            for (int i = mBean.getLiveframes() == null ? -1 : mBean.getLiveframes().size() - 1; i >= 0; i--) {
                if (StringUtils.isEmpty(mBean.getLiveframes().get(i).getStreamurl())) {
                    mBean.getLiveframes().remove(i);
                }
            }
            // The null check is repeated because the pruning loop leaves a null list as it is.
            if (mBean.getLiveframes() != null && mBean.getLiveframes().size() > 0) {
                //多画面
                initPlayEvent();
            } else {
                rl.setVisibility(View.INVISIBLE);
                rl_nowifi.setVisibility(View.INVISIBLE);
                tv_title.setText(names);
                contents = mBean.getTitle();
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(contents);
                imgLogo.setVisibility(View.VISIBLE);
                getImageLoader().load(mItem.getOlogo()).into(imgLogo);
            }
        } else {
            rl.setVisibility(View.INVISIBLE);
            rl_nowifi.setVisibility(View.INVISIBLE);
            tv_title.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(remarks);
            imgAds.setVisibility(View.VISIBLE);
        }
        // Called after the visibility changes above, so the overlay sits in front of its sibling
        // views.
        mDanMuContainerBroadcast.bringToFront();
    }

    /**
     * Candidate tiles in grid order videoView1 to videoView4. initPlayEvent trims the list to the
     * frame count and binds frame j to tile j.
     */
    private ArrayList<View> MathView = new ArrayList<>();
    private void initPlayEvent() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The grid is inflated without a parent and then added to rl with MATCH_PARENT params.
        mLLNormalVideo = inflater.inflate(R.layout.fragment_live_item, null);
        View mLLTop = mLLNormalVideo.findViewById(R.id.ll_top);
        View mLLBottom = mLLNormalVideo.findViewById(R.id.ll_bottom);
        rl.setVisibility(View.VISIBLE);
        tv_title.setText(mBean.getTitle());
        tv_titlename.setText(mBean.getTitle());

        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl.addView(mLLNormalVideo, param1);
        MathView.add(mLLNormalVideo.findViewById(R.id.videoView1));
        MathView.add(mLLNormalVideo.findViewById(R.id.videoView2));
        MathView.add(mLLNormalVideo.findViewById(R.id.videoView3));
        MathView.add(mLLNormalVideo.findViewById(R.id.videoView4));
        // The frame count picks the layout. One frame keeps only tile 1, hides tile 2 and the
        // bottom row, and raises the weights to 2. Two frames keep tiles 1 and 3, one per row.
        // Three frames drop tile 4 and widen tile 3. Four or more frames fall through and keep all
        // four tiles.
        switch (mBean.getLiveframes().size()){
            case 1:
            {
                // Removes indices 3, 2 and 1 from the end, leaving only videoView1.
                for (int i = 3; i > 0; i--){
                    MathView.remove(i);
                }
                mLLNormalVideo.findViewById(R.id.videoView2).setVisibility(View.GONE);
                LinearLayout.LayoutParams linearParamsContainer1 = (LinearLayout.LayoutParams) mLLTop.getLayoutParams();
                linearParamsContainer1.weight = 2;
                mLLTop.setLayoutParams(linearParamsContainer1);
                View view1 = mLLNormalVideo.findViewById(R.id.videoView1);
                LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) view1.getLayoutParams();
                linearParams1.weight = 2;
                view1.setLayoutParams(linearParams1);

                mLLBottom.setVisibility(View.GONE);
                break;
            }
            case 2:
            {
                // The order 3 then 1 matters. Removing index 1 first would shift videoView4 to
                // index 2, leaving no index 3 to remove.
                MathView.remove(3);
                MathView.remove(1);
                mLLNormalVideo.findViewById(R.id.videoView2).setVisibility(View.GONE);
                mLLNormalVideo.findViewById(R.id.videoView4).setVisibility(View.GONE);
                View view21 = mLLNormalVideo.findViewById(R.id.videoView1);
                LinearLayout.LayoutParams linearParams21 = (LinearLayout.LayoutParams) view21.getLayoutParams();
                linearParams21.weight = 2;
                view21.setLayoutParams(linearParams21);
                View view22 = mLLNormalVideo.findViewById(R.id.videoView3);
                LinearLayout.LayoutParams linearParams22 = (LinearLayout.LayoutParams) view22.getLayoutParams();
                linearParams22.weight = 2;
                view22.setLayoutParams(linearParams22);
                break;
            }
            case 3:
            {
                MathView.remove(3);
                mLLNormalVideo.findViewById(R.id.videoView4).setVisibility(View.GONE);
                View view31 = mLLNormalVideo.findViewById(R.id.videoView3);
                LinearLayout.LayoutParams linearParams31 = (LinearLayout.LayoutParams) view31.getLayoutParams();
                linearParams31.weight = 2;
                view31.setLayoutParams(linearParams31);
                break;
            }
        }

        // Tile j gets frame j, so with more than four frames only the first four are bound. Each
        // holder reports back through mMediaControl1 and is kept in MatchList for starting and
        // pausing.
        for (int j = 0; j < MathView.size(); j++) {
            if(mBean.getLiveframes().size() > j){
                MatchViewHolder mvh = new MatchViewHolder(this, MathView.get(j), mBean.getLiveframes().get(j).getId() + "", mBean.getLiveframes().get(j).getStreamurl());
                mvh.setMediaControl(mMediaControl1);
                MatchList.add(mvh);
            }
        }

        /** 非WIFI网络时显示流量提示 */
        if (!TDevice.isWifiOpen()) {
            tv_mobilehint.setVisibility(View.VISIBLE);
        } else {
            tv_mobilehint.setVisibility(View.INVISIBLE);
        }

        mTVGoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play button hides itself, shows the progress bar and starts every holder;
                // pausePlay reverses these visibilities.
                v.setVisibility(View.INVISIBLE);
                mLoadPB.setVisibility(View.VISIBLE);
                for (MatchViewHolder match : MatchList) {
                    match.startPlay();
                }
            }
        });
    }

    /**
     * Holders for the tiles in use, filled in initPlayEvent and read by the play button and by
     * pausePlay.
     */
    private ArrayList<MatchViewHolder> MatchList = new ArrayList<>();
    /**
     * Built at field initialization, before any fragment exists. It is attached in initDataView
     * only after the four fragment fields are set.
     */
    private FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case INDEX_AUCTION:
                    fragment = mAuctionFragment;
                    break;
                case INDEX_MESSAGE:
                    fragment = mMsgListFragment;
                    break;
                case INDEX_AUCTION_LIST:
                    fragment = mAuctionListFragment;
                    break;
                case INDEX_TOP_LIST:
                    fragment = mRankingFragment;
                    break;
                // Positions outside 0 to 3 fall back to the chat page, though getCount keeps
                // position inside that range.
                default:
                    fragment = mMsgListFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String s;
            switch (position) {
                case INDEX_AUCTION:
                    s = "出价";
                    break;
                case INDEX_MESSAGE:
                    s = "聊天";
                    break;
                case INDEX_AUCTION_LIST:
                    s = "所有竞品";
                    break;
                case INDEX_TOP_LIST:
                    s = "打赏榜";
                    break;
                default:
                    s = "出价";
                    break;
            }
            return s;
        }
    };

    /**
     * Callback from the ranking page carrying the tipped amount. ranging forwards it to payDonate.
     */
    public interface Ranking {
        void OnRanked(double money);
    }

    private Ranking ranging = new Ranking() {
        @Override
        public void OnRanked(double money) {
            payDonate(money);
        }
    };

    /**
     * Pauses every holder and restores the paused look: the rl_nowifi overlay and the play button
     * are shown and the progress bar is hidden. It reads mBean, so it depends on the details
     * having loaded.
     */
    public void pausePlay() {
        if (mBean.getLiveframes().size() > 0) {
            for (MatchViewHolder match : MatchList) {
                match.pauseShowPlay();
            }
            rl_nowifi.setVisibility(View.VISIBLE);
            mTVGoPlay.setVisibility(View.VISIBLE);
            mLoadPB.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shared by all video tiles. onPlayTurn hides the rl_nowifi overlay. onPageTurn pauses every
     * tile before opening the chosen stream in KsPlayerLiveFullActivity.
     */
    private MatchViewHolder.MediaControlImpl mMediaControl1 = new MatchViewHolder.MediaControlImpl() {

        @Override
        public void onPlayTurn() {
            rl_nowifi.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageTurn(String mID, String mURL) {
            pausePlay();
            KsPlayerLiveFullActivity.show(AuctionActivity.this, mID, mURL);
        }
    };

    @Override
    public void onHandleMessage(ChatMsg chatMsg) {
        // Direct messages of types 1, 4 and 6 are appended to the chat list; all other types are
        // ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final MIMsg item = chatMsg.getMsg();
                switch (item.getMsgtype()) {
                    case 1:
                        mMsgListFragment.addItem(item);
                        break;
                    case 4:
                    case 6:
                        mMsgListFragment.addItem(item);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onHandleGroupMessage(ChatMsg chatMsg) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final MIMsg item = chatMsg.getMsg();
                // Messages are dropped while the chat fragment is unset. mAuctionFragment is
                // created in the same initDataView call, so it is set whenever this check passes.
                if (item != null && mMsgListFragment != null) {
                    switch (item.getMsgtype()) {
                        case 1:
                            mMsgListFragment.addItem(item);
                            break;
                        // Types 2, 3, 4 and 9 are cast to AuctionMsg. Type 9 carries the same JSON
                        // overlay entry that payDonate sends.
                        case 2:                 // 出价
                            ((AuctionFragment)mAuctionFragment).bidIng(((AuctionMsg) item).getContext());
                            break;
                        case 3:                 // 拍卖结束
                            ((AuctionFragment)mAuctionFragment).bidDone(((AuctionMsg) item).getContext());
                            break;
                        case 4:                 // 下一个拍品
                            ((AuctionFragment)mAuctionFragment).bidNext();
                            break;
                        case 6:
                            mMsgListFragment.addItem(item);
                            break;
                        case 9:
                            addDanMu(((AuctionMsg)item).getContext());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onHandleStatusChanged(com.xiaomi.mimc.common.MIMCConstant.OnlineStatus status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Status handling is moved to the UI thread before updateOnlineStatus runs.
                updateOnlineStatus(status);
            }
        });
    }

    /**
     * This and the other empty callbacks below must exist to satisfy the listener interface; they
     * do nothing here.
     */
    @Override
    public void onHandleServerAck(MIMCServerAck serverAck) {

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
     * 监听joinUnlimitedGroup 状态
     */
    @Override
    public void onHandleJoinUnlimitedGroup(final long topicId, final int code, final String errMsg) {
        // Follows the join started by updateOnlineStatus. A non-zero code shows the error text and
        // stops; code 0 sends a short greeting system message to the room.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code != 0) {
                    SimplexToast.show(AuctionActivity.this, errMsg);
                    return;
                }
                AuctionSysMsg msg = new AuctionSysMsg();
                msg.setContext("来啦");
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

    /**
     * Only ONLINE triggers a join, using the room id parsed from mRoomId. Other statuses do
     * nothing, and each later ONLINE joins again.
     */
    private void updateOnlineStatus(com.xiaomi.mimc.common.MIMCConstant.OnlineStatus status) {
        if (status == com.xiaomi.mimc.common.MIMCConstant.OnlineStatus.ONLINE) {
            IMuser.joinUnlimitedGroup(Long.valueOf(mRoomId), null);
        }
    }

    @Override
    public void onDestroy() {
        // The IM session is logged out only while an account is logged in; the base teardown runs
        // afterwards.
        if (AccountHelper.isLogin()) {
            UserManager.getInstance().logout();
        }
        super.onDestroy();
    }

    /**
     * 弹幕
     */
    private void addDanmaku(DanmakuEntity danmakuEntity) {
        // mDanMuHelper is created in initWidget, so entries arriving before then are dropped.
        if (mDanMuHelper != null) {
            mDanMuHelper.addDanMu(danmakuEntity, true);
        }
    }

    /**
     * Parses an overlay entry from JSON. A JsonParseException or a null result drops the entry
     * without any message. The type is then forced to 0 whatever the JSON carried, so the 306 in
     * payDonate's text is displayed as type 0.
     */
    private void addDanMu(String jsonStr) {
        Gson json = new Gson();
        DanmakuEntity danmakuEntity;
        try {
            danmakuEntity = json.fromJson(jsonStr,DanmakuEntity.class);
        } catch (JsonParseException e) {
            return;
        }
        if (danmakuEntity == null) {
            return;
        }
        danmakuEntity.setType(0);
        addDanmaku(danmakuEntity);
    }

    /**
     * 打赏接口
     */
    private void payDonate(double mMoney){
        // Falls back to a fixed guest label when no account is logged in.
        String passport = "游客";
        if (AccountHelper.isLogin()) {
            passport = AccountHelper.getUser().getPassport();
        }

        // nextInt(Emoji.length) yields an index from 0 to 9, one for each decoration.
        Random rand = new Random();
        String sEmoji = Emoji[rand.nextInt(Emoji.length)];
        String s = passport + "打赏 " + mMoney + "元" + sEmoji + "！";
        // The overlay JSON is assembled by hand, with the passport passed through escapeJson so
        // quotes or backslashes in it keep the string valid. The amount uses Java's double
        // formatting, so a tip of 50 appears as "50.0".
        String jsonStr = "{\"type\":306,\"name\":\"\",\"text\":\""+escapeJson(AccountHelper.getUser().getPassport())+"打赏 "+mMoney+"元 "+sEmoji+"\",\"richText\":" +
                "[{\"type\":\"icon_speaker\"}," +
                "{\"type\":\"text\",\"content\":\""+escapeJson(AccountHelper.getUser().getPassport())+"\"}," +
                "{\"type\":\"text\",\"content\":\"打赏 "+mMoney+"元"+sEmoji+"！\",\"color\":\"89F9DF\"}," +
                "{\"type\":\"icon_gift\",\"extend\":\"text\",\"gift_id\":3816,\"content\":\"300\"}]," +
                "\"live_id\":\"1220003114804106040\"}";

        // Type 9 makes receivers route the message to addDanMu in onHandleGroupMessage. The sender
        // also shows it locally through the addDanMu call below.
        AuctionMsg msg = new AuctionMsg();
        msg.setMsgtype(9);
        msg.setContext(jsonStr);
        UserManager.getInstance().sendGroupMsg(Long.valueOf(mRoomId), msg);
        addDanMu(jsonStr);
    }

    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        String quoted = new Gson().toJson(s);
        return quoted.substring(1, quoted.length() - 1);
    }
}
