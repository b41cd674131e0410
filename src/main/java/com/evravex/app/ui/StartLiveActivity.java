/*
 * Runs one live-stream room screen in either of two modes chosen by an Intent extra: the anchor
 * mode captures and pushes video through AnchorLiveHolder, and the viewer mode plays a pulled
 * stream through ViewerLiveHolder. Both modes first obtain mLiveInfo from LiveApi: NewLive runs
 * after a three-second countdown for the anchor, and ShowLive runs for the viewer. IMInit then
 * logs the MIMC user in, and going ONLINE joins the group whose id is mLiveInfo's topic id. Group
 * messages are dispatched by type to the chat list, gift animations, the online-user strip or the
 * end-of-live screen. Slide-up panels share mLlShopLayer as a dimmed backdrop, with mViewType
 * naming the open panel.
 */
package com.evravex.app.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.AppConfig;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.AuctionApi;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.api.remote.OriganApi;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.ApiGiftList;
import com.evravex.app.bean.ApiLiveList;
import com.evravex.app.bean.ApiMiMsg;
import com.evravex.app.bean.ApiPersonLive;
import com.evravex.app.bean.ApiShopList;
import com.evravex.app.bean.OriganDevice;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.adapter.TopLiveListAdapter;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.fragments.MiLiveUserListFragment;
import com.evravex.app.improve.fragments.MiMsgListFragment;
import com.evravex.app.improve.im.ChatMsg;
import com.evravex.app.improve.im.CmdMsg;
import com.evravex.app.improve.im.GiftMsg;
import com.evravex.app.improve.im.HeartMsg;
import com.evravex.app.improve.im.MIMsg;
import com.evravex.app.improve.im.SysMsg;
import com.evravex.app.improve.im.TextMsg;
import com.evravex.app.improve.im.UserManager;
import com.evravex.app.improve.im.UserManager1;
import com.evravex.app.improve.user.activities.OriganHomeActivity;
import com.evravex.app.improve.user.activities.OtherUserHomeActivity;
import com.evravex.app.improve.user.fragments.LiveUserInfoFragment;
import com.evravex.app.improve.user.fragments.LiveUserListFragment;
import com.evravex.app.improve.utils.DialogHelper;
import com.evravex.app.improve.utils.ParseJson;
import com.evravex.app.improve.widget.AnchorLiveHolder;
import com.evravex.app.improve.widget.ViewerLiveHolder;
import com.evravex.app.main.subscription.LiveSaleSubFragment;
import com.evravex.app.util.FileUtil;
import com.evravex.app.util.TDevice;
import com.evravex.app.widget.GiftBoard;
import com.evravex.app.widget.GiftFrameLayout;
import com.evravex.app.widget.GiftSendModel;
import com.evravex.app.widget.InputPanel;
import com.evravex.app.widget.SimplexToast;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.oschina.open.factory.OpenBuilder;

import org.apache.http.Header;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;
import xiao.free.horizontalrefreshlayout.RefreshCallBack;

/**
 * Acts as the listener for its own views, the top avatar adapter, the IM user manager, the
 * message-list and user-list fragments, the gift board and the permission helper, so most
 * callbacks below arrive here rather than in separate objects. The IM callbacks wrap their work in
 * runOnUiThread before they touch views or fragments.
 */
