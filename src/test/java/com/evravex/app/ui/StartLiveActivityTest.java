/*
 * Drives StartLiveActivity under Robolectric against the test backend, once as the anchor who
 * counts down, pushes and closes, and once as a viewer who plays, chats, follows, gives gifts and
 * meets an ended or absent live. Most tests log in a user, put a second IM account into the room's
 * group through otherInRoom, then act on views. They wait with waitFor until the heard list, the
 * backend store or the screen shows the result. Plain MIMCUser clients made by viewer play extra
 * viewers. The main looper is idled, or its clock moved, wherever the activity works through
 * posted or delayed tasks.
 */
package com.evravex.app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evravex.app.AppConfig;
import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.google.gson.JsonObject;
import com.evravex.app.bean.ApiPersonLive;
import com.evravex.app.bean.User;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.im.ChatMsg;
import com.evravex.app.improve.im.CmdMsg;
import com.evravex.app.improve.im.GiftMsg;
import com.evravex.app.improve.im.MIMsg;
import com.evravex.app.improve.im.SysMsg;
import com.evravex.app.improve.im.TextMsg;
import com.evravex.app.improve.im.UserManager;
import com.evravex.app.improve.im.UserManager1;
import com.evravex.app.improve.main.update.DownloadService;
import com.ksyun.media.player.KSYMediaPlayer;
import com.xiaomi.mimc.MIMCUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The person live room, as the anchor and as a viewer. The other side of the room is a second
 * account of the backend in the room's IM group, through the robots' IM manager (UserManager1):
 * it keeps the group messages it hears and sends its own.
 */
public class StartLiveActivityTest extends AppTestCase {
    /**
     * Group messages the other account receives, in arrival order; JUnit makes a new instance for
     * each test, so each test starts with an empty list.
     */
    private final List<MIMsg> heard = new ArrayList<>();
    /**
     * The other account's IM client, set by otherInRoom; the first test asks it who is online in
     * the group.
     */
    private MIMCUser other;

    @Before
    public void countdownSoundsPlay() {
        // Gives every media source a 500 ms duration and no preparation delay, so the countdown
        // sounds can prepare and play on the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void leaveTheIm() {
        // Both IM managers are logged out after each test so no login or listener carries into the
        // next; the idle then runs the callbacks the logouts post.
        UserManager.getInstance().logout();
        UserManager1.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The account of the backend's user in the room's group. */
    private void otherInRoom(int userid, long topicId) {
        // The stored row is read into the app's User, so the robots' manager acts as that backend
        // user.
        User user = AppOperator.createGson().fromJson(backend.store.find("users", "userid", String.valueOf(userid)), User.class);
        UserManager1 im = UserManager1.getInstance();
        im.setRoboot(user);
        // A dynamic proxy implements the listener: only group messages are recorded, by their
        // inner MIMsg, and every other callback returns null and is ignored.
        im.setHandleMIMCMsgListener((UserManager.OnHandleMIMCMsgListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UserManager.OnHandleMIMCMsgListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onHandleGroupMessage")) {
                        heard.add(((ChatMsg) args[0]).getMsg());
                    }
                    return null;
                }));
        // The client is named by the user's mobile, the name other clients see among the group's
        // online users.
        other = im.newUser(user.getMobile());
        other.login();
        other.joinUnlimitedGroup(topicId, null);
        // Runs the login and join callbacks posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What StartLiveActivity tells the IM server's system account on joining (1001) or leaving (1002) room 1. */
    private static void report(MIMCUser user, int type) {
        user.sendMessage("SystemZeroUser@YOUR_MIMC_APP_ID", "1,20001".getBytes(), String.valueOf(type));
    }

    /** A viewer's IM client coming into room 1 as StartLiveActivity does: the group, then the report. */
    private static MIMCUser viewer(String mobile) {
        MIMCUser user = new MIMCUser(mobile);
        user.login();
        user.joinUnlimitedGroup(20001, null);
        report(user, 1001);
        return user;
    }

    /**
     * Keeps the heard messages of one class in arrival order, so get(0) is the first of that
     * class; subclasses of the class match too.
     */
    private <M extends MIMsg> List<M> heard(Class<M> type) {
        List<M> messages = new ArrayList<>();
        for (MIMsg msg : heard) {
            if (type.isInstance(msg)) {
                messages.add(type.cast(msg));
            }
        }
        return messages;
    }

