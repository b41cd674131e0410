/*
 * Exercises the screens around users and organisers under Robolectric against the test backend's
 * store. These are a user's home with its pager, the follows and fans lists, an organiser's home
 * with its web page, notices and shop, the ranking, the live user card, the portrait gallery and
 * the home editor. Most tests log in as a seeded user and open a screen from a host or a bare
 * AppCompatActivity. They wait for backend answers to show, then check both the views and the
 * store rows their taps changed. PaidPayments decides whether a payment succeeds and is set back
 * to failing after each test.
 */
package com.evravex.app.improve.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseRecyclerViewFragment;
import com.evravex.app.improve.base.fragments.BaseViewPagerFragment;
import com.evravex.app.improve.bean.User;
import com.evravex.app.improve.im.MIMsg;
import com.evravex.app.improve.main.ReportActivity;
import com.evravex.app.improve.main.nav.PubActivity;
import com.evravex.app.improve.media.ImageGalleryActivity;
import com.evravex.app.improve.user.activities.OriganHomeActivity;
import com.evravex.app.improve.user.activities.OtherUserHomeActivity;
import com.evravex.app.improve.user.fragments.LiveUserInfoFragment;
import com.evravex.app.improve.widget.togglebutton.ToggleButton;
import com.evravex.app.main.subscription.TopListSubFragment;
import com.evravex.app.ui.LiveMainActivity;
import com.evravex.app.ui.LivePayOrderActivity;
import com.evravex.app.ui.SimpleBackActivity;
import com.evravex.app.util.UIHelper;
import com.google.gson.JsonObject;

import backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import payment.PaidPayments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * People and organisers: a user's home as the lists and the "me" page open it, an organiser's home,
 * the ranking, the live user card, the live shop and its order page.
 */
public class PeopleTest extends AppTestCase {

    @After
    public void unpaid() {
        // Payments fail unless a test turns them on, and a test that does must not pass that on to
        // the next one.
        PaidPayments.set(false);
    }

    /** A user as the fans and follows lists hand it on. */
    private static User user(int id, String name, int oid) {
        // The tests pass oid 1 for the organiser user 1 and 0 for others. Portrait and relation
        // are fixed, so a home gets what a list row would hand it.
        User user = new User();
        user.setId(id);
        user.setOid(oid);
        user.setName(name);
        user.setPortrait("");
        user.setRelation(7);
        return user;
    }

    private static OtherUserHomeActivity home(Activity from, User user) {
        // The home is shown through its own static entry point, and the activity is built from the
        // intent that started.
        OtherUserHomeActivity.show(from, user);
        return started(from, OtherUserHomeActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AppCompatActivity hosting(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment before returning, so its view exists as soon as the host
        // does.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The page of the home's pager at the index, once its list has loaded. */
    private static Fragment page(Activity home, int index) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.base_viewPager);
        // Selecting the index makes the pager create that page.
        pager.setCurrentItem(index);
        BaseViewPagerFragment.BaseViewPagerAdapter adapter = (BaseViewPagerFragment.BaseViewPagerAdapter) pager.getAdapter();
        // Two things must hold before returning: the adapter's current page must be the one for
        // the index, and that page must have loaded. The switch and the page's first request both
        // finish later.
        waitFor(() -> adapter.getCurFragment() == adapter.instantiateItem(pager, index) && loaded(adapter.getCurFragment()));
        return adapter.getCurFragment();
    }

    private static boolean loaded(Fragment page) {
        // A page counts as loaded once it has a view and, for a recycler page, its refresh spinner
        // has stopped. Other pages, such as the web view, need only the view.
        return page.getView() != null && !(page instanceof BaseRecyclerViewFragment
                && ((SwipeRefreshLayout) page.getView().findViewById(R.id.refreshLayout)).isRefreshing());
    }

    private static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.recyclerView);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void aUsersHomeFollowsThemOnceConfirmedAndListsTheirFollowsAndFans() {
        login(1);
        OtherUserHomeActivity home = home(host(), user(2, "蓝天鸽舍", 0));
        // The counts show once user 2's details arrive: no fans yet, and one follow.
        waitFor(() -> "粉丝 0".equals(text(home, R.id.tv_count_fans)) && "关注 1".equals(text(home, R.id.tv_count_follow)));
        assertEquals("蓝天鸽舍", text(home, R.id.tv_nick));
        assertEquals("这家伙很懒，什么都没留下", text(home, R.id.tv_note));
        // Page 1 of the pager is the follows list, and user 2 follows user 1.
        assertEquals("关注", ((ViewPager) home.findViewById(R.id.base_viewPager)).getAdapter().getPageTitle(1));
        assertTrue(texts(list(page(home, 1))).contains("飞翔的鸽子"));

        // This menu item asks before following. The confirm dialog's positive button sends the
        // follow, which is stored as a favorites row with fid 2.
        shadowOf(home).clickMenuItem(R.id.main_menu_share);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(backend.store.find("favorites", "fid", "2"));

        // Opened again, the home counts the new fan, and its fans page lists them and opens their home.
        OtherUserHomeActivity again = home(host(), user(2, "蓝天鸽舍", 0));
        waitFor(() -> "粉丝 1".equals(text(again, R.id.tv_count_fans)));
        // Page 2 is the fans list, and tapping a row opens that user's home.
        RecyclerView fans = list(page(again, 2));
        assertTrue(texts(fans).contains("飞翔的鸽子"));
        fans.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("飞翔的鸽子", text(started(again, OtherUserHomeActivity.class), R.id.tv_nick));
    }

