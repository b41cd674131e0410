/*
 * Runs accounts of one live room against the in-process IM replacement through UserManager. A
 * dynamic proxy stands in for the message listener: it records each group message and, when given
 * a list fragment, adds it there, so a test can check what another account's screen shows.
 * Fragments are hosted in plain activities and the main looper is idled after each step so posted
 * work runs. After each test every IM user is logged out, and UserManager too.
 */
package com.evravex.app.improve.im;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.bean.ApiMiMsg;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.adapter.MiMsgListAdapter;
import com.evravex.app.improve.fragments.MiMsgListFragment;
import com.evravex.app.improve.fragments.MiMsgWithInputPanelFragment;
import com.evravex.app.ui.MsgLiveActivity;
import com.xiaomi.mimc.MIMCUser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live-room IM: accounts of one room talk through UserManager over the in-process MIMC
 * replacement. A listener here hands the room's group messages to the receiving list, as the
 * screens that listen to UserManager (AuctionActivity, the live rooms) do.
 */
public class LiveImTest extends AppTestCase {
    /**
     * Every IM user made here, kept so the teardown can log each one out.
     */
    private final List<MIMCUser> users = new ArrayList<>();
    /**
     * Group messages in the order the listener got them, across all accounts.
     */
    private final List<MIMsg> received = new ArrayList<>();

    @After
    public void logoutUsers() {
        for (MIMCUser user : users) {
            user.logout();
        }
        // UserManager is a singleton, so its session is also ended to keep it from carrying over
        // into the next test.
        UserManager.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The IM user of the account, logged in through UserManager, in the room's group. */
    private MIMCUser inRoom(String account, long topicId) {
        // Logs in and joins the unlimited group whose id is the room's topic id. Idling lets the
        // posted login and join callbacks run before any message is sent.
        MIMCUser user = UserManager.getInstance().newUser(account);
        users.add(user);
        user.login();
        user.joinUnlimitedGroup(topicId, null);
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }

    /** Each group message the room's accounts receive goes to the list, if one is given. */
    private void listenTo(MiMsgListFragment list) {
        // The proxy acts only on onHandleGroupMessage and returns null for every method. The
        // listener replaces any earlier one on the singleton, so the last call wins.
        UserManager.getInstance().setHandleMIMCMsgListener((UserManager.OnHandleMIMCMsgListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{UserManager.OnHandleMIMCMsgListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onHandleGroupMessage")) {
                        // The chat wrapper carries the message; only the inner message is recorded
                        // and shown.
                        MIMsg msg = ((ChatMsg) args[0]).getMsg();
                        received.add(msg);
                        if (list != null) {
                            list.addItem(msg);
                        }
                    }
                    return null;
                }));
    }