public class StartLiveActivity extends BaseBackActivity implements View.OnClickListener ,
        RefreshCallBack, TopLiveListAdapter.OnItemClickListener , UserManager.OnHandleMIMCMsgListener, MiMsgListFragment.MiMsgListener , MiLiveUserListFragment.MiLiveUserListener, GiftBoard.OnGiftItemClickListener,EasyPermissions.PermissionCallbacks{

    /**
     * Extra keys written by the private show overload. initData reads the same keys through
     * literal strings, so the values here and the strings there must stay identical.
     */
    private static final String URL = "url";
    private static final String OID = "oid";
    private static final String UID = "uid";
    private static final String LIVEID = "liveid";
    private static final String SEATID = "seatid";
    private static final String USERNICK = "usernick";
    private static final String USERLOGO = "userlogo";
    private static final String ISFAV = "isfav";
    private static final String VIEWMODEL = "viewmodel";
    /**
     * Request code handed to EasyPermissions in onStart; the same code comes back in the granted
     * and denied callbacks.
     */
    private static final int RC_EXTERNAL_STORAGE = 4;

    /**
     * Mode values stored under VIEWMODEL. The viewer overloads of show pass VIEW_MODEL_VIERER and
     * the Context-only overload passes VIEW_MODEL_ANCHOR.
     */
    public static final int VIEW_MODEL_ANCHOR = 1; // 主播 1
    public static final int VIEW_MODEL_VIERER = 2; // 观众 2

    /**
     * Replaced in initData by the Intent extra. It decides which holder exists, which buttons are
     * shown, and how onDestroy, onResume and onBackPressed behave.
     */
    private int mViewModel = 1;

    @Bind(R.id.ll_bottombar)
    View mBottomBar;

    @Bind(R.id.fl_anchor)
    View mAnchor;

    /**
     * Created in initData only in anchor mode, so every call through it (camera switch, torch,
     * beauty, mute, streaming) sits on anchor-only paths.
     */
    private AnchorLiveHolder mAnchorView;

    @Bind(R.id.fl_viewer)
    View mViewer;

    @Bind(R.id.layout_detail)
    View mDetail;

    /**
     * Created in initData only in viewer mode; ShowLive and reShowLive configure and restart its
     * player.
     */
    private ViewerLiveHolder mViewerView;

    //顶部按钮
    @Bind(R.id.tv_goldcoin)
    TextView mTvGoldCoin;
    @Bind(R.id.tv_uid)
    TextView mUID;
    @Bind(R.id.tv_anchor)
    TextView mTvAnchor;
    @Bind(R.id.tv_follow)
    TextView mTvFollow;
    @Bind(R.id.tv_online)
    TextView mTvOnline;

    /**
     * Feeds the horizontal strip of online users; it is filled from heartbeat messages in
     * onHandleGroupMessage.
     */
    private TopLiveListAdapter mLayoutAdapter;
    private RecyclerView mRecyclerView;
    private HorizontalRefreshLayout mRefreshLayout;

    //飞字
    @Bind(R.id.mMarqueeView)
    TextView mMarqueeView;

    @Bind(R.id.et_title)
    EditText mEtTitle;

    @Bind(R.id.btn_shoot)
    View mShootingText;

    @Bind(R.id.tv_countdown)
    TextView mCountDownText;

    @Bind(R.id.fragment_msglist)
    View mMsgView;

    @Bind(R.id.ll_shop_layer)
    View mLlShopLayer;

    @Bind(R.id.ll_userhome_pull)
    View mLlUserhomePull;

    @Bind(R.id.ll_userlist_pull)
    View mLlUserlistPull;

    @Bind(R.id.ll_more_pull)
    View mLlMorePull;

    @Bind(R.id.ll_ime_layer)
    View mLlImeLayer;

    @Bind(R.id.ll_gift_pull)
    LinearLayout mLlGiftPull;

    @Bind(R.id.ll_shop_pull)
    LinearLayout mLlShopPull;

    @Bind(R.id.ll_shop_list)
    LinearLayout mLlShopLists;

    @Bind(R.id.iv_portrait)
    RoundedImageView mPortrait;

    @Bind(R.id.lay_liveno)
    View mLayLiveNo;

    /**
     * Bound lazily in loadGiftList, so repeated calls do not run init again or register the click
     * listener twice.
     */
    private GiftBoard mGb_gift;

    @Bind(R.id.tv_gift_name)
    TextView mTvGiftName;

    @Bind(R.id.tv_send_amount)
    TextView mTvSendAmount;

    @Bind(R.id.tv_live_shop)
    TextView mTvLiveShop;

    /**
     * animation (count_down_exit) is used by onCountDown and big(); animation2 (animation_text) is
     * used by small().
     */
    private Animation animation;
    private Animation animation2;

    @Bind(R.id.gift_layout1)
    GiftFrameLayout mGfLayout1;
    @Bind(R.id.gift_layout2)
    GiftFrameLayout mGfLayout2;
    @Bind(R.id.gift_layout3)
    GiftFrameLayout mGfLayout3;
    @Bind(R.id.input_panel)
    InputPanel mInputPanel;

    /**
     * Built on first use in showGiftAmount and reused afterwards, so it stays anchored to the view
     * passed that first time.
     */
    private PopupMenu popupMenu;

    /**
     * Gift currently chosen on the gift board. It is set by onClick(ApiGiftList) and read by
     * sendGift, sendGiftMsg, showGiftAmount and loadGiftAnimation(), which all expect a selection
     * to exist.
     */
    private ApiGiftList mApiGift;

    /**
     * Latest user list carried by a heartbeat (type 5) group message.
     */
    private List<MIMsg> mLiveUserList;

    /**
     * Room identifiers from the Intent. In anchor mode Oid and liveid start at 0 and are
     * overwritten from the server reply in NewLive or reNewLive; seatid is read by the viewer
     * lookups in ShowLive and reShowLive.
     */
    private int Oid;
    private int Uid;
    private int liveid;
    private int seatid;
    private String usernick = "";
    private String userlogo = "";

    @Bind(R.id.svg_image)
    SVGAImageView mAnmiView;
    /**
     * Path of the gift animation being loaded. The downloader installed by resetDownloader builds
     * its file name from this field instead of the URL it receives, so the field must be assigned
     * before parser.parse is called.
     */
    private String mGiftUrl;
    /**
     * Toggle states for the anchor controls. isMute starts true, so the first tap on the mute icon
     * mutes the audio; isBeautyed starts true, so the first tap on the beauty icon disables
     * beauty.
     */
    private boolean isMute = true;
    private boolean isFlashOpened = false;
    private boolean isBeautyed = true;
    /**
     * Number of reconnection attempts made by reShowLive since the player last prepared.
     * onPrepared resets it to 0, and a value above 10 ends the screen.
     */
    private int mReLoadCnt = 0;
    /**
     * Room description returned by newLive or personliveget. It is null until that reply arrives,
     * yet its topic id is read by every group send, by both group joins and by onDestroy's check.
     */
    private ApiPersonLive mLiveInfo;

    /**
     * Main MIMC user, created in initData from the account's mobile number and logged in by
     * IMInit.
     */
    private MIMCUser IMuser;

    /**
     * Plain main-thread Handler whose pending work is cleared, and which is set to null, in
     * onDestroy.
     */
    private Handler mMainHandler;

    /**
     * Held between showWaitDialog and hideWaitDialog; null means no wait dialog is open.
     */
    private ProgressDialog mDialog;

    /**
     * Fragments added lazily the first time their panel or list is needed, then kept for the life
     * of the activity.
     */
    private Fragment msgListFragment;
    private Fragment mLiveUserListFragment;
    private Fragment mLiveSaleFragment;
    private Fragment mLiveUserInfoFragment;

    /**
     * Which slide-up panel is open. Buttons compare mViewType with VIEW_TYPE_NONE to choose
     * between opening their panel and tapping the backdrop, and the backdrop handler switches on
     * it to close the open panel.
     */
    private final int VIEW_TYPE_NONE = -1;
    private final int VIEW_TYPE_GIFT = 0;
    private final int VIEW_TYPE_SHOP = 1;
    private final int VIEW_TYPE_MORE = 2;
    private final int VIEW_TYPE_USERHOME = 3;
    private final int VIEW_TYPE_IME = 4;
    private final int VIEW_TYPE_USERLIST = 5;

    private int mViewType = VIEW_TYPE_NONE;

    /**
     * Created in initData with a file-based downloader and shared by both loadGiftAnimation
     * overloads.
     */
    private SVGAParser parser;
    /**
     * Sender data for the next gift banner, read by createGiftSendModel. Local sends refill it
     * from the current account; incoming gifts replace it with the received message.
     */
    private GiftMsg mGiftMsg = new GiftMsg();

    //测试用户
    private MIMCUser robot;
    /**
     * Listener for the robot users. Two callbacks do work: reaching ONLINE joins the room's group,
     * and a completed join announces the robot and logs in the next one, so robots enter one after
     * another.
     */
    private UserManager1.OnHandleMIMCMsgListener robotMsgListener = new UserManager1.OnHandleMIMCMsgListener() {
        @Override
        public void onHandleMessage(final ChatMsg chatMsg) {

        }

        @Override
        public void onHandleGroupMessage(final ChatMsg chatMsg) {
        }

        @Override
        public void onHandleStatusChanged(final MIMCConstant.OnlineStatus status) {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Other statuses are ignored here.
                    if (status == MIMCConstant.OnlineStatus.ONLINE){
                        robotJoinChatRoom();
                    }
                }
            });
        }

        @Override
        public void onHandleServerAck(MIMCServerAck serverAck) {
        }

        @Override
        public void onHandleCreateGroup(String gid, boolean isSuccess) {
        }

        @Override
        public void onHandleQueryGroupInfo(String groupInfo, boolean isSuccess) {

        }

        @Override
        public void onHandleQueryGroupsOfAccount(String groupList, boolean isSuccess) {

        }

        @Override
        public void onHandleJoinGroup(String topicId, boolean isSuccess) {
        }

        @Override
        public void onHandleQuitGroup(String topicId, boolean isSuccess) {

        }

        @Override
        public void onHandleKickGroup(String topicId, boolean isSuccess) {
        }

        @Override
        public void onHandleUpdateGroup(String topicId, boolean isSuccess) {

        }

        @Override
        public void onHandleDismissGroup(String topicId, boolean isSuccess) {
        }

        @Override
        public void onHandlePullP2PHistory(String messages, boolean isSuccess) {

        }

        @Override
        public void onHandlePullP2THistory(String messages, boolean isSuccess) {
        }

        @Override
        public void onHandleSendMessageTimeout(MIMCMessage message) {

        }

        @Override
        public void onHandleSendGroupMessageTimeout(MIMCGroupMessage groupMessage) {

        }

        @Override
        public void onHandleJoinUnlimitedGroup(final long topicId, final int code, final String errMsg) {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // A failed join is reported, but the steps below still run.
                    if (code != 0) {
                        SimplexToast.show(StartLiveActivity.this, errMsg);
                    }
                    // The arrival notice goes out only when this screen is in viewer mode.
                    if (mViewModel == VIEW_MODEL_VIERER) {
                        SysMsg msg = new SysMsg();
                        msg.setMsg("来啦");
                        msg.setRoomid(liveid);
                        UserManager1.getInstance().sendGroupMsg(Long.valueOf(mLiveInfo.getTopicid()),msg);
                    }
                    // Direct message to the system account whose payload is liveid and topic id
                    // joined by a comma, e.g. liveid 12 and topic 345 give "12,345", tagged 1001;
                    // onDestroy sends the same payload tagged 1002.
                    UserManager1.getInstance().sendMsg("SystemZeroUser@YOUR_MIMC_APP_ID", (liveid + "," + mLiveInfo.getTopicid()).getBytes(), 1001);
                    // Chains the next robot login; robotLogin stops once robotidx reaches
                    // robotdestidx or the end of robotList.
                    robotLogin();
                }
            });
        }

        @Override
        public void onHandleQuitUnlimitedGroup(final long topicId, final int code, final String errMsg) {
        }

        @Override
        public void onHandleDismissUnlimitedGroup(String topicId, boolean isSuccess) {

        }

        @Override
        public void onHandleQueryUnlimitedGroupMembers(String members, boolean isSuccess) {

        }

        @Override
        public void onHandleQueryUnlimitedGroups(String groups, boolean isSuccess) {

        }

        @Override
        public void onHandleQueryUnlimitedGroupOnlineUsers(String users, boolean isSuccess) {

        }
    };

    /**
     * Joins the current robot to the same group as IMuser; it needs mLiveInfo and a robot that has
     * gone ONLINE.
     */
    private void robotJoinChatRoom(){
        robot.joinUnlimitedGroup(Long.valueOf(mLiveInfo.getTopicid()), null);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_startlive;
    }

    /**
     * Viewer entry without a list item: the favourite flag is false and no item is stored, so
     * mItem keeps whatever an earlier call left in it.
     */
    public static void show(Context context, int oid,int uid,int liveid,int seatid,String usernick,String userlogo){
        show(context,"",oid,uid,liveid,seatid,usernick,userlogo,false, VIEW_MODEL_VIERER);
    }

    /**
     * Viewer entry from a list item. The item is kept in a weak static reference so favReverse can
     * update its favourite flag and LiveOverActivity can receive it; a positive isfavorite hides
     * the follow button in initData.
     */
    public static void show(Context context, ApiPersonLive item){
        setSyncItem(item);

        show(context,"",item.getOid(),item.getUid(),item.getLiveid(),item.getSeatid(),item.getUname(),item.getUicon(), item.getIsfavorite() > 0, VIEW_MODEL_VIERER);
    }

    /**
     * Anchor entry for the signed-in account: the oid, liveid and seatid values are 0 until
     * NewLive receives the server's values.
     */
    public static void show(Context context){
        show(context,"",0, (int) AccountHelper.getUserId(),0 ,0, AccountHelper.getUser().getPassport(),AccountHelper.getUser().getAvatarpath(),false, VIEW_MODEL_ANCHOR);
    }

    /**
     * Weak, so the activity does not keep the list item alive; every read below checks both the
     * reference and its referent for null.
     */
    private static WeakReference<ApiPersonLive> mItem = null;

    private static void setSyncItem(ApiPersonLive item) {
        mItem = new WeakReference<ApiPersonLive>(item);
    }

    /**
     * The one place where the extras are written. FLAG_ACTIVITY_NEW_TASK lets callers pass a
     * Context that is not an activity.
     */
    private static void show(Context context, String rtmpUrl, int oid,int uid,int liveid,int seatid,String usernick,String userlogo,boolean isfav, int ViewModel) {
        final Intent intent = new Intent(context, StartLiveActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(URL, rtmpUrl);
        intent.putExtra(OID, oid);
        intent.putExtra(UID, uid);
        intent.putExtra(LIVEID,liveid);
        intent.putExtra(SEATID,seatid);
        intent.putExtra(USERNICK,usernick);
        intent.putExtra(USERLOGO,userlogo);
        intent.putExtra(ISFAV,isfav);
        intent.putExtra(VIEWMODEL, ViewModel);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        // The message and gift buttons stay hidden until updateOnlineStatus sees the IM user go
        // ONLINE, since both send to the room's group.
        mBottomBar.findViewById(R.id.tv_message).setVisibility(View.INVISIBLE);
        mBottomBar.findViewById(R.id.gift).setVisibility(View.INVISIBLE);

        mBottomBar.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the input only when no panel is open; otherwise the tap is ignored.
                if (mViewType == VIEW_TYPE_NONE){
                    showInputView();
                }
            }
        });

        mBottomBar.findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap while the gift panel is open closes it through the backdrop
                // handler.
                if (mViewType == VIEW_TYPE_NONE){
                    showGiftList();
                }else if(mViewType == VIEW_TYPE_GIFT){
                    onClick(mLlShopLayer);
                }
            }
        });

        findViewById(R.id.topclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭
                if (mViewModel == VIEW_MODEL_ANCHOR) {
                    // The anchor confirms first, then broadcasts a CmdMsg of type 7, which
                    // onHandleGroupMessage treats as the end of the live by opening
                    // LiveOverActivity. The send reads mLiveInfo's topic id, so this path relies
                    // on a live having been created.
                    DialogHelper.getConfirmDialog(StartLiveActivity.this, "你确定要关闭直播吗?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CmdMsg msg = new CmdMsg();
                            msg.setMsg("直播已关闭");
                            msg.setRoomid(liveid);
                            msg.setMsgtype(7);
                            UserManager.getInstance().sendGroupMsg(Long.valueOf(mLiveInfo.getTopicid()),msg);
                            finish();
                        }
                    }).show();
                } else {
                    finish();
                }
            }
        });

        // 头像圆角大小
        mPortrait.setCornerRadiusDimen(R.dimen.lay_16);
        // Both refresh callbacks are empty, so pulling the strip changes nothing.
        mRefreshLayout = (HorizontalRefreshLayout) findViewById(R.id.refresh);
        mRefreshLayout.setRefreshCallback(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.viewpager);

        //添加布局管理器(默认横向)
        LinearLayoutManager layout = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(layout);

        // Item taps come back to onItemClick.
        mLayoutAdapter = new TopLiveListAdapter(this, getImageLoader(),this);
        mLayoutAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(mLayoutAdapter);
        mRecyclerView.setHasFixedSize(true);

        mInputPanel.findViewById(R.id.ll_inputpanel).setBackgroundColor(getResources().getColor(R.color.trans));
        // Each send becomes a TextMsg for liveid posted to the room's group.
        mInputPanel.setPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String text) {
                TextMsg msg = new TextMsg();
                msg.setMsg(text);
                msg.setRoomid(liveid);
                UserManager.getInstance().sendGroupMsg(Long.valueOf(mLiveInfo.getTopicid()),msg);
            }
        });

        mInputPanel.setPanelKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is first offered to the panel's onBackAction; if that does not consume it
                // and the panel is still visible, the panel is hidden and the bottom bar restored.
                // Returning false lets the normal back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if(mInputPanel.onBackAction()){
                        return true;
                    }
                    if (mInputPanel.getVisibility() == View.VISIBLE){
                        mInputPanel.setVisibility(View.INVISIBLE);
                        mBottomBar.setVisibility(View.VISIBLE);
                        return true;
                    }
                }
                return false;
            }
        });

        // Keeps the display on while capturing or watching.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * Toggles the anchor's control panel. The panel's tag marks it open (true) or closed (null).
     * The backdrop's tag holds the animated value last stored by glide or upGlide and scales the
     * duration to 360 ms times that value: a stored 1.0 gives 360 ms, while no stored value falls
     * back to 5.0 and 1800 ms.
     */
    private void showMoreView() {
        mViewType = VIEW_TYPE_MORE;

        mLlMorePull.animate().cancel();
        mLlShopLayer.animate().cancel();

        mLlMorePull.setVisibility(View.VISIBLE);
        mLlShopLayer.setVisibility(View.VISIBLE);
        // getHeight is 0 until the panel has been laid out, which makes the slide distance 0.
        int height = mLlMorePull.getHeight();
        float progress = 5.0f;
        if (mLlShopLayer.getTag() != null && mLlShopLayer.getTag() instanceof Float) {
            progress = ((Float) mLlShopLayer.getTag()).floatValue();
        }

        int time = (int) (360 * progress);

        // A present tag means the panel is open: slide it out and show the chat list again.
        if (mLlMorePull.getTag() != null){
            mLlMorePull.setTag(null);
            mMsgView.setVisibility(View.VISIBLE);
            glide(mLlMorePull,height,progress,time);
        } else {
            mLlMorePull.setTag(true);
            mMsgView.setVisibility(View.INVISIBLE);
            upGlide(mLlMorePull,height,progress,time);
        }

    }

    /**
     * Toggles the gift panel with the same tag and timing scheme as showMoreView; opening also
     * binds the gift board and writes the host's nickname into the anchor label.
     */
    private void showGiftList(){
        mViewType = VIEW_TYPE_GIFT;

        mLlGiftPull.animate().cancel();
        mLlShopLayer.animate().cancel();

        mBottomBar.setVisibility(View.INVISIBLE);

        mLlGiftPull.setVisibility(View.VISIBLE);
        mLlShopLayer.setVisibility(View.VISIBLE);
        int height = mLlGiftPull.getHeight();
        float progress = 5.0f;
        if (mLlShopLayer.getTag() != null && mLlShopLayer.getTag() instanceof Float) {
            progress = ((Float) mLlShopLayer.getTag()).floatValue();
        }

        int time = (int) (360 * progress);

        if (mLlGiftPull.getTag() != null){
            mLlGiftPull.setTag(null);
            mMsgView.setVisibility(View.VISIBLE);
            glide(mLlGiftPull,height,progress,time);
        } else {
            loadGiftList();
            mTvAnchor.setText(usernick);
            mLlGiftPull.setTag(true);
            mMsgView.setVisibility(View.INVISIBLE);
            upGlide(mLlGiftPull,height,progress,time);
        }
    }

    /**
     * Toggles the shop panel. The shop fragment is added on the first call; later calls refresh it
     * only when the panel is about to open, and any exception from that refresh is ignored.
     * Opening also updates the shop count through loadRankingList.
     */
    private void showShopList(){
        mViewType = VIEW_TYPE_SHOP;

        if (mLiveSaleFragment == null) {
            mLiveSaleFragment = LiveSaleSubFragment.instantiate(Oid, mViewModel);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.ll_shop_list,mLiveSaleFragment);
            transaction.commit();
        } else {
            try {
                if (mLlShopPull.getTag() == null) {
                    ((LiveSaleSubFragment)mLiveSaleFragment).onRefreshing();
                }
            }catch (Exception e){
            }
        }

        mLlShopPull.animate().cancel();
        mLlShopLayer.animate().cancel();

        mLlShopPull.setVisibility(View.VISIBLE);
        mLlShopLayer.setVisibility(View.VISIBLE);
        mBottomBar.setVisibility(View.INVISIBLE);

        // The slide distance uses the inner list's height, not the outer panel's.
        int height = mLlShopLists.getHeight();
        float progress = 5.0f;
        if (mLlShopLayer.getTag() != null && mLlShopLayer.getTag() instanceof Float) {
            progress = ((Float) mLlShopLayer.getTag()).floatValue();
        }

        int time = (int) (360 * progress);

        if (mLlShopPull.getTag() != null){
            mLlShopPull.setTag(null);
            mMsgView.setVisibility(View.VISIBLE);
            glide(mLlShopPull,height,progress,time);
        } else {
            mLlShopPull.setTag(true);
            mMsgView.setVisibility(View.INVISIBLE);
            upGlide(mLlShopPull,height,progress,time);
            loadRankingList();
        }
    }

    /**
     * Toggles the user-card panel, which opens over the user list. Closing passes hidebg false so
     * the backdrop and bottom bar stay as they are, and sets mViewType back to USERLIST so the
     * next backdrop tap closes the list. The backdrop calls this with null, and item is read only
     * on the opening branch.
     */
    private void showUserHome(MIMsg item){
        mViewType = VIEW_TYPE_USERHOME;

        if (mLiveUserInfoFragment ==null){
            mLiveUserInfoFragment = new LiveUserInfoFragment();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment_userhome,mLiveUserInfoFragment);
            transaction.commit();
        }

        mLlUserhomePull.animate().cancel();
        mLlShopLayer.animate().cancel();

        mLlUserhomePull.setVisibility(View.VISIBLE);
        mLlShopLayer.setVisibility(View.VISIBLE);
        mBottomBar.setVisibility(View.INVISIBLE);

        int height = mLlUserhomePull.getHeight();
        float progress = 5.0f;
        if (mLlShopLayer.getTag() != null && mLlShopLayer.getTag() instanceof Float) {
            progress = ((Float) mLlShopLayer.getTag()).floatValue();
        }

        int time = (int) (360 * progress);

        if (mLlUserhomePull.getTag() != null){
            mLlUserhomePull.setTag(null);
            glide(mLlUserhomePull,height,progress,time,false);
            mViewType = VIEW_TYPE_USERLIST;
        } else {
            mLlUserhomePull.setTag(true);
            mMsgView.setVisibility(View.INVISIBLE);
            ((LiveUserInfoFragment)mLiveUserInfoFragment).setTopInfo(item);
            // onResume is called by hand after setTopInfo on every opening, not only when the
            // fragment is first added.
            mLiveUserInfoFragment.onResume();
            upGlide(mLlUserhomePull,height,progress,time);
        }
    }

    /**
     * Toggles the online-user list. The fragment is built once, with the liveid current at that
     * moment, and its listener is set right after the commit.
     */
    private void showUserList(){
        mViewType = VIEW_TYPE_USERLIST;
        if (mLiveUserListFragment == null){
            mLiveUserListFragment = LiveUserListFragment.instantiate(liveid);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment_userlist, mLiveUserListFragment);
            transaction.commit();
            ((LiveUserListFragment)mLiveUserListFragment).setMiLiveUserListener(this);
        }

        mLlUserlistPull.animate().cancel();
        mLlShopLayer.animate().cancel();

        mLlUserlistPull.setVisibility(View.VISIBLE);
        mLlShopLayer.setVisibility(View.VISIBLE);
        mBottomBar.setVisibility(View.INVISIBLE);

        int height = mLlUserlistPull.getHeight();
        float progress = 5.0f;
        if (mLlShopLayer.getTag() != null && mLlShopLayer.getTag() instanceof Float) {
            progress = ((Float) mLlShopLayer.getTag()).floatValue();
        }

        int time = (int) (360 * progress);

        if (mLlUserlistPull.getTag() != null){
            mLlUserlistPull.setTag(null);
            mMsgView.setVisibility(View.VISIBLE);
            glide(mLlUserlistPull,height,progress,time);
        } else {
            mLlUserlistPull.setTag(true);
            mMsgView.setVisibility(View.INVISIBLE);
            ((LiveUserListFragment) mLiveUserListFragment).refresh();
            mLiveUserListFragment.onResume();
            upGlide(mLlUserlistPull,height,progress,time);
        }
    }

    /**
     * Reads the Intent extras and builds the mode-specific parts. getExtras is used without a null
     * check; every show overload writes the extras. The parser gets the file-based downloader
     * before any gift can be parsed, and the IM listener and user are created here while login
     * waits for IMInit.
     */
    @Override
    protected void initData() {
        parser = new SVGAParser(this);
        resetDownloader(parser);
        DeviceInfoTools.getInstance().init(this);
        mMainHandler = new Handler();
        animation = AnimationUtils.loadAnimation(this, R.anim.count_down_exit);
        animation2 = AnimationUtils.loadAnimation(this, R.anim.animation_text);

        //获取Bundle中的数据，注意类型和key
        Bundle bundle = this.getIntent().getExtras();
        // The keys are literal strings matching the constants at the top.
        Oid = bundle.getInt("oid");
        Uid = bundle.getInt( "uid");
        liveid = bundle.getInt("liveid");
        seatid = bundle.getInt("seatid");
        usernick = bundle.getString("usernick");
        userlogo = bundle.getString("userlogo");
        mMarqueeView.setText(usernick);
        mUID.setText("ID:"+Uid);

        getImageLoader().load(userlogo).asBitmap().placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.widget_dface).into(mPortrait);

        mViewModel = bundle.getInt(VIEWMODEL);

        // Viewer mode: shows the room details, a share button and the gift button, and starts
        // ShowLive to fetch the stream.
        if (mViewModel == VIEW_MODEL_VIERER) {
            findViewById(R.id.layout_start).setVisibility(View.INVISIBLE);
            findViewById(R.id.layout_detail).setVisibility(View.VISIBLE);
            mBottomBar.findViewById(R.id.share).setVisibility(View.VISIBLE);

            mBottomBar.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share uses the host's nickname as title and builds the page link from
                    // liveid and Oid.
                    showSharedDialog(usernick,  "欢迎观看【" + usernick + "】个人直播","http://m.shop.example/m/shop/personalLive?liveid=" + liveid + "&oid=" + Oid, userlogo);
                }
            });

            mViewer.setVisibility(View.VISIBLE);
            mViewerView = new ViewerLiveHolder(this, mViewer);

            ShowLive();

            // Hides the follow button when the stored list item is already a favourite; if the
            // weak reference has been cleared, the button stays shown.
            if (mItem != null && mItem.get() != null && mItem.get().getIsfavorite() > 0) {
                mTvFollow.setVisibility(View.GONE);
            }

            mBottomBar.findViewById(R.id.gift).setVisibility(View.VISIBLE);

        } else if (mViewModel == VIEW_MODEL_ANCHOR) {
            // Anchor mode: shows the title form and camera preview, hands the extras bundle to
            // AnchorLiveHolder, hides follow and gift, and wires the control panel's camera, flash
            // and mute icons to onClick.
            findViewById(R.id.layout_start).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_detail).setVisibility(View.INVISIBLE);
            findViewById(R.id.camera_preview).setVisibility(View.VISIBLE);

            mBottomBar.findViewById(R.id.more).setVisibility(View.VISIBLE);

            mAnchor.setVisibility(View.VISIBLE);
            mAnchorView = new AnchorLiveHolder(this, mAnchor,bundle);

            mTvFollow.setVisibility(View.GONE);

            mLlMorePull.findViewById(R.id.iv_switch_cam).setOnClickListener(this);
            mLlMorePull.findViewById(R.id.iv_flash).setOnClickListener(this);
            mLlMorePull.findViewById(R.id.iv_mute).setOnClickListener(this);
            mBottomBar.findViewById(R.id.gift).setVisibility(View.INVISIBLE);

        }

        // The listener is registered before the user is created, so status and message callbacks
        // reach this activity once IMInit logs in.
        UserManager.getInstance().setHandleMIMCMsgListener(this);
        User userInfo = AccountHelper.getUser();
        IMuser = UserManager.getInstance().newUser(userInfo.getMobile());
        loadGiftList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // These checks run 500 ms after every start. An anchor still on the title form gets the
        // keyboard. An account without a mobile number is shown a binding notice whose button
        // starts the third-party login and finishes this screen; the IM user in initData is
        // created from that number.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mViewModel == VIEW_MODEL_ANCHOR && findViewById(R.id.layout_start).getVisibility() == View.VISIBLE) {
                    TDevice.showSoftKeyboard(mEtTitle);
                }
                if (TextUtils.isEmpty(AccountHelper.getUser().getMobile())) {
                    DialogHelper.getMessageDialog(StartLiveActivity.this, "绑定手机号", "根据国家法律法规，需要通过手机号对您的真实身份进行验证，请前往绑定手机号码").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            wechatLogin();
                            finish();
                        }
                    }).show();
                }
            }
        }, 500);
        //获取存储空间权限
        EasyPermissions.requestPermissions(this, "", RC_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Creates the dialog once and reuses it until hideWaitDialog clears it. The else belongs to
     * the inner if: a resid of 0 or less gives a dialog without message text, and a positive id
     * loads that string.
     */
    protected ProgressDialog showWaitDialog(int resid) {
        if (mDialog == null)
            if ((resid <= 0))
                mDialog = DialogHelper.getProgressDialog(this, true);
            else {
                String message = getResources().getString(resid);
                mDialog = DialogHelper.getProgressDialog(this, message, true);
            }
        mDialog.show();
        return mDialog;
    }

    /**
     * Clears the field before cancelling, so a later showWaitDialog builds a new dialog; a failure
     * while cancelling is only printed.
     */
    protected void hideWaitDialog() {
        final ProgressDialog dialog = mDialog;
        if (dialog != null) {
            mDialog = null;
            try {
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the OpenBuilder third-party login under a progress dialog; failure hides the dialog
     * and shows a hint, and success only hides it.
     */
    private void wechatLogin() {

        showWaitDialog(R.string.login_wechat_hint);
        OpenBuilder.with(this).useWechat("YOUR_WECHAT_APP_ID").login(new OpenBuilder.Callback() {
            @Override
            public void onFailed() {
                hideWaitDialog();
                AppContext.showToast(R.string.login_hint);
            }

            @Override
            public void onSuccess() {
                hideWaitDialog();
            }
        });

    }

    private void loadGiftList(){
        if (mGb_gift == null) {
            mGb_gift = (GiftBoard) findViewById(R.id.gb_gift);
            mGb_gift.init();
            mGb_gift.setItemClickListener(this);
        }
    }

    /**
     * Fetches the first shop-list page for Oid and the current mode and shows only the reply's
     * totalResults in mTvLiveShop. An unsuccessful reply shows 0, and a network failure leaves the
     * label unchanged.
     */
    private void loadRankingList(){
        LiveApi.shoplist(Oid, mViewModel, 1,1, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Type type = new TypeToken<ResultBean<PageBean<ApiShopList>>>() {}.getType();
                try {
                    ResultBean<PageBean<ApiShopList>> resultBean = AppOperator.createGson().fromJson(s, type);
                    if (resultBean.isSuccess()) {
                        mTvLiveShop.setText(resultBean.getData().getTotalResults() + "");
                    } else {
                        mTvLiveShop.setText("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Fetches the signed-in user's balance and writes it with a coin suffix into mTvGoldCoin; an
     * unsuccessful reply shows its message. It runs on every onResume and after each successful
     * gift.
     */
    private void refreshCoin() {
        AuctionApi.nowdeposit((int) AccountHelper.getUserId(), 1, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<String>>() {
                }.getType();
                try {
                    ResultBean<String> resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean.isSuccess()) {
                        mTvGoldCoin.setText(resultBean.getData() + " 示例币");
                    } else {
                        SimplexToast.show(StartLiveActivity.this, resultBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Offers the fixed gift counts. Each item's order value is the count itself and the click
     * handler reads getOrder, so choosing the 520 entry sets the board and both labels to 520.
     * Returning false leaves the menu's default handling in place.
     */
    private void showGiftAmount(View v) {

        if (popupMenu == null) {
            popupMenu = new PopupMenu(this, v);
            Menu menu = popupMenu.getMenu();

            // Titles are black spans built by addColor; the order argument doubles as the count.
            menu.add(0, 1, 1314, addColor("1314  一生一世",R.color.black));
            menu.add(0, 2, 520, addColor("520   我爱你",R.color.black));
            menu.add(0, 3, 188, addColor("188   要抱抱",R.color.black));
            menu.add(0, 4, 66, addColor("66    一切顺利",R.color.black));
            menu.add(0, 5, 30, addColor("30    想你",R.color.black));
            menu.add(0, 6, 10, addColor("10    十全十美",R.color.black));
            menu.add(0, 7, 1, addColor("1     一心一意",R.color.black));

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if(!TextUtils.isEmpty(item.getTitle())){
                        mTvGiftName.setText(item.getOrder() + "个" + mApiGift.getTitle());
                        mTvSendAmount.setText(item.getOrder() + "");
                        mGb_gift.setNum(item.getOrder());
                    }
                    return false;
                }
            });
        }
        popupMenu.show();

    }

    @Override
    public void onLeftRefreshing() {
    }


    @Override
    public void onRightRefreshing() {
     }

    /**
     * Opens the chat input over the view with id root. mViewType stays VIEW_TYPE_NONE, so the
     * input is closed by the ime layer or the back key rather than by the backdrop switch.
     */
    private void showInputView() {
        mBottomBar.setVisibility(View.INVISIBLE);
        mInputPanel.setContentPanel(this, findViewById(R.id.root));
        mInputPanel.setVisibility(View.VISIBLE);
        mInputPanel.showKeyboard();
        mLlImeLayer.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the animation for a gift this user has just sent. It first calls showGiftList, which
     * toggles the gift panel by its tag, so an open panel is closed here. mGiftMsg is refilled
     * from the account and mApiGift for the banner, and mGiftUrl is set before parsing because the
     * downloader reads it.
     */
    private void loadGiftAnimation() {
        showGiftList();
        User user = AccountHelper.getUser();
        mGiftMsg.setNick(user.getPassport());
        mGiftMsg.setIcon(user.getAvatarpath());
        mGiftMsg.setAmount(mApiGift.getNum());
        mGiftMsg.setGifttype(mApiGift.getType());
        mAnmiView.setVisibility(View.VISIBLE);

        mGiftUrl = mApiGift.getRespath();

        try {
            // On completion the SVGA drawable starts, and any pending banner runnable is removed
            // before a new one is posted, so one banner follows each completed parse. Parse errors
            // and a malformed URL are ignored.
            parser.parse(new URL(mGiftUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    mAnmiView.setImageDrawable(drawable);
                    mAnmiView.startAnimation();
                    mAddHandler.removeCallbacks(mAddRunnable);
                    mAddHandler.post(mAddRunnable);
                }

                @Override
                public void onError() {
                }
            });

        } catch (Exception e1) {
            System.out.print(true);
        }

    }

    /**
     * Plays a gift received from the group. The message becomes mGiftMsg for the banner, and its
     * gift id is resolved to an animation path through the gift board, which loadGiftList must
     * already have bound.
     */
    private void loadGiftAnimation(GiftMsg gift) {

        mGiftMsg = gift;

        mAnmiView.setVisibility(View.VISIBLE);
        mGiftUrl = mGb_gift.getResPath(gift.getGiftid());
        try {
            parser.parse(new URL(mGiftUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    mAnmiView.setImageDrawable(drawable);
                    mAnmiView.startAnimation();
                    mAddHandler.removeCallbacks(mAddRunnable);
                    mAddHandler.post(mAddRunnable);
                }

                @Override
                public void onError() {
                }
            });

        } catch (Exception e1) {
            System.out.print(true);
        }

    }

    /**
     * Replaces the network download with a local file: the path is the app's save directory plus
     * the file name taken from mGiftUrl, and the url argument is not consulted. When the file is
     * absent, the exception is only printed and neither callback is invoked.
     */
    private void resetDownloader(SVGAParser parser) {
        parser.setFileDownloader(new SVGAParser.FileDownloader() {
            @Override
            public void resume(URL url, Function1<? super InputStream, Unit> complete, Function1<? super Exception, Unit> failure) {
                File file = new File(AppConfig.DEFAULT_SAVE_FILE_PATH + FileUtil.getFileName(mGiftUrl));
                try {
                    complete.invoke(new FileInputStream(file));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The anchor's capture resumes with the activity. For the anchor, a visible gift button means
     * the IM user went ONLINE during an earlier live, so the live is requested again through
     * reNewLive to restart the push. The balance is refreshed in both modes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mViewModel == VIEW_MODEL_ANCHOR) {
            mAnchorView.onResume();
            if (mBottomBar.findViewById(R.id.gift).getVisibility() == View.VISIBLE){
                reNewLive();
            }
        }
        refreshCoin();
    }

    /**
     * Starts the countdown: hides the start button, animates the number, plays the first sound and
     * schedules the first tick with what 1 one second later.
     */
    private void onCountDown() {

        mShootingText.setVisibility(View.INVISIBLE);
        mCountDownText.setVisibility(View.VISIBLE);
        mCountDownText.startAnimation(animation);
        countHandler.sendEmptyMessageDelayed(1, 1000);
        MediaPlayer mediaPlayer1= MediaPlayer.create(this,R.raw.num_3);
        mediaPlayer1.setOnCompletionListener(mReleaseOnCompletion);
        mediaPlayer1.start();
        TDevice.hideSoftKeyboard(mEtTitle);

    }

    /**
     * Drives the no-signal screen: what 0 finishes the activity and what 1 runs reShowLive.
     * showLiveNo and reShowLive post what 1 with a 10 s delay; onPrepared and a started player
     * remove it.
     */
    Handler mShowLiveNoCloseHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    finish();
                    break;
                case 1:
                    reShowLive();
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Countdown tick. getCount plays the next sound and decrements, and each tick reposts the what
     * it received one second later. From count 3 the ticks show 2, then 1, and the third tick
     * reaches 0, hides the number and calls startStream, about three seconds after the tap.
     * onCountDown posts what 1, so the ticks take the big() branch.
     */
    Handler countHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int count = getCount();
            if (count <= 0) {
                mCountDownText.setVisibility(View.INVISIBLE);
                startStream();
                return;
            }
            if (msg.what == 0) {
                mCountDownText.setText("" + count);
                countHandler.sendEmptyMessageDelayed(0, 1000);
                small();
            } else {
                mCountDownText.setText("" + count);
                countHandler.sendEmptyMessageDelayed(1, 1000);
                big();
            }

        }

    };
    /**
     * Countdown value. NewLive's failure handler resets it to 3 so a retried countdown starts
     * over.
     */
    private int count = 3;

    /**
     * Shared listener that releases each one-shot MediaPlayer when its sound ends.
     */
    private final MediaPlayer.OnCompletionListener mReleaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    /**
     * Plays the sound for the step being left and returns count minus one: 3 plays num_2 and
     * returns 2, 2 plays num_1 and returns 1, and 1 plays start and returns 0. Values outside 1 to
     * 3 only decrement.
     */
    private int getCount() {

        switch (count) {
            case 3:
                MediaPlayer mediaPlayer1= MediaPlayer.create(this,R.raw.num_2);
                mediaPlayer1.setOnCompletionListener(mReleaseOnCompletion);
                mediaPlayer1.start();
                break;
            case 2:
                MediaPlayer mediaPlayer2=MediaPlayer.create(this,R.raw.num_1);
                mediaPlayer2.setOnCompletionListener(mReleaseOnCompletion);
                mediaPlayer2.start();
                break;
            case 1:
                MediaPlayer mediaPlayer3=MediaPlayer.create(this,R.raw.start);
                mediaPlayer3.setOnCompletionListener(mReleaseOnCompletion);
                mediaPlayer3.start();
                break;
        }
        count--;
        if (count >= 0) {
            if (count > 3) {
            }
        }
        return count;
    }

    public void small() {
        animation2.reset();
        mCountDownText.startAnimation(animation2);
    }

    public void big() {
        animation.reset();
        mCountDownText.startAnimation(animation);
    }

    /**
     * Invalidates the start button's view, then requests the live from the server; the push itself
     * starts in NewLive's success handler.
     */
    private void startStream(){
        mShootingText.postInvalidate();
        NewLive();
    }

    /**
     * Teardown. When a live exists, the IM user leaves the group and the system account gets the
     * liveid,topic payload tagged 1002, matching the 1001 sent on join. Both handlers are cleared
     * so no delayed finish or retry runs afterwards, the mode's holder releases its capture or
     * player, and the IM manager logs out.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLiveInfo !=null) {
            IMuser.quitUnlimitedGroup(Long.valueOf(mLiveInfo.getTopicid()), null);
            UserManager.getInstance().sendMsg("SystemZeroUser@YOUR_MIMC_APP_ID", (liveid + "," + mLiveInfo.getTopicid()).getBytes(), 1002);
        }
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        mShowLiveNoCloseHandler.removeCallbacksAndMessages(null);

        if(mViewModel == VIEW_MODEL_ANCHOR) {
            mAnchorView.onDestroy();
        } else if (mViewModel == VIEW_MODEL_VIERER){
            mViewerView.destoryPlay();
        }

        UserManager.getInstance().logout();
    }

    /**
     * Closing slide that also hides the backdrop and restores the bottom bar.
     */
    private void glide(View view, int height, float progress, int time){
        glide(view,height,progress,time,true);
    }

    /**
     * Slides view down to height times (1 + progress), e.g. a 600 px panel with progress 1.0 ends
     * at 1200 px, and fades the backdrop to 0 over the same time. With hidebg, mViewType returns
     * to NONE at once rather than when the slide ends. The listener stores the animator's value as
     * the backdrop's tag on cancel and on end, and on end hides view and, with hidebg, the
     * backdrop too while showing the bottom bar.
     */
    private void glide(final View view, int height, float progress, int time, final boolean hidebg){

        view.animate().translationYBy(0)
                .translationY(height + height * progress)
                .setDuration(time)
                .start();

        if (hidebg) {
            mViewType = VIEW_TYPE_NONE;
        }
        mLlShopLayer.animate().alphaBy(1.0f * progress)
                .alpha(0.0f)
                .setDuration(time)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (animation instanceof ValueAnimator) {
                            mLlShopLayer.setTag(((ValueAnimator) animation).getAnimatedValue());
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (animation instanceof ValueAnimator) {
                            mLlShopLayer.setTag(((ValueAnimator) animation).getAnimatedValue());
                        }
                        view.setVisibility(View.GONE);
                        if (hidebg) {
                            mLlShopLayer.setVisibility(View.INVISIBLE);
                            mBottomBar.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .start();
    }

    /**
     * Opening slide: returns view to translation 0 and fades the backdrop to full opacity over
     * time, making the backdrop visible when the fade starts. Cancel and end store the animator's
     * value as the backdrop's tag, as in glide.
     */
    private void upGlide(View view,int height, float progress, int time){
        view.animate().translationYBy(height * progress)
                .translationY(0)
                .setDuration(time)
                .start();
        mLlShopLayer.animate().alphaBy(1 - progress)
                .alpha(1)
                .setDuration(time)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mLlShopLayer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (animation instanceof ValueAnimator) {
                            mLlShopLayer.setTag(((ValueAnimator) animation).getAnimatedValue());
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (animation instanceof ValueAnimator) {
                            mLlShopLayer.setTag(((ValueAnimator) animation).getAnimatedValue());
                        }
                    }
                })
                .start();
    }

    /**
     * A tap on an online avatar opens the user list when nothing is open and otherwise closes the
     * open panel through the backdrop; the tapped item is only checked for null.
     */
    @Override
    public void onItemClick(int position) {
        MIMsg item = mLayoutAdapter.getItem(position);
        if (item != null) {
            if (mViewType == VIEW_TYPE_NONE){
                showUserList();
            } else {
                onClick(mLlShopLayer);
            }
        }
    }

    /**
     * Called after the live info arrives, in both modes. It refreshes the shop count, adds the
     * chat-list fragment for liveid and logs the IM user in; the ONLINE status callback then joins
     * the group. commitAllowingStateLoss lets the transaction go through from a network callback
     * even after state has been saved, and any exception in this block is ignored.
     */
    private void IMInit() {
        loadRankingList();

        try {

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            msgListFragment = MiMsgListFragment.instantiate(Integer.valueOf(liveid), 5);
            ((MiMsgListFragment) msgListFragment).setMiMsgListener(this);

            transaction.add(R.id.fragment_msglist, msgListFragment);
            transaction.commitAllowingStateLoss();

            if (IMuser != null) {
                IMuser.login();
            }
        }catch (Exception e){

        }
    }

    /**
     * Joins the main IM user to the room's group, keyed by mLiveInfo's topic id;
     * updateOnlineStatus calls it.
     */
    private void JoinChatRoom(){
        IMuser.joinUnlimitedGroup(Long.valueOf(mLiveInfo.getTopicid()), null);
    }

    /**
     * Requests the live again when the anchor returns to the screen, then restarts the push with
     * the new URL and ids. Unlike NewLive it leaves the IM state as it is, and a network failure
     * is silent.
     */
    private void reNewLive(){
        LiveApi.newLive(AccountHelper.getAppToken(), AccountHelper.getUser().getMobile(), mEtTitle.getText().toString(),new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Type type = new TypeToken<ResultBean<ApiPersonLive>>() {
                }.getType();
                ResultBean<ApiPersonLive> bean = AppOperator.createGson().fromJson(s, type);
                if (bean.isSuccess()) {
                    mLiveInfo = bean.getData();
                    findViewById(R.id.layout_start).setVisibility(View.INVISIBLE);
                    findViewById(R.id.layout_detail).setVisibility(View.VISIBLE);
                    Oid = mLiveInfo.getOid();
                    liveid = mLiveInfo.getLiveid();
                    mAnchorView.startStream(mLiveInfo.getMobilephoneurl());
                } else {
                    // The token-conflict message logs the account out, then opens login and closes
                    // this screen; other errors are shown as a toast.
                    if (bean.getMessage().equals("APP_TOKEN:999")) {
                        //当前用户在其他设备上登录，请重新登录后再试!
                        SimplexToast.show(StartLiveActivity.this, "当前用户在其他设备上登录，请重新登录后再试!");
                        AccountHelper.logout(mEtTitle, new Runnable() {
                            @Override
                            public void run() {
                                LoginActivity.show(StartLiveActivity.this);
                                StartLiveActivity.this.finish();
                            }
                        });
                    } else {
                        SimplexToast.show(StartLiveActivity.this, bean.getMessage());
                    }
                }
            }
        });

    }

    /**
     * Creates the live after the countdown. On success the reply replaces mLiveInfo, Oid and
     * liveid before the push starts and before IMInit, which builds the chat list and group
     * messages from them. On network failure count goes back to 3 and the start button returns so
     * the countdown can be run again.
     */
    private void NewLive(){
        LiveApi.newLive(AccountHelper.getAppToken(), AccountHelper.getUser().getMobile(),mEtTitle.getText().toString(),new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                SimplexToast.show(StartLiveActivity.this, "网络错误，请重试");
                count = 3;
                mShootingText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<ApiPersonLive>>() {}.getType();
                ResultBean<ApiPersonLive> bean = AppOperator.createGson().fromJson(responseString, type);
                if(bean.isSuccess() ){
                    mLiveInfo = bean.getData();
                    findViewById(R.id.layout_start).setVisibility(View.INVISIBLE);
                    findViewById(R.id.layout_detail).setVisibility(View.VISIBLE);
                    Oid = mLiveInfo.getOid();
                    liveid = mLiveInfo.getLiveid();
                    mAnchorView.startStream(mLiveInfo.getMobilephoneurl());

                    IMInit();
                } else {
                    if (bean.getMessage().equals("APP_TOKEN:999")) {
                        //当前用户在其他设备上登录，请重新登录后再试!
                        SimplexToast.show(StartLiveActivity.this, "当前用户在其他设备上登录，请重新登录后再试!");
                        AccountHelper.logout(mEtTitle, new Runnable() {
                            @Override
                            public void run() {
                                LoginActivity.show(StartLiveActivity.this);
                                StartLiveActivity.this.finish();
                            }
                        });
                    } else {
                        SimplexToast.show(StartLiveActivity.this, bean.getMessage());
                    }
                }
            }
        });

    }

    /**
     * Viewer start: fetches the live for Oid and seatid. A missing pull URL falls back to a fixed
     * stream address. Player errors show the no-signal overlay, and preparing cancels the retry
     * timer, hides the overlay and zeroes the retry count. An unsuccessful reply sends the viewer
     * to LiveOverActivity and closes this screen; a network failure does nothing.
     */
    private void ShowLive(){
            LiveApi.personliveget(Oid,seatid,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<ApiPersonLive>>() {}.getType();
                ResultBean<ApiPersonLive> bean = AppOperator.createGson().fromJson(responseString, type);
                if(bean.isSuccess() ){
                    mLiveInfo = bean.getData();
                    if(TextUtils.isEmpty(mLiveInfo.getPullstreamurl())) {
                        mViewerView.setUrl("rtmp://live.hkstv.hk.lxdns.com/live/hks");
                    }else {
                        mViewerView.setUrl(mLiveInfo.getPullstreamurl());
                    }

                    mViewerView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                            showLiveNo();
                            return false;
                        }
                    });

                    // A buffering start is handled like an error: it shows the overlay and starts
                    // the retry loop.
                    mViewerView.setUserOnInfoListener(new IMediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(IMediaPlayer iMediaPlayer, int info, int i1) {
                            switch (info) {
                                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                                    showLiveNo();
                                    break;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });

                    mViewerView.setUserOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(IMediaPlayer iMediaPlayer) {
                            // Removing what 1 stops the retry chain once playback is ready.
                            mShowLiveNoCloseHandler.removeMessages(1);
                            mLayLiveNo.setVisibility(View.GONE);
                            mReLoadCnt = 0;
                        }
                    });

                    IMInit();

                } else {

                    LiveOverActivity.show(StartLiveActivity.this, mItem != null ? mItem.get() : null);
                    StartLiveActivity.this.finish();
                }
            }
        });

    }

    /**
     * Retry step posted 10 s after showLiveNo. While the player is not started it refetches the
     * live and either sets the fallback address or replays, then reposts itself and counts the
     * attempt. Counts 0 through 10 retry, so without recovery the check about 120 s after the
     * first overlay finishes the screen; a started player just cancels the pending retries.
     */
    private void reShowLive(){
        if(mViewerView.getStatus() != ViewerLiveHolder.KSStatus.KSS_START) {
            if(mReLoadCnt > 10){
                finish();
            } else {
                LiveApi.personliveget(Oid, seatid, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Type type = new TypeToken<ResultBean<ApiPersonLive>>() {
                        }.getType();
                        ResultBean<ApiPersonLive> bean = AppOperator.createGson().fromJson(responseString, type);
                        if (bean.isSuccess()) {
                            mLiveInfo = bean.getData();
                            if (TextUtils.isEmpty(mLiveInfo.getPullstreamurl())) {
                                mViewerView.setUrl("rtmp://live.hkstv.hk.lxdns.com/live/hks");
                            } else {
                                mViewerView.rePlay();
                            }
                        }
                    }
                });
                mShowLiveNoCloseHandler.sendEmptyMessageDelayed(1, 10000);
                mReLoadCnt++;
            }
        } else {
            mShowLiveNoCloseHandler.removeMessages(1);
        }
    }

    /**
     * Direct messages: types 1, 2 and 4 are all added to the chat list, with no gift animation
     * here, and other types are dropped. The list fragment exists only after IMInit.
     */
    @Override
    public void onHandleMessage(final ChatMsg chatMsg) {
        runOnUiThread(new Runnable() {
            public void run() {

                MIMsg item = chatMsg.getMsg();
                if (item == null) {
                    return;
                }

                switch (item.getMsgtype()) {
                    case 1: {
                        ((MiMsgListFragment)msgListFragment).addItem(item);
                        break;
                    }

                    case 2:
                    case 4:{
                        ((MiMsgListFragment)msgListFragment).addItem(item);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Fills the no-signal overlay when it is not already visible, loading the host's portrait,
     * nickname and a loading GIF and wiring its button to finish the screen. Every call, visible
     * or not, posts another reShowLive check 10 s later.
     */
    private void showLiveNo() {

        if (mLayLiveNo.getVisibility() != View.VISIBLE){
            mLayLiveNo.setVisibility(View.VISIBLE);
            getImageLoader().load(userlogo).asBitmap()
                    .placeholder(R.mipmap.widget_dface)
                    .error(R.mipmap.widget_dface)
                    .into((ImageView) mLayLiveNo.findViewById(R.id.iv_nolive_portrait));
            ((TextView) mLayLiveNo.findViewById(R.id.tv_nolive_name)).setText(usernick);
            mImageLoader.load(R.mipmap.ic_loading).asGif().into((ImageView) mLayLiveNo.findViewById(R.id.iv_nolive));
            mLayLiveNo.findViewById(R.id.btn_nolive_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes any pending finish message before finishing directly.
                    mShowLiveNoCloseHandler.removeMessages(0);
                    finish();
                }
            });
        }

        mShowLiveNoCloseHandler.sendEmptyMessageDelayed(1,10000);
    }

    /**
     * Group messages, handled on the main thread. Items are ignored until IMInit has added the
     * chat list. Type 1 goes to the list, 2 plays the gift animation, 4 goes to the list and asks
     * for online users a second later, 5 refreshes the avatar strip and online count, and 7 ends
     * the live for this screen.
     */
    @Override
    public void onHandleGroupMessage(final ChatMsg chatMsg) {
        runOnUiThread(new Runnable()
        {
            public void run() {
                MIMsg item = chatMsg.getMsg();
                if (item == null) return;
                if (msgListFragment == null) return;

                switch (item.getMsgtype()) {
                    case 1: {
                        ((MiMsgListFragment)msgListFragment).addItem(item);
                        break;
                    }
                    case 2: {
                        loadGiftAnimation((GiftMsg) item);
                        break;
                    }

                    case 4:{
                        ((MiMsgListFragment)msgListFragment).addItem(item);

                        // The online-user query runs one second later; the strip itself is updated
                        // from type-5 messages.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UserManager.getInstance().queryUnlimitedGroupOnlineUsers(Long.valueOf(mLiveInfo.getTopicid()));
                            }
                        },1000);
                        break;
                    }

                    case 5:{
                        try {
                            mLiveUserList = ((HeartMsg)item).getMIUser();

                            // Strip width: more than three users shows the first three in 120 dp;
                            // otherwise 40 dp per user, so two users give 80 dp and none gives 0.
                            // The count label uses the full list size.
                            ViewGroup.LayoutParams layoutparams = mRefreshLayout.getLayoutParams();
                            int cnt = mLiveUserList.size();
                            if(cnt > 3){
                                layoutparams.width = (int) TDevice.dp2px(120);
                                ArrayList<MIMsg> tmp = new ArrayList<MIMsg>();
                                tmp.add(mLiveUserList.get(0));
                                tmp.add(mLiveUserList.get(1));
                                tmp.add(mLiveUserList.get(2));
                                mLayoutAdapter.addItems(tmp);
                            }else {
                                layoutparams.width = (int) TDevice.dp2px(40) * cnt;
                                mLayoutAdapter.addItems(mLiveUserList);
                            }

                            mTvOnline.setText(cnt + "人");
                        } catch (Exception e){
                            // An item that is not a HeartMsg, or a null list, lands here and is
                            // only printed.
                            e.printStackTrace();
                        }
                        break;
                    }

                    case 7: {
                        // Type 7 is the CmdMsg sent when the anchor closes; the screen moves to
                        // LiveOverActivity with the stored list item if it is still reachable.
                        LiveOverActivity.show(StartLiveActivity.this, mItem != null ? mItem.get() : null);
                        StartLiveActivity.this.finish();
                        break;
                    }
                    default:
                        break;
                }
            } });
    }

    @Override
    public void onHandleStatusChanged(final MIMCConstant.OnlineStatus status) {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                updateOnlineStatus(status);
            }
        });

    }

    /**
     * Only ONLINE does anything: it joins the group and reveals the message and gift buttons. In
     * anchor mode, onResume takes that visible gift button as a sign that a live was already
     * started.
     */
    private void updateOnlineStatus(MIMCConstant.OnlineStatus status){
        if (status == MIMCConstant.OnlineStatus.ONLINE){
            JoinChatRoom();
            mBottomBar.findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
            mBottomBar.findViewById(R.id.gift).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHandleServerAck(MIMCServerAck serverAck) {
    }

    @Override
    public void onHandleCreateGroup(String gid, boolean isSuccess) {
    }

    @Override
    public void onHandleQueryGroupInfo(String groupInfo, boolean isSuccess) {

    }

    @Override
    public void onHandleQueryGroupsOfAccount(String groupList, boolean isSuccess) {

    }

    /**
     * On success the raw reply is turned into display text by ParseJson; either way the resulting
     * text is shown as a toast on the main thread.
     */
    @Override
    public void onHandleJoinGroup(String topicId, boolean isSuccess) {
        if (isSuccess) {
            topicId = ParseJson.parseJoinGroupJson(this, topicId);
        }

        final String info = topicId;
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                SimplexToast.show(StartLiveActivity.this, info);
            }
        });
    }

    @Override
    public void onHandleQuitGroup(String topicId, boolean isSuccess) {

    }

    @Override
    public void onHandleKickGroup(String topicId, boolean isSuccess) {
    }

    @Override
    public void onHandleUpdateGroup(String topicId, boolean isSuccess) {

    }

    @Override
    public void onHandleDismissGroup(String topicId, boolean isSuccess) {
    }

    @Override
    public void onHandlePullP2PHistory(String messages, boolean isSuccess) {

    }

    @Override
    public void onHandlePullP2THistory(String messages, boolean isSuccess) {
    }

    @Override
    public void onHandleSendMessageTimeout(MIMCMessage message) {

    }

    @Override
    public void onHandleSendGroupMessageTimeout(MIMCGroupMessage groupMessage) {

    }

    /**
     * Completes the main user's join. A non-zero code is shown as a toast, yet the messages below
     * still go out. Viewers post an arrival SysMsg to the group; both modes send the system
     * account the liveid,topic payload tagged 1001, e.g. "12,345" for liveid 12 and topic 345.
     */
    @Override
    public void onHandleJoinUnlimitedGroup(final long topicId, final int code, final String errMsg) {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (code != 0) {
                    SimplexToast.show(StartLiveActivity.this, errMsg);
                }
                if (mViewModel == VIEW_MODEL_VIERER) {
                    SysMsg msg = new SysMsg();
                    msg.setMsg("来啦");
                    msg.setRoomid(liveid);
                    UserManager.getInstance().sendGroupMsg(Long.valueOf(mLiveInfo.getTopicid()),msg);
                }
                UserManager.getInstance().sendMsg("SystemZeroUser@YOUR_MIMC_APP_ID", (liveid + "," + mLiveInfo.getTopicid()).getBytes(), 1001);
            }
        });
    }

    @Override
    public void onHandleQuitUnlimitedGroup(final long topicId, final int code, final String errMsg) {
    }

    @Override
    public void onHandleDismissUnlimitedGroup(String topicId, boolean isSuccess) {

    }

    @Override
    public void onHandleQueryUnlimitedGroupMembers(String members, boolean isSuccess) {

    }

    @Override
    public void onHandleQueryUnlimitedGroups(String groups, boolean isSuccess) {

    }

    @Override
    public void onHandleQueryUnlimitedGroupOnlineUsers(String users, boolean isSuccess) {

    }

    /**
     * Handles the bound views and also calls made from code with mLlShopLayer as the view, which
     * route to the backdrop case. The panel buttons follow one pattern: with nothing open they
     * open their panel, otherwise they close the open one through the backdrop.
     */
    @Override
    @OnClick({R.id.iv_portrait, R.id.btn_shoot,R.id.close, R.id.switch_cam  ,R.id.ll_shop_layer,R.id.tv_charge_goldcoin,R.id.tv_send_amount, R.id.tv_send_goldcoin,R.id.ll_ime_layer
            ,R.id.iv_beauty,R.id.iv_switch_cam,R.id.iv_flash,R.id.iv_mute,R.id.tv_follow, R.id.tv_robot,R.id.iv_live_shop,R.id.more})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_portrait: {
                //跳转个人中心
                com.evravex.app.improve.bean.User user = new com.evravex.app.improve.bean.User();
                // Opens the host's profile; the favourite flag is inferred from the follow button
                // being hidden.
                user.setId(Uid);
                user.setOid(Oid);
                user.setRelation(7);
                user.setName(usernick);
                user.setPortrait(userlogo);
                user.setIsfav(!(mTvFollow.getVisibility()==View.VISIBLE));
                OtherUserHomeActivity.show(StartLiveActivity.this, user);
                break;
            }

            case R.id.btn_shoot: {
                // A title is required before the countdown can begin.
                if (TextUtils.isEmpty(mEtTitle.getText())) {
                    SimplexToast.show(this, "请输入标题，再开始直播！");
                    return;
                }
                onCountDown();
                break;
            }
            case R.id.close: {
                finish();
                break;
            }
            case R.id.switch_cam: {

                mAnchorView.onSwitchCamera();
                break;
            }
            case R.id.ll_ime_layer: {
                // Tapping the ime layer closes the input panel and keyboard and brings the bottom
                // bar back.
                mInputPanel.onBackAction();
                mInputPanel.hideKeyboard();
                mInputPanel.setVisibility(View.INVISIBLE);
                mBottomBar.setVisibility(View.VISIBLE);
                mLlImeLayer.setVisibility(View.INVISIBLE);
                break;
            }

            case R.id.ll_shop_layer: {
                // Calling the open panel's show method again takes its closing branch, because
                // that panel's tag is set while it is open. The input case closes the panel
                // directly and resets mViewType and the backdrop itself.
                switch (mViewType) {
                    case VIEW_TYPE_GIFT:{
                        showGiftList();
                        break;
                    }
                    case VIEW_TYPE_MORE:{
                        showMoreView();
                        break;
                    }
                    case VIEW_TYPE_SHOP:{
                        showShopList();
                        break;
                    }
                    case VIEW_TYPE_USERHOME:{
                        showUserHome(null);
                        break;
                    }
                    case VIEW_TYPE_USERLIST:{
                        showUserList();
                        break;
                    }
                    case VIEW_TYPE_IME: {
                        mInputPanel.onBackAction();
                        mInputPanel.hideKeyboard();
                        mInputPanel.setVisibility(View.INVISIBLE);
                        mBottomBar.setVisibility(View.VISIBLE);

                        mViewType = VIEW_TYPE_NONE;
                        mLlShopLayer.setVisibility(View.INVISIBLE);
                        break;
                    }
                }

                break;
            }

            case R.id.tv_charge_goldcoin: {
                LiveDepositActivity.show(this);
                break;
            }
            case R.id.tv_send_amount: {
                // While the gift panel is open this opens the count menu; otherwise it closes the
                // open panel.
                if (mViewType == VIEW_TYPE_GIFT) {
                    showGiftAmount(view);
                } else {
                    onClick(mLlShopLayer);
                }
                break;
            }

            case R.id.tv_send_goldcoin: {

                sendGift();

                break;
            }

            case R.id.iv_beauty: {
                // Beauty starts enabled, so the first tap disables it and shows the enable icon;
                // the flag flips after every tap.
                if (isBeautyed) {
                    mAnchorView.disableBeauty();
                    ((ImageView) view).setImageResource(R.drawable.record_beauty_enable);

                } else {
                    mAnchorView.enableBeauty();
                    ((ImageView) view).setImageResource(R.drawable.record_beauty_disable);
                }
                isBeautyed = !isBeautyed;
                break;
            }

            case R.id.iv_switch_cam: {

                mAnchorView.onSwitchCamera();
                break;
            }

            case R.id.iv_flash: {
                // The torch starts off, so the first tap turns it on and shows the highlighted
                // icon.
                if (isFlashOpened) {
                    mAnchorView.toggleTorch(false);
                    ((ImageView) view).setImageResource(R.drawable.record_flash_normal1);
                } else {
                    mAnchorView.toggleTorch(true);
                    ((ImageView) view).setImageResource(R.drawable.record_flash_highlighted1);
                }
                isFlashOpened = !isFlashOpened;
                break;
            }

            case R.id.iv_mute: {
                // isMute starts true, so the first tap calls setMuteAudio(true) and shows the
                // sound-off icon; the flag flips after every tap.
                if (isMute) {
                    mAnchorView.setMuteAudio(true);
                    ((ImageView) view).setImageResource(R.drawable.record_sound_off);
                } else {
                    mAnchorView.setMuteAudio(false);
                    ((ImageView) view).setImageResource(R.drawable.record_sound_on);
                }
                isMute = !isMute;
                break;
            }

            case R.id.tv_follow: {

                favReverse();

                break;
            }

            case R.id.tv_robot: {
                // Restricted to one fixed test account. The chosen count advances robotidx and
                // sets robotdestidx that far beyond the new value: from 0, choosing 10 gives
                // robotidx 10 and robotdestidx 20, so robots 10 to 19 join one by one through the
                // join callback.
                if (AccountHelper.getUser().getMobile().equals("13000000000")) {
                    pushRoBotList();
                    UserManager1.getInstance().setHandleMIMCMsgListener(robotMsgListener);
                    final String[] values = {"10", "15", "20", "25", "30", "35"};
                    DialogHelper.getSingleChoiceDialog(StartLiveActivity.this, "数量", values, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.i("onSuccess", which+"");
                            dialog.dismiss();
                            robotidx = robotidx + Integer.valueOf(values[which]);
                            robotdestidx = robotidx + Integer.valueOf(values[which]);
                            robotLogin();
                        }
                    }).show();
                }
                break;
            }
            case R.id.iv_live_shop:{
                if (mViewType == VIEW_TYPE_NONE){
                    showShopList();
                }else {
                    onClick(mLlShopLayer);
                }
                break;
            }

            case R.id.more:{
                if (mViewType == VIEW_TYPE_NONE){
                    showMoreView();
                }else {
                    onClick(mLlShopLayer);
                }
            }
        }
    }

    /**
     * Robot window: robotLogin takes entries from robotidx while it is below both robotdestidx and
     * the list size.
     */
    private int robotidx = 0;
    private int robotdestidx  = 0;
    /**
     * data holds the parsed asset file; robotList holds the copies used for login.
     */
    private ArrayList<User> data = new ArrayList<User>();
    private ArrayList<User> robotList = new ArrayList<User>();
    /**
     * Loads robot.json from the assets while data is empty, mapping each entry to a User whose
     * account is its mobile number; a read failure is printed and leaves both lists as they were.
     */
    private void pushRoBotList(){
        if(data.size() <=0) {
            try {
                String json = ConvertUtils.toString(this.getAssets().open("robot.json"));
                Type type = new TypeToken<ArrayList<User>>() {
                }.getType();
                data = AppOperator.createGson().fromJson(json, type);
                for (int i = 0; i <data.size(); i++) {
                    User robotUser = new User();
                    robotUser.setAccount(data.get(i).getMobile());
                    robotUser.setMobile(data.get(i).getMobile());
                    robotUser.setUserid(data.get(i).getUserid());
                    robotUser.setAvatarpath(data.get(i).getAvatarpath());
                    robotUser.setPassport(data.get(i).getPassport());
                    robotList.add(robotUser);
                }
                Log.i("",""+data.size()+1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs in one robot and advances the index; nothing happens once the window or the list is
     * used up. The next call comes from that robot's join callback.
     */
    private void robotLogin(){
        if(robotidx < robotList.size() && robotidx < robotdestidx) {
            User robotItem = robotList.get(robotidx);
            robot = UserManager1.getInstance().newUser(robotItem.getAccount());
            UserManager1.getInstance().setRoboot(robotItem);
            robot.login();
            robotidx++;
        }
    }

    /**
     * Follow action. Nothing happens before mLiveInfo arrives. The button is hidden at once, and
     * the target is Uid, or Oid when livetype is 2. A success message containing the unfollow text
     * is taken as an unfollow; any other success counts as a follow and tells the room with a
     * SysMsg. The stored list item gets the new flag in both cases.
     */
    private void favReverse(){
        if (mLiveInfo == null) {
            return;
        }
        mTvFollow.setVisibility(View.GONE);
        int fid = Uid;
        if (mLiveInfo.getLivetype() == 2) {
            fid = Oid;
        }
        UserApi.favReverse((int) AccountHelper.getUserId(), fid, mLiveInfo.getLivetype(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean>() {
                }.getType();
                try {
                    ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean.isSuccess()) {
                        boolean isFavorite;
                        if (resultBean.getMessage().contains("取消关注成功")) {
                            isFavorite = false;
                        } else {
                            isFavorite = true;
                        }
                        if (isFavorite) {
                            mTvFollow.setVisibility(View.GONE);

                            SysMsg msg = new SysMsg();
                            msg.setMsg("关注了 " + usernick);
                            msg.setRoomid(liveid);
                            UserManager.getInstance().sendGroupMsg(Long.valueOf(mLiveInfo.getTopicid()),msg);
                        }
                        if (mItem != null && mItem.get() != null) {
                            mItem.get().setIsfavorite(isFavorite ? 1 : 0);
                        }
                    } else {
                        SimplexToast.show(StartLiveActivity.this, resultBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Charges for the selected gift: the total is coin times count, sent as text, so coin 10 and
     * count 520 give "5200". On success it plays the animation, tells the group and refreshes the
     * balance; a token error logs out, opens login and shows a toast.
     */
    private void sendGift(){

        LiveApi.givegift(AccountHelper.getAppToken(), AccountHelper.getUser().getMobile(), "" + mApiGift.getId(), "" + Oid, liveid,"" + mApiGift.getCoin()* mApiGift.getNum(), mApiGift.getNum(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable
                    throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<ApiLiveList>>() {
                }.getType();
                try {
                    ResultBean<ApiLiveList> resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean.isSuccess()) {
                        loadGiftAnimation();
                        sendGiftMsg();
                        refreshCoin();
                    } else {
                        if (resultBean.getMessage().equals("APP_TOKEN:999")) {
                            AccountHelper.logout(mLlShopLayer, new Runnable() {
                                @Override
                                public void run() {
                                    LoginActivity.show(StartLiveActivity.this);
                                }
                            });
                            AppContext.showToast(R.string.apptoken_expire);

                        } else {
                            SimplexToast.show(StartLiveActivity.this,resultBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Sends two group messages: a GiftMsg, which receivers animate because type-2 items are cast
     * to GiftMsg, and a SysMsg with the same wording plus a leading symbol for the chat list.
     */
    private void sendGiftMsg(){
        GiftMsg msg = new GiftMsg();
        msg.setMsg("赠送" + usernick + mApiGift.getNum() + "个" + mApiGift.getTitle());
        msg.setGiftid(mApiGift.getId());
        msg.setGifttype(mApiGift.getType());
        msg.setAmount(mApiGift.getNum());
        msg.setRoomid(liveid);
        UserManager.getInstance().sendGroupMsg(Long.valueOf(mLiveInfo.getTopicid()),msg);

        SysMsg msg1 = new SysMsg();
        msg1.setMsg("☺ 赠送" + usernick + mApiGift.getNum() + "个" + mApiGift.getTitle());
        msg1.setRoomid(liveid);
        UserManager.getInstance().sendGroupMsg(Long.valueOf(mLiveInfo.getTopicid()),msg1);
    }

    /**
     * Uses the first of three banner slots that is not showing; with all three busy, the model
     * waits in giftSendModelList.
     */
    private void starGiftAnimation(GiftSendModel model){
        if(!mGfLayout1.isShowing()){
            mGfLayout1.setVisibility(View.VISIBLE);
            sendGiftAnimation(mGfLayout1,model);
        }else if(!mGfLayout2.isShowing()){
            mGfLayout2.setVisibility(View.VISIBLE);
            sendGiftAnimation(mGfLayout2,model);
        }else if(!mGfLayout3.isShowing()){
            mGfLayout3.setVisibility(View.VISIBLE);
            sendGiftAnimation(mGfLayout3,model);
        }else {
            giftSendModelList.add(model);
        }
    }

    /**
     * Pending banners; a finishing slot takes them from the end of the list.
     */
    List<GiftSendModel> giftSendModelList = new ArrayList<>();

    /**
     * Runs one banner in view. When it ends, the slot takes the most recently queued model, so
     * waiting banners play newest first; the list is locked while it is read and trimmed.
     */
    private void sendGiftAnimation(final GiftFrameLayout view, GiftSendModel model){
        view.setModel(model);
        AnimatorSet animatorSet = view.startAnimation(model.getGiftCount());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (giftSendModelList){
                    if(giftSendModelList.size() > 0) {
                        view.setModel(giftSendModelList.get(giftSendModelList.size() - 1));
                        view.startAnimation(giftSendModelList.get(giftSendModelList.size() - 1).getGiftCount());
                        giftSendModelList.remove(giftSendModelList.size() - 1);
                    }
                }
            }
        });

    }

    /**
     * Builds the banner from mGiftMsg's nick, icon and amount, the host's nickname and the
     * selected gift's icon path. Any exception while filling leaves the model with the fields set
     * so far.
     */
    private GiftSendModel createGiftSendModel() {
        GiftSendModel item = new GiftSendModel(mGiftMsg.getAmount());
        try {
            item.setNickname(mGiftMsg.getNick());
            item.setUserAvatarRes(mGiftMsg.getIcon());
            item.setSig("送 " + usernick);
            item.setGift_id("" + mApiGift.getIconpath());
        } catch (Exception e) {
        }
        return item;
    }

    /**
     * Main-thread handler for banner posts; both loadGiftAnimation overloads remove the pending
     * runnable before posting it again.
     */
    private final Handler mAddHandler = new Handler();

    /**
     * 开启礼物动画
     */
    private final Runnable mAddRunnable = new Runnable() {
        @Override
        public void run() {
            starGiftAnimation(createGiftSendModel());
        }
    };

    /**
     * The color is a colour resource; 0 skips the span, leaving the text unstyled.
     */
    private SpannableStringBuilder addColor(CharSequence text, final int color) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        if (color != 0) {
            // The span covers the whole text, from index 0 to its length.
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(color)), 0, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Fetches the device record for id. On success it stamps the id and a favourite flag taken
     * from the follow button's visibility, then opens OriganHomeActivity for Uid; network failures
     * and unsuccessful replies show a toast.
     */
    private void loadOriganData(final int id) {
        AsyncHttpResponseHandler mHandlermHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable
                    throwable) {
                Toast.makeText(StartLiveActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<OriganDevice>>() {
                }.getType();
                try {
                    ResultBean<OriganDevice> resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean.isSuccess()) {
                        OriganDevice bean = resultBean.getData();
                        bean.setO_id(id);
                        bean.setIsfavorite(mTvFollow.getVisibility() == View.GONE ? 1 : 0);
                        OriganHomeActivity.show(StartLiveActivity.this, Uid, bean, "go");
                    } else {
                        Toast.makeText(StartLiveActivity.this, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        };

        OriganApi.get(id, mHandlermHandler);
    }

    @Override
    public void onBackPressed() {
        // The anchor gets a confirmation once the start button is hidden, that is during the
        // countdown or the live; before that, and for viewers, back behaves normally. Confirming
        // broadcasts the type-7 close command, which reads mLiveInfo's topic id.
        if (
                ((mViewModel == VIEW_MODEL_ANCHOR) & (mShootingText.getVisibility() == View.VISIBLE ? false : true))
                ) {
            DialogHelper.getConfirmDialog(StartLiveActivity.this, "你确定要关闭直播吗?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    CmdMsg msg = new CmdMsg();
                    msg.setMsg("直播已关闭");
                    msg.setRoomid(liveid);
                    msg.setMsgtype(7);
                    UserManager.getInstance().sendGroupMsg(Long.valueOf(mLiveInfo.getTopicid()),msg);
                    finish();
                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickEvent(ApiMiMsg item) {
            // A chat-list name tap toggles the user list the same way as an avatar tap.
            MIMsg topitem = new MIMsg();
            topitem.setUserid(item.getUserid());
            topitem.setIcon(item.getIconurl());
            topitem.setNick(item.getNickname());
            if (mViewType == VIEW_TYPE_NONE){
                showUserList();
            }else {
                onClick(mLlShopLayer);
            }
    }

    @Override
    public void onClickEvent(MIMsg item) {
        // A tap in the user list opens that user's card over it.
        showUserHome(item);
    }

    @Override
    public void onClick(ApiGiftList item) {
        // Stores the tapped gift and shows its default count and title; null is ignored.
        if(item != null){
            mApiGift = item;
            mTvGiftName.setText(mApiGift.getNum() + "个" + mApiGift.getTitle());
            mTvSendAmount.setText("" + mApiGift.getNum());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //获取到了具备的权限
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Explains the storage need and offers to open the system app settings; cancelling just
        // closes the dialog.
        DialogHelper.getConfirmDialog(this, "温馨提示", "需要开启示例应用对您手机的存储权限才能体验所有功能！", "去开启", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
            }
        }).show();
    }

    /**
     * 申请权限的回调
     * @param requestCode   请求的requestCode
     * @param permissions   所请求的所有权限的String数组
     * @param grantResults  权限申请结果的int数组，其中的元素与请求的权限一一对应
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the results to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