    @Test
    public void theFollowsAndFansCountsOpenTheirLists() {
        login(1);
        OtherUserHomeActivity home = home(host(), user(2, "蓝天鸽舍", 0));
        // Both counts open full-screen lists in SimpleBackActivity. The fans list is checked by
        // its title, the follows list by its content.
        home.findViewById(R.id.tv_count_fans).performClick();
        SimpleBackActivity fans = started(home, SimpleBackActivity.class);
        assertEquals("粉丝", fans.getSupportActionBar().getTitle());

        home.findViewById(R.id.tv_count_follow).performClick();
        SimpleBackActivity follows = started(home, SimpleBackActivity.class);
        waitFor(() -> texts(list(follows)).contains("飞翔的鸽子"));
    }

    @Test
    public void aFollowListKeepsItsEarlierPagesWhenMoreAreLoaded() {
        // Eleven more users, copies of user 2 with new ids and names, are all followed by user 3.
        // With the follow user 3 already has, that makes twelve, two more than a page.
        for (int id = 100; id < 111; id++) {
            JsonObject user = backend.store.find("users", "userid", "2").deepCopy();
            user.addProperty("userid", id);
            user.addProperty("passport", "鸽友" + id);
            backend.store.table("users").add(user);
            JsonObject follow = new JsonObject();
            follow.addProperty("uid", 3);
            follow.addProperty("fid", id);
            follow.addProperty("moduleid", 1);
            backend.store.table("favorites").add(follow);
        }
        Activity host = host();
        // Opens user 3's follows directly, without a login or a home.
        UIHelper.showUserFollow(host, "3");
        SimpleBackActivity follows = started(host, SimpleBackActivity.class);
        RecyclerView list = list(follows);
        waitFor(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getItems().size() == 10);
        ((BaseRecyclerViewFragment<?>) follows.getSupportFragmentManager().findFragmentById(R.id.container)).onLoadMore();
        // The item list is read after the load, so the check is on what the adapter holds once
        // both pages are in.
        List<?> items = ((BaseRecyclerAdapter<?>) list.getAdapter()).getItems();
        waitFor(() -> items.size() == 12);
    }