    /** A person live as the live lists hand it over. */
    private ApiPersonLive listed(int liveid) {
        // Read through Gson from the stored row, so the item carries exactly the fixture's fields.
        return AppOperator.createGson().fromJson(backend.store.find("person_lives", "liveid", String.valueOf(liveid)), ApiPersonLive.class);
    }

    private static StartLiveActivity watch(ApiPersonLive item) {
        // Opens the room as a viewer of item and returns the StartLiveActivity the host launched.
        Activity host = host();
        StartLiveActivity.show(host, item);
        return started(host, StartLiveActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idleFor(long millis) {
        // Moves the main looper's clock by millis and runs each task falling due in that span,
        // which drives the countdown and delayed checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Opens the room as an anchor, enters a title and presses start; without a title the press
     * only toasts. Callers then move the clock 3000 ms to end the countdown.
     */
    private StartLiveActivity anchorStartsCountdown() {
        Activity host = host();
        StartLiveActivity.show(host);
        StartLiveActivity room = started(host, StartLiveActivity.class);
        ((EditText) room.findViewById(R.id.et_title)).setText("春季赛直播");
        room.findViewById(R.id.btn_shoot).performClick();
        return room;
    }

    @Test
    public void anchorCountsDownPushesToTheNewLiveJoinsItsRoomAndClosesIt() {
        login(1);
        // User 2 listens in group 20001, where the anchor's room for live 1 ends up.
        otherInRoom(2, 20001);
        Activity host = host();
        StartLiveActivity.show(host);
        StartLiveActivity room = started(host, StartLiveActivity.class);
        // Start without a title: the prompt toast shows and the countdown stays invisible.
        room.findViewById(R.id.btn_shoot).performClick();
        assertEquals("请输入标题，再开始直播！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, room.findViewById(R.id.tv_countdown).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) room.findViewById(R.id.et_title)).setText("春季赛直播");
        room.findViewById(R.id.btn_shoot).performClick();
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_countdown).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.layout_start).getVisibility());
        // Three seconds of clock end the countdown; the push starts in later tasks, so the detail
        // layout is awaited rather than asserted.
        idleFor(3000);
        waitFor(() -> room.findViewById(R.id.layout_detail).getVisibility() == View.VISIBLE);
        // The typed title was saved on live 1 in the backend store.
        assertEquals("春季赛直播", backend.store.find("person_lives", "liveid", "1").get("livename").getAsString());
        Object streamer = ReflectionHelpers.getField(ReflectionHelpers.getField(room, "mAnchorView"), "mStreamer");
        assertEquals(backend.url().replace("http:", "rtmp:") + "live/1", ReflectionHelpers.getField(streamer, "mUrl"));
        assertTrue(ReflectionHelpers.<Boolean>getField(streamer, "mStreaming"));
        // The anchor's own IM client, under its mobile, joins group 20001 once the push has begun.
        waitFor(() -> other.queryUnlimitedGroupOnlineUsers(20001).contains("13900000001"));
        assertEquals(View.VISIBLE, room.findViewById(R.id.gift).getVisibility());

        // Closing first asks for confirmation; the room keeps running until the positive button.
        room.findViewById(R.id.topclose).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(room.isFinishing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // On confirm exactly one command reaches the group, of msgtype 7, the type that also
        // closes a viewer's room in the viewer test.
        waitFor(() -> heard(CmdMsg.class).size() == 1);
        assertEquals(7, heard(CmdMsg.class).get(0).getMsgtype());
        assertTrue(room.isFinishing());
    }

    @Test
    public void theAnchorsCountAndAvatarsFollowTheViewersComingAndGoing() {
        login(1);
        StartLiveActivity room = anchorStartsCountdown();
        idleFor(3000);
        // With no viewer yet, the anchor alone counts as one online.
        waitFor(() -> "1人".equals(text(room, R.id.tv_online)));
        // Each viewer joins the group and reports 1001; the anchor's count rises by one for each.
        MIMCUser second = viewer("13900000002");
        waitFor(() -> "2人".equals(text(room, R.id.tv_online)));
        MIMCUser third = viewer("13900000003");
        // The online avatars sit in a RecyclerView with id viewpager; three children are the
        // anchor plus two viewers.
        RecyclerView avatars = (RecyclerView) room.findViewById(R.id.viewpager);
        waitFor(() -> "3人".equals(text(room, R.id.tv_online)) && avatars.getChildCount() == 3);
        // A tap on an avatar opens the room's user list, which names all three accounts.
        avatars.getChildAt(0).performClick();
        View users = room.findViewById(R.id.fragment_userlist);
        waitFor(() -> texts(users).containsAll(Arrays.asList("飞翔的鸽子", "蓝天鸽舍", "新手鸽友")));

        // Leaving runs in reverse of viewer, quitting the group and then reporting 1002; the count
        // and the avatars both drop to two.
        third.quitUnlimitedGroup(20001, null);
        report(third, 1002);
        waitFor(() -> "2人".equals(text(room, R.id.tv_online)) && avatars.getChildCount() == 2);
        // These clients belong to neither IM manager, so leaveTheIm would not log them out.
        third.logout();
        second.logout();
    }

    @Test
    public void theTestAccountsRobotsJoinItsRoomOneAfterAnother() {
        // The robots serve the test account 13000000000, here a copy of user 1 with its own room.
        JsonObject tester = backend.store.find("users", "userid", "1").deepCopy();
        // The copy needs a fresh userid, the mobile the robots serve and its own app token, so
        // login(4) finds it apart from user 1.
        tester.addProperty("userid", 4);
        tester.addProperty("mobile", "13000000000");
        tester.addProperty("apptoken", "token-13000000000");
        backend.store.table("users").add(tester);
        JsonObject room = backend.store.find("person_lives", "liveid", "1").deepCopy();
        // Live 3 belongs to user 4 and uses group 20003, so the robots' count is not mixed with
        // room 1's.
        room.addProperty("liveid", 3);
        room.addProperty("uid", 4);
        room.addProperty("topicid", "20003");
        backend.store.table("person_lives").add(room);
        login(4);
        StartLiveActivity anchor = anchorStartsCountdown();
        idleFor(3000);
        waitFor(() -> anchor.findViewById(R.id.gift).getVisibility() == View.VISIBLE);

        // The robot button opens a list of counts; item 0 is the pick of 10.
        anchor.findViewById(R.id.tv_robot).performClick();
        AlertDialog count = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(count.getListView()).performItemClick(0);
        // The anchor's own IM client, read from the activity, asks the group who is online.
        MIMCUser im = ReflectionHelpers.getField(anchor, "IMuser");
        // The pick of 10 first moves the start on by 10: robots 11 to 20 of robot.json come.
        waitFor(() -> im.queryUnlimitedGroupOnlineUsers(20003).size() == 11);
        assertTrue(im.queryUnlimitedGroupOnlineUsers(20003).contains("13100000011"));
        assertTrue(im.queryUnlimitedGroupOnlineUsers(20003).contains("13100000020"));
    }

    @Test
    public void aUserWithoutARoomGetsTheBackendsMessageAndStaysAtTheStart() {
        login(2);
        StartLiveActivity room = anchorStartsCountdown();
        idleFor(3000);
        // User 2 has no live of its own, so the backend refuses and its message is toasted.
        waitFor(() -> "您还没有开通直播间，请联系客服开通".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, room.findViewById(R.id.layout_start).getVisibility());
        // The anchor view's streamer never started pushing.
        Object streamer = ReflectionHelpers.getField(ReflectionHelpers.getField(room, "mAnchorView"), "mStreamer");
        assertFalse(ReflectionHelpers.<Boolean>getField(streamer, "mStreaming"));
    }

    @Test
    public void viewerPlaysTheLiveChatsWithTheAnchorAndSeesItsEnd() {
        login(2);
        // Here user 1's account sits in the group as the anchor's side, hearing the viewer.
        otherInRoom(1, 20001);
        ApiPersonLive item = listed(1);
        StartLiveActivity room = watch(item);
        // The viewer's arrival reaches the group first, as a system message.
        waitFor(() -> !heard(SysMsg.class).isEmpty());
        assertEquals("来啦", heard(SysMsg.class).get(0).getMsg());
        KSYMediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(room, "mViewerView"), "mKS");
        // The viewer plays FLV over HTTP from the backend: the backend url plus live/1.flv.
        assertEquals(backend.url() + "live/1.flv", player.getDataSource());
        waitFor(player::isPlaying);
        // A running stream hides the no-live layer.
        assertEquals(View.GONE, room.findViewById(R.id.lay_liveno).getVisibility());

        // The message button opens the input panel; sending puts a text message in the group under
        // the viewer's nick.
        room.findViewById(R.id.tv_message).performClick();
        View panel = room.findViewById(R.id.input_panel);
        ((EditText) panel.findViewById(R.id.et_input)).setText("主播好");
        panel.findViewById(R.id.btn_send).performClick();
        waitFor(() -> !heard(TextMsg.class).isEmpty());
        assertEquals("主播好", heard(TextMsg.class).get(0).getMsg());
        assertEquals("蓝天鸽舍", heard(TextMsg.class).get(0).getNick());

        TextMsg welcome = new TextMsg();
        welcome.setMsg("欢迎来到直播间");
        // A group text from the other side is drawn in the room's message list.
        UserManager1.getInstance().sendGroupMsg(20001, welcome);
        waitFor(() -> texts(room.findViewById(R.id.fragment_msglist)).contains("欢迎来到直播间"));

        CmdMsg close = new CmdMsg();
        close.setMsg("直播已关闭");
        // The msgtype 7 command finishes the room and opens the end card with the live's name.
        close.setMsgtype(7);
        UserManager1.getInstance().sendGroupMsg(20001, close);
        waitFor(room::isFinishing);
        LiveOverActivity over = started(room, LiveOverActivity.class);
        assertEquals("北方赛鸽公棚", text(over, R.id.tv_name));
    }

    @Test
    public void viewerFollowsTheAnchorAndOpensTheRoomsUsersACardAndTheShop() {
        login(2);
        // Dropping user 2's favourite leaves the anchor unfollowed, so the follow button shows.
        backend.store.table("favorites").remove(backend.store.find("favorites", "uid", "2"));
        otherInRoom(1, 20001);
        // The other account reports its join, so the room's online list holds two.
        report(other, 1001);
        StartLiveActivity room = watch(listed(1));
        // The shop counter reads 2, the two goods on the shelf checked at the end.
        waitFor(() -> !heard(SysMsg.class).isEmpty() && "2".equals(text(room, R.id.tv_live_shop)));

        // Following stores a favourite with fid 1, tells the room with a second system message and
        // hides the button.
        room.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> heard(SysMsg.class).size() == 2);
        assertEquals("关注了 飞翔的鸽子", heard(SysMsg.class).get(1).getMsg());
        assertEquals(View.GONE, room.findViewById(R.id.tv_follow).getVisibility());
        assertEquals(1, backend.store.find("favorites", "uid", "2").get("fid").getAsInt());

        // The room's heartbeat, which the IM server sends to the group, lists who is online.
        waitFor(() -> "2人".equals(text(room, R.id.tv_online)));
        RecyclerView online = (RecyclerView) room.findViewById(R.id.viewpager);
        waitFor(() -> online.getChildCount() == 2);
        // The first avatar opens the user list; its first row opens that user's card.
        online.getChildAt(0).performClick();
        View users = room.findViewById(R.id.fragment_userlist);
        waitFor(() -> texts(users).containsAll(Arrays.asList("飞翔的鸽子", "蓝天鸽舍")));
        ((RecyclerView) users.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        View card = room.findViewById(R.id.fragment_userhome);
        waitFor(() -> texts(card).contains("飞翔的鸽子"));

        // The backdrop closes the card, then the list; the shop lists the goods on the shelf.
        room.findViewById(R.id.ll_shop_layer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        room.findViewById(R.id.ll_shop_layer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        room.findViewById(R.id.iv_live_shop).performClick();
        View shop = room.findViewById(R.id.ll_shop_list);
        waitFor(() -> texts(shop).containsAll(Arrays.asList("鸽粮一袋", "保健砂")));
        // A good that is off the shelf is left out of the shop list.
        assertFalse(texts(shop).contains("鸽药箱"));
    }

    @Test
    public void liveControlHostsTheLiveShowManager() {
        Activity host = host();
        LiveControlActivity.show(host);
        LiveControlActivity control = started(host, LiveControlActivity.class);
        ViewGroup main = (ViewGroup) control.findViewById(R.id.ll_main);
        int rows = main.getChildCount();
        // Tapping phone live adds one row to ll_main; a second of clock later the row is gone
        // again.
        control.findViewById(R.id.tv_phonelive).performClick();
        assertEquals(rows + 1, main.getChildCount());
        idleFor(1000);
        assertEquals(rows, main.getChildCount());
    }

    @Test
    public void aLiveThatIsNotRunningShowsTheNoLiveLayerUntilARetryFindsItsStream() {
        login(2);
        // Live 2 is not running, so the no-live layer shows with the anchor's name.
        StartLiveActivity room = watch(listed(2));
        View noLive = room.findViewById(R.id.lay_liveno);
        waitFor(() -> noLive.getVisibility() == View.VISIBLE);
        assertEquals("新手鸽友", text(room, R.id.tv_nolive_name));

        // Marking live 2 as live in the store and moving ten seconds on lets the room's next check
        // find the stream and hide the layer.
        backend.store.find("person_lives", "liveid", "2").addProperty("islive", 1);
        idleFor(10000);
        waitFor(() -> noLive.getVisibility() == View.GONE);
    }

    @Test
    public void aLiveTheBackendDoesNotKnowOpensTheEndCard() {
        login(2);
        ApiPersonLive item = listed(2);
        // With oid 9, which the backend does not know, the room finishes at once and opens the end
        // card.
        item.setOid(9);
        StartLiveActivity room = watch(item);
        waitFor(room::isFinishing);
        assertEquals("西岭信鸽协会", text(started(room, LiveOverActivity.class), R.id.tv_name));
    }

    @Test
    public void anAccountWithoutAMobileIsSentToBindOneAndLeaves() {
        // An empty mobile makes the room ask for a binding before anything else.
        backend.store.find("users", "userid", "3").addProperty("mobile", "");
        login(3);
        StartLiveActivity room = watch(listed(1));
        idleFor(500);
        AlertDialog bind = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) bind.findViewById(android.R.id.message)).getText().toString().contains("绑定手机号码"));
        // Confirming shows the login hint and finishes the room.
        bind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(room.isFinishing());
    }

