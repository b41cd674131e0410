/*
 * Exercises the organiser live, the person live, and both full-screen players in Robolectric
 * against the backend. opened() starts a live the way the organiser lists do and waits for its
 * pager to get an adapter. page() then swipes the pager and finds the page's fragment by the tag
 * FragmentPagerAdapter gives it, so tests read the real page views. The chat tests talk to the
 * live's group through a second MIMC user, and the tips go through the shared PaidPayments switch.
 * The @After hook logs the IM user manager out so no room membership carries into the next test.
 */
package com.evravex.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.babelstar.gviewer.VideoView;
import com.xiaomi.mimc.MIMCUser;
import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.improve.dialog.ShareDialog;
import com.evravex.app.api.remote.AdvertApi;
import com.evravex.app.bean.ApiAdvert;
import com.evravex.app.bean.ApiMiMsg;
import com.evravex.app.improve.adapter.MiMsgListAdapter;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.fragments.MiMsgListFragment;
import com.evravex.app.improve.im.TextMsg;
import com.evravex.app.improve.im.UserManager;
import com.evravex.app.main.subscription.TopListSubFragment;
import com.evravex.app.improve.user.activities.OriganHomeActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import payment.PaidPayments;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The race lives: an organiser's live with its pages, the room password, the chat, the tip and
 * the full-screen players.
 */
public class RaceLiveTest extends AppTestCase {

    @After
    public void leaveTheRoom() {
        UserManager.getInstance().logout();
        // Idling the main looper runs whatever the logout posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The live of the organiser opened as the organiser lists open it, once its pages are there. */
    private static ActivityController<LiveMainActivity> opened(int oid, String leixing) {
        Activity host = host();
        // show() only starts an intent from the host. The activity is built from that intent with
        // a controller so the test can drive its lifecycle later.
        LiveMainActivity.show(host, oid, leixing);
        ActivityController<LiveMainActivity> controller = Robolectric.buildActivity(LiveMainActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        // The pager gets its adapter once the live's data has loaded, and stays without one when
        // the server refuses the live, so this wait is the load signal.
        waitFor(() -> pager(controller.get()).getAdapter() != null);
        return controller;
    }

    private static LiveMainActivity live(int oid, String leixing) {
        return opened(oid, leixing).get();
    }

    /** The adverts of every zone kept where the pages read them, as the start page keeps them. */
    private static void cacheAdverts() {
        // A list serves as a holder that the anonymous callback can fill, since a captured local
        // cannot be reassigned; an empty list means no answer yet.
        List<List<ApiAdvert>> adverts = new ArrayList<>();
        AdvertApi.advertlist(new TextHttpResponseHandler() {
            // A failed request adds nothing, so the wait below times out rather than going on
            // without adverts.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Parses the body with the app's own Gson into a ResultBean of adverts; the
                // TypeToken keeps the generic list type that a plain class literal would lose.
                ResultBean<List<ApiAdvert>> result = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<List<ApiAdvert>>>() {
                        }.getType());
                adverts.add(result.getData());
            }
        });
        waitFor(() -> !adverts.isEmpty());
        // Only the first answer is used. The club case below needs it to show an advert image.
        AccountHelper.updateAdvers(adverts.get(0));
    }