    /** Opens the order page for the goods in the shop page's row, with its cart button. */
    private static LivePayOrderActivity order(Activity home, RecyclerView shop, int row) {
        // Taps the row's cart icon, which starts the order page for that row's goods.
        shop.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_shoping_car).performClick();
        LivePayOrderActivity order = started(home, LivePayOrderActivity.class);
        // The address line starts with a five-character label, so any longer text means the
        // buyer's address has arrived.
        waitFor(() -> text(order, R.id.tv_addr).length() > 5);
        return order;
    }

    private static void payWithAlipay(LivePayOrderActivity order) {
        // The pay button opens a list of payment methods, and item 0 is picked.
        order.findViewById(R.id.btn_action).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    }

    @Test
    public void anOrganisersUserHomeShowsItsPageNoticesAndShopWhoseGoodsArePaidThroughPayDialog() {
        login(2);
        // User 2 visits the organiser user 1, so the pages are the organiser's: web page, notices
        // and shop.
        OtherUserHomeActivity home = home(host(), user(1, "飞翔的鸽子", 1));
        // Page 0 is a web view on the organiser's synopsis page, with organiser id and member id
        // both 1.
        assertEquals("http://m.app.example/m/livev3/synopsis?oid=1&memberid=1",
                shadowOf((WebView) page(home, 0).getView()).getLastLoadedUrl());
        Fragment notices = page(home, 1);
        waitFor(() -> texts(notices.getView()).contains("春季赛报名开始"));
        // Only one of the seeded notices belongs to this organiser, so the other must stay out.
        assertFalse(texts(notices.getView()).contains("俱乐部年会通知"));
        RecyclerView shop = list(page(home, 2));
        List<String> goods = texts(shop);
        // The first goods show their stock of 5 and unit price of 60. 鸽药箱 is not on a visitor's
        // shop page.
        assertTrue(goods.contains("鸽粮一袋") && goods.contains("库存数量：5") && goods.contains("单价：¥60.0元"));
        assertTrue(goods.contains("保健砂") && !goods.contains("鸽药箱"));

        LivePayOrderActivity order = order(home, shop, 0);
        // The order page fills in user 2's address and name.
        assertEquals("收货地址：浙江省宁波市海曙区中山路1号", text(order, R.id.tv_addr));
        assertEquals("李四", text(order, R.id.tv_name));
        ViewGroup picker = (ViewGroup) order.findViewById(R.id.shop_num);
        // Child 2 of the quantity picker raises the count, so two taps take it from 1 to 3, and
        // the total becomes 3 × 60 = 180.
        picker.getChildAt(2).performClick();
        picker.getChildAt(2).performClick();
        assertEquals("3", ((EditText) picker.getChildAt(1)).getText().toString());
        assertEquals("¥180.0元", text(order, R.id.tv_money));
        payWithAlipay(order);
        // With payments failing, nothing is recorded. User 2 still has the one order the store
        // began with, and stock stays at 5.
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.store.where("shop_orders", "uid", "2").size());
        assertEquals(5, backend.store.find("goods", "id", "1").get("num").getAsInt());

        // The row's holder bound again to the sold-out goods orders those, not the goods it showed first.
        ((BaseRecyclerAdapter<?>) shop.getAdapter()).onBindViewHolder(shop.findViewHolderForAdapterPosition(0), 1);
        shop.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_shoping_car).performClick();
        // Sold-out goods stop at a toast and start no order page.
        assertEquals("抱歉该宝贝太火了，已售馨！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aPaidPurchaseRecordsTheQuantityItCharges() {
        login(2);
        // Payments succeed for this test; the @After method turns them off again.
        PaidPayments.set(true);
        OtherUserHomeActivity home = home(host(), user(1, "飞翔的鸽子", 1));
        LivePayOrderActivity order = order(home, list(page(home, 2)), 0);
        // The field is cleared, then more than the stock is typed: the picker holds the stock.
        EditText quantity = (EditText) ((ViewGroup) order.findViewById(R.id.shop_num)).getChildAt(1);
        quantity.setText("");
        quantity.setText("9");
        payWithAlipay(order);
        // Once the payment succeeds, the order page finishes itself.
        waitFor(order::isFinishing);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // Index 1 is the order just made, after the one user 2 already had. It charges 5 × 60 =
        // 300 and takes the stock from 5 to 0.
        JsonObject bought = backend.store.where("shop_orders", "uid", "2").get(1);
        assertEquals(5, bought.get("itemnum").getAsInt());
        assertEquals(300, bought.get("money").getAsInt());
        assertEquals(0, backend.store.find("goods", "id", "1").get("num").getAsInt());
    }

    @Test
    public void aBuyerWithoutAnAddressIsAskedForOneBeforePaying() {
        login(2);
        PaidPayments.set(true);
        // With user 2's addresses gone, the order page has none to fill in, so paying is refused.
        backend.store.table("addresses").removeIf(address -> address.get("uid").getAsInt() == 2);
        OtherUserHomeActivity home = home(host(), user(1, "飞翔的鸽子", 1));
        list(page(home, 2)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_shoping_car).performClick();
        started(home, LivePayOrderActivity.class).findViewById(R.id.btn_action).performClick();
        // Lets the pay button's click debouncing, shared by every ButterKnife click, end.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The refused payment records no order.
        assertEquals(1, backend.store.where("shop_orders", "uid", "2").size());
    }

    @Test
    public void aGuestIsAskedToLogInBeforeTheShopOpensGoods() {
        // No login: the visitor is a guest.
        OtherUserHomeActivity home = home(host(), user(1, "飞翔的鸽子", 1));
        RecyclerView shop = list(page(home, 2));
        // Opening the shop page as a guest starts the login screen at once, and tapping a row
        // starts it again.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shop.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRankingListsARoomsRewardsInOrderAndOpensTheOrganiserWhoseHomeFollowsIt() {
        login(2);
        // As RankingFragment adds it for organiser 3's room 3.
        Fragment ranking = TopListSubFragment.instantiate(3, 3);
        AppCompatActivity host = hosting(ranking);
        waitFor(() -> loaded(ranking) && list(ranking).getAdapter().getItemCount() > 3);
        List<String> rows = texts(list(ranking));
        // Each row gives three texts: a name, a tag for a person or an organiser, and the amount.
        // Rows run from the largest reward down: 80, 60, then 10.
        assertEquals("[蓝天鸽舍, 【个人】, 80元, 飞翔的鸽子, 【主办方】, 60元, 新手鸽友, 【个人】, 10元]",
                rows.subList(0, 9).toString());

        // Row 1 is an organiser, so it opens the organiser's home and not a user's.
        list(ranking).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        OriganHomeActivity origan = started(host, OriganHomeActivity.class);
        assertEquals("北方赛鸽公棚", text(origan, R.id.tv_nick));
        // The organiser starts with 12 fans and is not yet followed by user 2.
        assertEquals("粉丝 12", text(origan, R.id.tv_count_fans));
        assertEquals("＋  关注", text(origan, R.id.tv_follow));
        origan.findViewById(R.id.tv_live).performClick();
        assertEquals(LiveMainActivity.class.getName(), shadowOf(origan).getNextStartedActivity().getComponent().getClassName());
        // Following changes the label and raises the count to 13, both on screen and in the
        // origans row's o_fans.
        origan.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> "已关注".equals(text(origan, R.id.tv_follow)));
        assertEquals("粉丝 13", text(origan, R.id.tv_count_fans));
        assertEquals(13, backend.store.find("origans", "o_id", "1").get("o_fans").getAsInt());

        // Its fans count opens the organiser's fans, the new one among them.
        origan.findViewById(R.id.tv_count_fans).performClick();
        SimpleBackActivity fans = started(origan, SimpleBackActivity.class);
        waitFor(() -> texts(list(fans)).contains("蓝天鸽舍"));
        assertTrue(texts(list(fans)).contains("新手鸽友"));

        // Row 0 is a person, so it opens that user's home.
        list(ranking).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("蓝天鸽舍", text(started(host, OtherUserHomeActivity.class), R.id.tv_nick));
    }

    @Test
    public void theLiveUserCardShowsRepliesThatComeAfterItsFillAndCountsAllFans() {
        login(2);
        // A hundred fans more than the two of user 1: more than the card's page of fans.
        for (int id = 100; id < 200; id++) {
            JsonObject fan = backend.store.find("users", "userid", "3").deepCopy();
            fan.addProperty("userid", id);
            backend.store.table("users").add(fan);
            JsonObject follow = new JsonObject();
            follow.addProperty("uid", id);
            follow.addProperty("fid", 1);
            follow.addProperty("moduleid", 1);
            backend.store.table("favorites").add(follow);
        }
        // Resumed before it is given a user, as a card restored with its live room is (it crashed).
        LiveUserInfoFragment card = new LiveUserInfoFragment();
        hosting(card);
        // 300 ms is longer than the 200 ms the card waits after a resume, so the fill for the
        // resume without a user has already run.
        long resumed = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > resumed);
        MIMsg msg = new MIMsg();
        msg.setUserid(1);
        msg.setNick("飞翔的鸽子");
        msg.setIcon("");
        // The backend answers under its store's lock: the replies come after the fill 200 ms after the resume.
        synchronized (backend.store) {
            card.setTopInfo(msg);
            card.onResume();
            long filled = System.currentTimeMillis() + 300;
            waitFor(() -> System.currentTimeMillis() > filled);
        }
        // Once the lock is released the held replies arrive. The fans count covers all 102, not
        // just the card's page of them.
        waitFor(() -> texts(card.getView()).containsAll(Arrays.asList("爱鸽人", "关注 1", "粉丝 102", "已关注")));
    }

    @Test
    public void aHomeOpenedByIdAloneLoadsTheUsersNoteAndCounts() {
        login(2);
        Activity host = host();
        // Only the id is passed, so the note and counts must come from the backend and not from a
        // User object.
        OtherUserHomeActivity.show(host, 1L);
        OtherUserHomeActivity home = started(host, OtherUserHomeActivity.class);
        waitFor(() -> "爱鸽人".equals(text(home, R.id.tv_note)) && "粉丝 2".equals(text(home, R.id.tv_count_fans))
                && "关注 1".equals(text(home, R.id.tv_count_follow)));
        // Its lists have answered too, so none lands after the test.
        for (int index = 0; index < 3; index++) {
            page(home, index);
        }
    }

    @Test
    public void theLiveUserCardShowsTheChatUserUnfollowsReportsAndOpensTheirHome() {
        login(2);
        // As StartLiveActivity shows it for a chat user: added, given the message, resumed by hand.
        LiveUserInfoFragment card = new LiveUserInfoFragment();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commit rather than commitNow: the card is attached later, so its view may still be
        // missing when the wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commit();
        MIMsg msg = new MIMsg();
        msg.setUserid(1);
        msg.setNick("飞翔的鸽子");
        msg.setIcon("");
        card.setTopInfo(msg);
        card.onResume();
        // Each resume shows what the requests have brought by then.
        int[] tries = {0};
        waitFor(() -> {
            // Every 30th check resumes the card again, so replies that came after an earlier fill
            // are shown by the next one.
            if (++tries[0] % 30 == 0) {
                card.onResume();
            }
            return card.getView() != null && texts(card.getView()).containsAll(Arrays.asList("爱鸽人", "关注 1", "粉丝 2", "已关注"));
        });
        assertEquals("飞翔的鸽子", text(host, R.id.tv_nick));

        // Since user 2 already follows user 1, this tap unfollows. The label turns back to follow,
        // fans drop from 2 to 1, and user 2's favorites row is gone.
        host.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> "＋  关注".equals(text(host, R.id.tv_follow)));
        assertEquals("粉丝 1", text(host, R.id.tv_count_fans));
        assertNull(backend.store.find("favorites", "uid", "2"));

        // The feedback link opens the report screen, and the user-home link opens a home that
        // already shows the lower fans count.
        host.findViewById(R.id.tv_feedback).performClick();
        started(host, ReportActivity.class);
        host.findViewById(R.id.tv_userhome).performClick();
        OtherUserHomeActivity home = started(host, OtherUserHomeActivity.class);
        assertEquals("爱鸽人", text(home, R.id.tv_note));
        assertEquals("粉丝 1", text(home, R.id.tv_count_fans));
        // The card fills its views 200 ms after each resume: the last of these runs before the test ends.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void thePortraitOpensTheGalleryWhichShowsTheImage() {
        // A 90 × 120 PNG, taller than wide, is served by the test backend under the portrait's
        // URL.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        backend.files.put("files/portrait_2.png", png.toByteArray());
        User user = user(2, "蓝天鸽舍", 0);
        user.setPortrait(backend.url() + "files/portrait_2.png");
        OtherUserHomeActivity home = home(host(), user);
        home.findViewById(R.id.iv_portrait).performClick();
        ImageGalleryActivity gallery = started(home, ImageGalleryActivity.class);
        ImageView image = (ImageView) gallery.findViewById(R.id.iv_image);
        // The downloaded picture, fitted to the screen: taller than wide, as it is.
        waitFor(() -> image.getDrawable() instanceof GlideBitmapDrawable);
        // The gallery keeps the picture's shape: taller than wide.
        assertTrue(image.getDrawable().getIntrinsicHeight() > image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void theOwnHomePublishesThroughTheHomeEditorWhichCountsTheCharactersLeft() {
        login(1);
        // As the "me" page opens it.
        OtherUserHomeActivity home = home(host(), user(1, "飞翔的鸽子", 1));
        assertFalse(home.findViewById(R.id.ll_shop).isShown());
        home.findViewById(R.id.nav_item_pub).performClick();
        PubActivity edit = started(home, PubActivity.class);
        // The editor is prefilled with the user's nick and phone, and its content is the nick
        // again.
        assertEquals("飞翔的鸽子", text(edit, R.id.tv_nick));
        assertEquals("13900000001", text(edit, R.id.edit_tel));
        EditText content = (EditText) edit.findViewById(R.id.edit_content);
        assertEquals("飞翔的鸽子", content.getText().toString());
        TextView left = (TextView) edit.findViewById(R.id.txt_indicator);
        // 155 characters leave 5 and 165 go 5 over, so the limit is 160. Past it, the count turns
        // the error colour.
        content.setText(new String(new char[155]).replace('\0', '鸽'));
        assertEquals("5", left.getText().toString());
        content.setText(new String(new char[165]).replace('\0', '鸽'));
        assertEquals("-5", left.getText().toString());
        assertEquals(edit.getResources().getColor(R.color.tweet_indicator_text_color_error), left.getCurrentTextColor());
    }

    @Test
    public void theOwnShopListsAllItsGoodsAndPutsThemOnTheShelf() {
        login(1);
        // Goods 1 is taken off the shelf, yet the owner's shop still lists every item, offline
        // ones included, with an add button.
        backend.store.find("goods", "id", "1").addProperty("online", 0);
        OtherUserHomeActivity home = home(host(), user(1, "飞翔的鸽子", 1));
        Fragment page = page(home, 2);
        RecyclerView shop = list(page);
        assertTrue(texts(shop).contains("鸽药箱") && texts(page.getView()).contains("添加商品"));
        // Row 2's toggle puts goods 3 on the shelf and sets its online column to 1.
        shop.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tb_online).performClick();
        waitFor(() -> "商品已上架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.store.find("goods", "id", "3").get("online").getAsInt());

        // While the server can't be reached, each toggle goes back to the state the server kept.
        backend.on("api/v2/sell/ChangeState", request -> new Backend.Page(500, ""));
        for (int position : new int[]{0, 2}) {
            ToggleButton toggle = (ToggleButton) shop.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tb_online);
            boolean kept = toggle.isChecked();
            // Cleared so the wait needs a new error toast, not one left from the row before.
            ShadowToast.reset();
            toggle.performClick();
            waitFor(() -> "网络错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
            // The holder is looked up again, since the list may have rebound the row.
            assertEquals(kept, ((ToggleButton) shop.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tb_online)).isChecked());
        }
    }
}