    /**
     * commitNow attaches the fragment at once, and the idle runs its first posted work, such as
     * loads.
     */
    private static <F extends Fragment> F hosted(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static MiMsgListAdapter adapter(Fragment fragment) {
        return (MiMsgListAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    private static MiMsgListFragment listIn(MiMsgWithInputPanelFragment chat) {
        // The list inside the chat fragment is found by its container id in the host activity's
        // fragment manager.
        return (MiMsgListFragment) chat.getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_msglist);
    }

    @Test
    public void textSentFromTheInputPanelShowsInTheOtherAccountsListWithTheSendersNick() {
        // The other account's chat screen in room 10001. Its list gets messages only through the
        // listener set next.
        MiMsgWithInputPanelFragment other = hosted(MiMsgWithInputPanelFragment.instantiate(1, 10001L, 5));
        listenTo(listIn(other));
        inRoom("13900000002", 10001);
        MiMsgWithInputPanelFragment mine = hosted(MiMsgWithInputPanelFragment.instantiate(1, 10001L, 5));
        inRoom("13900000001", 10001);
        View panel = mine.getView().findViewById(R.id.input_panel);
        EditText input = (EditText) panel.findViewById(R.id.et_input);
        input.setText("这羽鸽子真漂亮");

        // Logged out, the text is not sent: the login screen opens.
        panel.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(received.isEmpty());

        login(1);
        // The text is set again before the logged-in send.
        input.setText("这羽鸽子真漂亮");
        panel.findViewById(R.id.btn_send).performClick();
        List<ApiMiMsg> items = adapter(listIn(other)).getItems();
        waitFor(() -> items.size() == 1);
        assertEquals("飞翔的鸽子", items.get(0).getNickname());
        assertEquals("这羽鸽子真漂亮", items.get(0).getContents());
        // A delivered send clears the input field.
        assertEquals("", input.getText().toString());
        assertEquals(1, received.get(0).getUserid());

        // A second click with the now empty input sends nothing: the received count stays at one.
        panel.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    @Test
    public void messageListLoadsTheHistoryPagesBackAndShowsLiveMessagesByType() {
        login(2);
        MiMsgListFragment list = hosted(MiMsgListFragment.instantiate(1, 6));
        listenTo(list);
        MiMsgListAdapter adapter = adapter(list);
        List<ApiMiMsg> items = adapter.getItems();
        // The history holds 16 messages. The first load shows the latest 15 (numbers 2 to 16), and
        // a refresh prepends the one older message.
        waitFor(() -> items.size() == 15);
        assertEquals("第2条消息", items.get(0).getContents());
        assertEquals("第16条消息", items.get(14).getContents());
        list.onRefresh();
        waitFor(() -> items.size() == 16);
        assertEquals("第1条消息", items.get(0).getContents());

        // Two accounts join so the messages sent next reach the listener.
        inRoom("13900000001", 10001);
        inRoom("13900000002", 10001);
        SysMsg joined = new SysMsg();
        joined.setMsg("来啦");
        UserManager.getInstance().sendGroupMsg(10001, joined);
        SysDanMuMsg danMu = new SysDanMuMsg();
        danMu.setMsg("打赏 5.0元");
        UserManager.getInstance().sendGroupMsg(10001, danMu);
        TextMsg text = new TextMsg();
        text.setMsg("开始放飞了");
        UserManager.getInstance().sendGroupMsg(10001, text);
        // The 16 history items plus the three sent messages make 19.
        waitFor(() -> items.size() == 19);

        assertTrue(received.get(0) instanceof SysMsg);
        assertTrue(received.get(1) instanceof SysDanMuMsg);
        assertEquals(9, received.get(1).getMsgtype());
        // The text message carries the nick of logged-in user 2, who sent it.
        assertEquals("蓝天鸽舍", received.get(2).getNick());
        // History rows of the auction type and system kinds are notices; a chat text is a text row.
        assertEquals(MiMsgListAdapter.VIEW_TYPE_INFO, adapter.getItemViewType(1));
        assertEquals("来啦", items.get(16).getContents());
        assertEquals(MiMsgListAdapter.VIEW_TYPE_INFO, adapter.getItemViewType(17));
        assertEquals(MiMsgListAdapter.VIEW_TYPE_INFO, adapter.getItemViewType(18));
        assertEquals("开始放飞了", items.get(18).getContents());
        assertEquals(MiMsgListAdapter.VIEW_TYPE_TEXT, adapter.getItemViewType(19));
    }

    @Test
    public void msgLiveJoinsEachChatRoomAfterTheIntervalAndPostsTheText() {
        login(1);
        listenTo(null);
        inRoom("13900000002", 10001);
        // MsgLiveActivity, logged in as user 1, joins the rooms and posts the typed text.
        MsgLiveActivity activity = Robolectric.buildActivity(MsgLiveActivity.class).setup().get();
        EditText rooms = (EditText) activity.findViewById(R.id.edt_rooms);
        EditText log = (EditText) activity.findViewById(R.id.edt_log);
        ((EditText) activity.findViewById(R.id.edt_heart)).setText("1");
        ((EditText) activity.findViewById(R.id.edt_sendmsg)).setText("大家好");
        activity.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Right after the click no room has been joined yet; rooms are joined only after the
        // interval.
        assertEquals("", rooms.getText().toString());

        // Advancing the clock 500 ms lets the first room be joined, and its text reach the
        // listener from user 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> received.size() == 1);
        assertEquals("10001", rooms.getText().toString());
        assertEquals("大家好", ((TextMsg) received.get(0)).getMsg());
        assertEquals("飞翔的鸽子", received.get(0).getNick());
        // The log line follows the 5 s pause after each room.
        waitFor(() -> {
            // Advances the clock 50 ms per poll until the log line for the room appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return log.getText().toString().endsWith("******10001");
        });
    }
}