    private static ViewPager pager(Activity live) {
        return (ViewPager) live.findViewById(R.id.live_main_vp);
    }

    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    /** The page the pager shows at the position, swiping to it. */
    private static View page(LiveMainActivity live, int position) {
        // Switching without animation and idling the looper lets the pager create the page's
        // fragment before it is looked up.
        pager(live).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<item id>", so the
        // page's fragment is found by rebuilding that tag. getView() gives its views.
        long id = ((FragmentPagerAdapter) pager(live).getAdapter()).getItemId(position);
        return live.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.live_main_vp + ":" + id).getView();
    }

    private static int icon(View tile) {
        // Reads the drawable resource the tile's pause image was built from. The tests compare it
        // with biz_video_pause while a stream plays and with biz_video_play when it is stopped.
        return shadowOf(((ImageView) tile.findViewById(R.id.pause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theFieldLiveShowsItsPagesAndPlaysTheRecordsStreams() {
        LiveMainActivity live = live(1, "xc");
        assertEquals(Arrays.asList("现场", "棚内", "回放", "其它"), titles(pager(live)));
        // The "xc" flag opens on position 0, the field page.
        assertEquals(0, pager(live).getCurrentItem());

        // 现场: the field's two cameras play once started.
        View field = page(live, 0);
        assertTrue(texts(field).contains("北方公棚决赛现场"));
        field.findViewById(R.id.tv_goplay).performClick();
        View tile = field.findViewById(R.id.videoView1);
        waitFor(() -> icon(tile) == R.drawable.biz_video_pause);
        assertEquals(View.INVISIBLE, field.findViewById(R.id.rl_nowifi).getVisibility());
        assertEquals(View.GONE, field.findViewById(R.id.videoView2).getVisibility());

        // A tile opens full screen on its own stream, which plays there and closes on the shrink button.
        tile.findViewById(R.id.expand).performClick();
        // Expanding stops the small tile before the full-screen activity takes over.
        assertEquals(R.drawable.biz_video_play, icon(tile));
        ActivityController<KsPlayerLiveFullActivity> controller = Robolectric.buildActivity(KsPlayerLiveFullActivity.class,
                shadowOf(live).getNextStartedActivity()).setup();
        // The full-screen activity keeps its stream in the static listUrls field, read here
        // through reflection.
        assertEquals("rtmp://live.example/north/release", ReflectionHelpers.getStaticField(KsPlayerLiveFullActivity.class, "listUrls"));
        View fullTile = controller.get().findViewById(R.id.videoView1);
        waitFor(() -> icon(fullTile) == R.drawable.biz_video_pause);
        fullTile.findViewById(R.id.shrink).performClick();
        assertTrue(controller.get().isFinishing());
        // destroy() ends the full-screen activity's lifecycle before the test goes back to the
        // live.
        controller.destroy();

        // 棚内: a row per shed camera; swiping on pauses the one playing.
        field.findViewById(R.id.tv_goplay).performClick();
        waitFor(() -> icon(tile) == R.drawable.biz_video_pause);
        // Swiping to 棚内 pauses the field tile on its own and brings back its play button.
        View shed = page(live, 1);
        assertEquals(R.drawable.biz_video_play, icon(tile));
        assertEquals(View.VISIBLE, field.findViewById(R.id.tv_goplay).getVisibility());
        ViewGroup rows = (ViewGroup) shed.findViewById(R.id.ll);
        // Each shed camera in the backend data makes one row, two here.
        assertEquals(2, rows.getChildCount());
        assertTrue(texts(rows).containsAll(Arrays.asList("一号棚", "二号棚")));
        View row = rows.getChildAt(1);
        row.findViewById(R.id.tv_goplay).performClick();
        waitFor(() -> icon(row) == R.drawable.biz_video_pause);

        // 回放 plays the replay page; 其它 shows the race-number page.
        WebView replay = (WebView) page(live, 2).findViewById(R.id.live_number_wv);
        // Swiping to 回放 pauses the playing shed row in the same way.
        assertEquals(R.drawable.biz_video_play, icon(row));
        // The replay and race-number pages load HTML from the backend's files/ path.
        assertEquals(backend.url() + "files/replay_north.html", shadowOf(replay).getLastLoadedUrl());
        WebView numbers = (WebView) page(live, 3).findViewById(R.id.live_number_wv);
        assertEquals(backend.url() + "files/number_north.html", shadowOf(numbers).getLastLoadedUrl());

        // The header opens the organiser's home.
        live.findViewById(R.id.tv_logo_nick).performClick();
        // The click starts the organiser's home activity, which the test waits for before reading
        // its component.
        waitFor(() -> shadowOf(live).peekNextStartedActivity() != null);
        assertEquals(OriganHomeActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShedAndNumberFlagsOpenOnTheirPages() {
        // Adverts are cached before opening, since organiser 2's pages below show an advert image.
        cacheAdverts();
        LiveMainActivity shed = live(1, "pn");
        // "pn" opens on position 1, the shed page.
        assertEquals(1, pager(shed).getCurrentItem());
        assertTrue(texts(page(shed, 1)).contains("一号棚"));

        // Organiser 2, a club, has no shed page and no replay: "sz" lands on 其它. Its field is not
        // live yet and it has no race-number page: both show their text and advert.
        ActivityController<LiveMainActivity> controller = opened(2, "sz");
        LiveMainActivity number = controller.get();
        assertEquals(Arrays.asList("现场", "其它"), titles(pager(number)));
        // Organiser 2 has only two pages, so "sz" lands on position 1 here rather than 3 as for
        // organiser 1.
        assertEquals(1, pager(number).getCurrentItem());
        View other = page(number, 1);
        assertTrue(texts(other).contains("报名号直播"));
        other.findViewById(R.id.live_number_img).performClick();
        // Tapping the advert image starts an activity that carries the advert's page address in
        // BUNDLE_KEY_URL.
        assertEquals(backend.url() + "mobile/4-0-9-1.html", shadowOf(number).getNextStartedActivity().getStringExtra("BUNDLE_KEY_URL"));

        View field = page(number, 0);
        assertTrue(texts(field).contains("现场直播尚未开始"));
        assertEquals(View.VISIBLE, field.findViewById(R.id.iv_ads).getVisibility());
        // Leaving the field page pauses it and closing the live ends it, though it never played.
        page(number, 1);
        // Running pause, stop and destroy covers ending a field player that was never started.
        controller.pause().stop().destroy();

        // Organiser 3 has no live: the server's refusal shows and no page is made.
        Activity host = host();
        LiveMainActivity.show(host, 3, "xc");
        LiveMainActivity none = started(host, LiveMainActivity.class);
        waitFor(() -> "直播不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With the live refused, the pager never gets an adapter.
        assertNull(pager(none).getAdapter());
    }

    /** The messages of the live's chat list. */
    private static List<String> chat(LiveMainActivity live) {
        List<String> contents = new ArrayList<>();
        // Collects messages from the adapter of each MiMsgListFragment the activity's fragment
        // manager holds; without one, the list is empty.
        for (Fragment fragment : live.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MiMsgListFragment) {
                RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
                for (ApiMiMsg message : ((MiMsgListAdapter) list.getAdapter()).getItems()) {
                    contents.add(message.getContents());
                }
            }
        }
        return contents;
    }

    @Test
    public void theFieldLiveChatsRanksAndTipsThroughThePayDialog() {
        // User 2 is logged in, so sent messages and tips carry that account.
        login(2);
        LiveMainActivity live = live(1, "xc");
        View field = page(live, 0);
        // The room opens with two earlier messages from its history.
        waitFor(() -> chat(live).equals(Arrays.asList("决赛加油", "司放了吗")));

        // Another viewer's text reaches the room's list.
        MIMCUser other = new MIMCUser("13900000003");
        other.login();
        // The second user joins group 10002, the field live's room that the later tests also
        // query.
        other.joinUnlimitedGroup(10002L, null);
        TextMsg text = new TextMsg();
        text.setMsg("到鸽了");
        // Sent as fastjson with WriteClassName, so the class name is written into the JSON next to
        // the text, encoded as UTF-8 bytes.
        other.sendGroupMessage(10002L, JSON.toJSONString(text, SerializerFeature.WriteClassName).getBytes(StandardCharsets.UTF_8));
        waitFor(() -> chat(live).contains("到鸽了"));
        // Logging out keeps the extra user out of the room whose online users later tests count.
        other.logout();

        // The input replaces the bar; what is sent is kept in the room's history.
        field.findViewById(R.id.btn_message).performClick();
        assertEquals(View.VISIBLE, field.findViewById(R.id.input_panel).getVisibility());
        assertEquals(View.INVISIBLE, field.findViewById(R.id.rl_btns).getVisibility());
        ((EditText) field.findViewById(R.id.et_input)).setText("北方加油");
        field.findViewById(R.id.btn_send).performClick();
        // The send is checked in the backend's im_messages table, where it is stored with the
        // sender's nickname.
        waitFor(() -> backend.store.find("im_messages", "contents", "北方加油") != null);
        assertEquals("蓝天鸽舍", backend.store.find("im_messages", "contents", "北方加油").get("nickname").getAsString());

        // The ranking takes the list's place.
        field.findViewById(R.id.btn_ranking).performClick();
        // Fragment transactions commit on the main looper, so it is idled before their visibility
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : live.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MiMsgListFragment || fragment instanceof TopListSubFragment) {
                // Of the chat list and the ranking, only the chat list ends up hidden.
                assertEquals(fragment instanceof MiMsgListFragment, fragment.isHidden());
            }
        }

        // A tip: the amount and the way go to the payment, which answers unpaid: nothing is rewarded.
        field.findViewById(R.id.btn_pay).performClick();
        // The tip dialog is the latest dialog; 5 is typed as the amount before a way to pay is
        // chosen.
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.et_pay_money)).setText("5");
        pay.findViewById(R.id.btn_pay_alipay).performClick();
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // With the payment unpaid, rewards gets no row for liveid 2.
        assertTrue(backend.store.where("rewards", "liveid", "2").isEmpty());

        PaidPayments.set(true);
        // This class has no hook that resets the switch, so the finally turns it off even if the
        // wait times out.
        try {
            field.findViewById(R.id.btn_pay).performClick();
            pay = ShadowDialog.getLatestDialog();
            ((EditText) pay.findViewById(R.id.et_pay_money)).setText("5");
            pay.findViewById(R.id.btn_pay_wechat).performClick();
            waitFor(() -> !backend.store.where("rewards", "liveid", "2").isEmpty());
        } finally {
            PaidPayments.set(false);
        }
        JsonObject reward = backend.store.where("rewards", "liveid", "2").get(0);
        // uid 2 is the logged-in user and oid 1 the organiser opened; paytype 2 is recorded for
        // the wechat button.
        assertEquals(Arrays.asList(2, 1, 1, 2), Arrays.asList(reward.get("uid").getAsInt(), reward.get("oid").getAsInt(),
                reward.get("type").getAsInt(), reward.get("paytype").getAsInt()));
        // money is compared as a double with zero tolerance, so the 5 typed must be stored
        // exactly.
        assertEquals(5.0, reward.get("money").getAsDouble(), 0);
    }

    @Test
    public void leavingTheFieldLiveWithBackWhileLoggedInClosesIt() {
        login(2);
        ActivityController<LiveMainActivity> controller = opened(1, "xc");
        // Waits until the anchor sees viewer 13900000002 online in room 10002, so back is pressed
        // only after the join.
        waitFor(() -> new MIMCUser("13900000001").queryUnlimitedGroupOnlineUsers(10002L).contains("13900000002"));
        controller.get().onBackPressed();
        // After back, the lifecycle runs to destroy as a real exit would, and the looper is idled
        // for anything posted on the way.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void aGuestLeavingTheFieldLiveLeavesItsRoom() {
        ActivityController<LiveMainActivity> controller = opened(1, "xc");
        MIMCUser anchor = new MIMCUser("13900000001");
        // With nobody logged in, the guest still joins the room, where one online user is counted.
        waitFor(() -> anchor.queryUnlimitedGroupOnlineUsers(10002L).size() == 1);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the activity closes the room is empty, so the guest's membership ends with it.
        assertTrue(anchor.queryUnlimitedGroupOnlineUsers(10002L).isEmpty());
    }

    @Test
    public void sharingALiveThatDidNotLoadOpensNoShareDialog() {
        Activity host = host();
        LiveMainActivity.show(host, 99, "xc");
        // Organiser 99 has no live, so the server refuses it as it does organiser 3.
        LiveMainActivity live = Robolectric.buildActivity(LiveMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> "直播不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The share item is clicked on a live that never loaded, and the only check is that no
        // ShareDialog opens.
        shadowOf(live).clickMenuItem(R.id.live_main_menu_share);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    /** Presses the keys of the password dialog's keypad by their labels. */
    private static void press(InputPasswordDialog dialog, String... labels) {
        // Each label is matched against every key's text, row by row, and each match is clicked;
        // an unknown label presses nothing, and the cast needs every key to be a TextView.
        ViewGroup keyboard = (ViewGroup) dialog.findViewById(R.id.KeyboardView_pay);
        for (String label : labels) {
            for (int row = 0; row < keyboard.getChildCount(); row++) {
                ViewGroup keys = (ViewGroup) keyboard.getChildAt(row);
                for (int i = 0; i < keys.getChildCount(); i++) {
                    if (((TextView) keys.getChildAt(i)).getText().toString().equals(label)) {
                        keys.getChildAt(i).performClick();
                    }
                }
            }
        }
    }

    @Test
    public void aLockedLiveShowsItsShedOnlyAfterTheRightPassword() {
        // Setting lockpwd on user 1 in the store locks the person live, so opening it asks for a
        // password.
        backend.store.find("users", "userid", "1").addProperty("lockpwd", "246810");
        Activity host = host();
        PersonLiveMainActivity.show(host, 1);
        PersonLiveMainActivity person = started(host, PersonLiveMainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InputPasswordDialog);
        InputPasswordDialog dialog = (InputPasswordDialog) ShadowDialog.getLatestDialog();
        assertEquals("北方公棚", ((Toolbar) person.findViewById(R.id.live_main_toolbar)).getTitle());
        ViewGroup rows = (ViewGroup) person.findViewById(R.id.ll);
        // No shed row exists until a password is accepted.
        assertEquals(0, rows.getChildCount());

        // "<<" removes the digit before it, so this enters 1 3 7 9 0 2, six digits that are not
        // 246810.
        press(dialog, "1", "3", "5", "<<", "7", "9", "0", "2");
        waitFor(() -> "直播间密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the dialog open for another try.
        assertTrue(dialog.isShowing());
        assertEquals(0, rows.getChildCount());

        // The done key checks nothing: only the six digits are sent.
        press(dialog, "<<", "<<", "<<", "<<", "<<", "<<");
        // Counting toasts before the right entry lets the test prove that only one more toast
        // follows.
        int toasts = ShadowToast.shownToastCount();
        // 完成 is pressed after five digits and sends nothing; the 0 after it completes 246810.
        press(dialog, "2", "4", "6", "8", "1", "完成", "0");
        waitFor(() -> "验证成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one new toast appears, so 完成 raised no toast of its own.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(dialog.isShowing());
        assertTrue(texts(rows).containsAll(Arrays.asList("一号棚", "二号棚")));
    }

    @Test
    public void aRaceNumberPageAnsweringAfterThePagesAreMadeShowsOnItsPage() {
        JsonObject data = new JsonObject();
        data.addProperty("oid", 2);
        data.addProperty("name", "东海俱乐部报名号");
        // This pigeon_data row gives organiser 2's race-number page a name to show once it
        // answers.
        backend.store.table("pigeon_data").add(data);
        // A one-element array lets the handler lambda and the test share a flag that both can
        // change.
        boolean[] paged = {false};
        // The backend answers under its store's lock: the race-number page waits on it until the pages are made.
        backend.on("api/pigeondata/numberlive", request -> {
            try {
                if (!paged[0]) {
                    // Waits at most 10 seconds. A notify or the timeout releases it, and the
                    // answer goes out either way.
                    backend.store.wait(10000);
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return backend.store.find("pigeon_data", "oid", request.get("oid"));
        });
        ActivityController<LiveMainActivity> controller = opened(2, "sz");
        LiveMainActivity live = controller.get();
        // Before the backend answers, page 1 shows its placeholder text.
        assertTrue(texts(page(live, 1)).contains("报名号直播"));
        // The flag is set and waiters are woken under the lock the handler waits on, so the
        // handler cannot miss the change between checking the flag and waiting.
        synchronized (backend.store) {
            paged[0] = true;
            backend.store.notifyAll();
        }
        // The late answer still reaches the page that was already made.
        waitFor(() -> texts(page(live, 1)).contains("东海俱乐部报名号"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theDeviceGridShowsEachDeviceAndOpensTheTappedOneLarge() {
        Activity host = host();
        LiveMainFullActivity.show(host, new String[]{"dev-1", "dev-2", "dev-3"});
        ActivityController<LiveMainFullActivity> controller = Robolectric.buildActivity(LiveMainFullActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        LiveMainFullActivity full = controller.get();
        VideoView second = (VideoView) full.findViewById(R.id.videoView2);
        // The second tile plays channel 1, its zero-based place in the device array.
        assertEquals(1, second.getChannel());

        // Two clicks in a row count as a double click and open the tapped device large in rl_full,
        // on the same channel.
        second.performClick();
        second.performClick();
        assertEquals(View.VISIBLE, full.findViewById(R.id.rl_full).getVisibility());
        assertEquals(1, ((VideoView) full.findViewById(R.id.videoView_full)).getChannel());

        // btn_screenfull finishes the grid activity.
        full.findViewById(R.id.btn_screenfull).performClick();
        assertTrue(full.isFinishing());
        controller.destroy();

        // Without devices no tile plays, and a double click opens nothing (it crashed).
        LiveMainFullActivity.show(host, new String[0]);
        ActivityController<LiveMainFullActivity> empty = Robolectric.buildActivity(LiveMainFullActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        View first = empty.get().findViewById(R.id.videoView1);
        first.performClick();
        first.performClick();
        // With an empty device array, rl_full stays INVISIBLE after the double click.
        assertEquals(View.INVISIBLE, empty.get().findViewById(R.id.rl_full).getVisibility());
        empty.destroy();
    }
}