    @Test
    public void giftsAreListedGivenAgainstTheCoinsAndReachTheAnchor() {
        login(2);
        // 30 coins: the clap costs 5, leaving 25, and the later pick costs more than 25.
        backend.store.find("users", "userid", "2").addProperty("coin", 30);
        otherInRoom(1, 20001);
        StartLiveActivity room = watch(listed(1));
        // The system runs the download of the gift animations that the board starts.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric only records the service start, so the test builds the service from that
        // intent and runs one command; the clap animation file must be written before the board is
        // used.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        File clap = new File(AppConfig.DEFAULT_SAVE_FILE_PATH + "gift_clap.svga");
        waitFor(() -> clap.length() > 0 && !heard(SysMsg.class).isEmpty());

        room.findViewById(R.id.gift).performClick();
        View board = room.findViewById(R.id.gb_gift);
        waitFor(() -> texts(board).contains("跑车"));
        assertTrue(texts(board).contains("500 币"));
        GridView page = (GridView) ((ViewPager) board.findViewById(R.id.view_pager)).getChildAt(0);
        // Item 1 on the first page is one clap, gift id 2.
        page.performItemClick(page.getChildAt(1), 1, 0);
        assertEquals("1个掌声", text(room, R.id.tv_gift_name));
        room.findViewById(R.id.tv_send_goldcoin).performClick();
        waitFor(() -> heard(GiftMsg.class).size() == 1);
        assertEquals(2, heard(GiftMsg.class).get(0).getGiftid());
        assertEquals(1, heard(GiftMsg.class).get(0).getAmount());
        // 30 minus the clap's 5 leaves 25, in the store and later in the balance text.
        assertEquals(25, backend.store.find("users", "userid", "2").get("coin").getAsInt());
        View banner = room.findViewById(R.id.gift_layout1);
        // The banner names both the receiver and the giver.
        waitFor(() -> texts(banner).contains("送 飞翔的鸽子"));
        assertTrue(texts(banner).contains("蓝天鸽舍"));
        waitFor(() -> "25 示例币".equals(text(room, R.id.tv_goldcoin)));

        // Clearing started activities lets the later assertNull prove the refused gift opens
        // nothing.
        shadowOf(room).clearNextStartedActivities();
        room.findViewById(R.id.gift).performClick();
        // Item 4 costs more than the 25 left, so the send is refused: no coins move and no second
        // gift is heard.
        page.performItemClick(page.getChildAt(4), 4, 0);
        room.findViewById(R.id.tv_send_goldcoin).performClick();
        waitFor(() -> "示例币余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, backend.store.find("users", "userid", "2").get("coin").getAsInt());
        assertNull(shadowOf(room).getNextStartedActivity());
        assertEquals(1, heard(GiftMsg.class).size());
    }
}
