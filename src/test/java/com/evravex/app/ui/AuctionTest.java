/*
 * Robolectric tests of the auction screens, running against the app's backend and its IM service.
 * sales() hosts SupermarketViewPagerFragment in a bare AppCompatActivity. entered() logs in and
 * starts AuctionActivity for sale aid 1, oid 1. room() then waits until the price list has loaded.
 * otherInRoom() signs a second MIMCUser into group 20001: it collects every group message into
 * heard, and otherSends() uses it to push typed AuctionMsg payloads into the room. Bids are
 * checked in three places: the dialog's figures, the bids rows in backend.store and the messages
 * the other account hears. leaveRoom() logs out both accounts after each test and drains the main
 * looper.
 */
package com.evravex.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.bean.ApiAuctionList;
import com.evravex.app.bean.ApiPriceList;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.dialog.BidDialog;
import com.evravex.app.improve.im.AuctionMsg;
import com.evravex.app.improve.im.MIMsg;
import com.evravex.app.improve.im.UserManager;
import com.evravex.app.improve.media.ImageGalleryActivity;
import com.evravex.app.main.tabs.SupermarketViewPagerFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The auctions: the live and timed sale lists (SupermarketViewPagerFragment, which nothing opens, is
 * hosted in a plain activity), the auction room and its tabs, the bid dialog, the lot page. The
 * other bidder in the room is a second IM account of the same process. The screen is a tall phone's,
 * for the room's lists below its video.
 */
@Config(qualifiers = "h800dp")
public class AuctionTest extends AppTestCase {
    /**
     * Stays null unless otherInRoom() runs, which is why leaveRoom() checks it before logging out.
     */
    private MIMCUser other;
    /**
     * Filled by the IM handler's callbacks and polled by waitFor predicates. JUnit makes a new
     * instance for each test, so each test starts with an empty list.
     */
    private final List<MIMsg> heard = new ArrayList<>();

    @After
    public void leaveRoom() {
        if (other != null) {
            other.logout();
        }
        UserManager.getInstance().logout();
        // Idling runs whatever the logouts posted to the main thread, so nothing from this test is
        // left queued for the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewPager sales() {
        // setup() takes the activity to resumed, and commitNow() attaches the fragment at once, so
        // its ViewPager can be found on the next line.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SupermarketViewPagerFragment()).commitNow();
        return (ViewPager) activity.findViewById(R.id.base_viewPager);
    }

    /** The room of the live sale, as its row opens it, with the lot on sale and its price list shown. */
    private AuctionActivity room(int userid) {
        AuctionActivity room = entered(userid);
        // In these fixtures the price adapter counts one row more than the bids it lists. Lot 101
        // has two stored bids, so more than two rows means the prices have arrived.
        waitFor(() -> prices(room) != null && prices(room).getAdapter().getItemCount() > 2);
        return room;
    }

    /** The room just opened, before its lot has loaded. */
    private AuctionActivity entered(int userid) {
        login(userid);
        ApiAuctionList sale = new ApiAuctionList();
        sale.setAid(1);
        sale.setOid(1);
        Activity host = host();
        AuctionActivity.show(host, sale);
        return started(host, AuctionActivity.class);
    }

    private static RecyclerView prices(Activity activity) {
        View container = activity.findViewById(R.id.fragment_price_container);
        // Null until the price fragment is attached; callers check for null before they read the
        // adapter.
        return container == null ? null : (RecyclerView) container.findViewById(R.id.recyclerView);
    }

    private static Fragment tab(AuctionActivity room, int index) {
        ViewPager pager = (ViewPager) room.findViewById(R.id.vp_live);
        // Idling after setCurrentItem lets the pager create the page, so instantiateItem returns
        // that page's fragment and its view.
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /** A second account in the room's IM group (20001): what it hears is kept. */
    private void otherInRoom() {
        other = new MIMCUser("13900000002");
        other.registerMessageHandler(new MIMCMessageHandler() {
            @Override
            public void handleMessage(MIMCMessage message) {
            }

            @Override
            public void handleGroupMessage(MIMCGroupMessage message) {
                // The payload is decoded as UTF-8 JSON. Later casts to AuctionMsg rely on the
                // class name the sender writes into the payload, as otherSends does with
                // WriteClassName.
                heard.add(JSON.parseObject(new String(message.getPayload(), StandardCharsets.UTF_8), MIMsg.class));
            }

            @Override
            public void handleServerAck(MIMCServerAck serverAck) {
            }

            @Override
            public void handleSendMessageTimeout(MIMCMessage message) {
            }

            @Override
            public void handleSendGroupMessageTimeout(MIMCGroupMessage message) {
            }
        });
        other.login();
        other.joinUnlimitedGroup(20001, null);
        // Idling lets the login and the group join finish before the test sends or waits for
        // messages.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The other account sends an auction message of the type to the room. */
    private void otherSends(int type, String context) {
        AuctionMsg msg = new AuctionMsg();
        msg.setMsgtype(type);
        msg.setContext(context);
        msg.setNick("蓝天鸽舍");
        // WriteClassName puts the message's class into the JSON, so a receiver parsing it as MIMsg
        // gets an AuctionMsg back.
        other.sendGroupMessage(20001, JSON.toJSONString(msg, SerializerFeature.WriteClassName).getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the bid dialog once the deposit it shows has arrived. */
    private static Dialog bidDialog(Activity activity, String deposit) {
        activity.findViewById(R.id.btn_price).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog loads the deposit asynchronously; the exact label must match before its other
        // fields are read.
        waitFor(() -> deposit.equals(text(dialog.findViewById(R.id.tv_deposit))));
        return dialog;
    }

    private static EditText price(Dialog dialog) {
        // The price field is the second child of purchase_num.
        return (EditText) ((ViewGroup) dialog.findViewById(R.id.purchase_num)).getChildAt(1);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theSaleListsOpenTheRoomOrTheLotPageAndAskALoggedOutUserToLogIn() {
        ViewPager pager = sales();
        RecyclerView live = pagerList(pager, 0);
        assertEquals("现场拍卖", pager.getAdapter().getPageTitle(0));
        assertEquals(2, live.getAdapter().getItemCount());
        assertTrue(texts(live).contains("北方公棚决赛鸽现场拍卖会"));
        assertTrue(texts(live).contains("【北方赛鸽公棚】正在进行现场拍卖"));
        assertTrue(texts(live).contains("¥1000元"));
        live.findViewHolderForAdapterPosition(0).itemView.performClick();
        // While logged out, tapping the live row starts LoginActivity instead of the room; after
        // login(1), the same tap starts AuctionActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf((Activity) pager.getContext()).getNextStartedActivity().getComponent().getClassName());

        login(1);
        live.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(AuctionActivity.class.getName(), shadowOf((Activity) pager.getContext()).getNextStartedActivity().getComponent().getClassName());

        RecyclerView timed = pagerList(pager, 1);
        assertEquals(5, timed.getAdapter().getItemCount());
        assertTrue(texts(timed).contains("巴蜀云"));
        assertTrue(texts(timed).contains("状态：网络出价"));
        // The live lot's name must not show up among the timed sales.
        assertFalse(texts(timed).contains("北方雄鹰"));
        timed.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent lot = shadowOf((Activity) pager.getContext()).getNextStartedActivity();
        assertEquals(MallActivity.class.getName(), lot.getComponent().getClassName());
        // The second timed row passes its sale id and its rate to the lot page as intent extras.
        assertEquals(2, lot.getIntExtra("aid", 0));
        assertEquals(3f, lot.getExtras().getFloat("rate"), 0);
    }

    @Test
    public void aBidOfTheStepAboveReachesThePriceListAndTheOtherBidder() {
        AuctionActivity room = room(1);
        assertEquals("北方公棚决赛鸽现场拍卖会", text(room.findViewById(R.id.tv_titlename)));
        assertEquals("北方雄鹰", text(room.findViewById(R.id.tv_sale_name)));
        assertEquals("¥1000.0元", text(room.findViewById(R.id.tv_currprice)));
        // The top row holds the highest stored bid, 1300.
        assertEquals("网络出价：¥1300.0", text(prices(room).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price)));
        // Tapping the lot's row starts a SimpleBackActivity.
        room.findViewById(R.id.ll_sale).performClick();
        assertEquals(SimpleBackActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        otherInRoom();

        Dialog dialog = bidDialog(room, "保证金余额：¥2000");
        // With a 2000 deposit, the dialog offers at most 4000 here: twice the deposit.
        assertEquals("可最高出价：¥4000.0", text(dialog.findViewById(R.id.show_price)));
        // The suggested price is the top bid plus one step: 1300 + 100 = 1400.
        assertEquals("1400", price(dialog).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        // The toast and the store are only checked once the other account has heard the type 2
        // message, which marks the bid as done.
        waitFor(() -> heard.stream().anyMatch(msg -> msg.getMsgtype() == 2));
        assertEquals("出价成功", latestToast());
        assertEquals(3, backend.store.where("bids", "aiid", "101").size());
        // The new bid is the third row for lot 101 (index 2), after the two stored ones.
        assertEquals(1400, backend.store.where("bids", "aiid", "101").get(2).get("price").getAsInt());
        assertTrue(texts(prices(room)).containsAll(Arrays.asList("飞翔的鸽子", "网络出价：¥1400.0")));
        AuctionMsg bid = (AuctionMsg) heard.stream().filter(msg -> msg.getMsgtype() == 2).findFirst().get();
        // The type 2 message carries the whole price list as JSON, newest bid first, so its first
        // entry is the 1400 bid.
        ApiPriceList[] sent = new Gson().fromJson(bid.getContext(), ApiPriceList[].class);
        assertEquals(3, sent.length);
        assertEquals(1400, sent[0].getPrice(), 0);
        assertEquals(101, sent[0].getAiid());
    }

    @Test
    public void aBidBelowTheStepIsRefusedAndTooLittleDepositLeadsToTheDeposit() {
        AuctionActivity room = room(1);
        Dialog dialog = bidDialog(room, "保证金余额：¥2000");
        // 1350 is below 1300 + 100, so the bid is refused.
        price(dialog).setText("1350");
        dialog.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "出价不能低于¥1400元".equals(latestToast()));
        // A refused bid stores nothing; lot 101 keeps two bids.
        assertEquals(2, backend.store.where("bids", "aiid", "101").size());

        room.finish();
        // User 2 has no deposit, so the highest allowed bid is 0.
        room = room(2);
        dialog = bidDialog(room, "保证金余额：¥0");
        dialog.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "保证金不足，最高可出价¥0元，请先缴纳保证金".equals(latestToast()));
        // The dialog is opened again before its charge button is tapped.
        dialog = bidDialog(room, "保证金余额：¥0");
        dialog.findViewById(R.id.btn_charge).performClick();
        assertEquals(DepositActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBidTappedBeforeThePricesHaveLoadedOpensNoDialog() {
        // entered() does not wait for the prices, so the bid button is tapped before the lot has
        // loaded.
        AuctionActivity room = entered(1);
        waitFor(() -> room.findViewById(R.id.btn_price) != null);
        room.findViewById(R.id.btn_price).performClick();
        // Some earlier dialog may still be the latest one; the check is only that it is not a
        // BidDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof BidDialog);
    }

    @Test
    public void theOtherBiddersMessagesReplaceThePricesAndSellTheLot() {
        AuctionActivity room = room(1);
        otherInRoom();
        // A type 2 message replaces the room's list with the single price it carries, so the
        // adapter falls to 2 rows (one bid plus one).
        otherSends(2, "[{\"aid\":1,\"aiid\":101,\"awiid\":1,\"userid\":2,\"username\":\"蓝天鸽舍\",\"typeid\":2,\"price\":1500.0}]");
        waitFor(() -> prices(room).getAdapter().getItemCount() == 2);
        assertTrue(texts(prices(room)).contains("蓝天鸽舍"));
        Dialog dialog = bidDialog(room, "保证金余额：¥2000");
        // The new top bid is 1500, so the suggestion becomes 1600.
        assertEquals("1600", price(dialog).getText().toString());
        dialog.dismiss();

        // A type 3 message carries the closing price; the room then shows rl_saleprice with that
        // price.
        otherSends(3, "[{\"price\":1500.0}]");
        waitFor(() -> room.findViewById(R.id.rl_saleprice).getVisibility() == View.VISIBLE);
        assertEquals("成交价：¥1500.0元", text(room.findViewById(R.id.tv_saleprice)));
    }

    @Test
    public void theRoomPlaysItsStreamsAndChatsWithTheOtherAccount() {
        AuctionActivity room = room(1);
        assertEquals(View.VISIBLE, room.findViewById(R.id.videoView1).getVisibility());
        // Of the three video views, only videoView2 stays hidden.
        assertEquals(View.GONE, room.findViewById(R.id.videoView2).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.videoView3).getVisibility());
        room.findViewById(R.id.tv_goplay).performClick();
        // Tapping tv_goplay makes rl_nowifi invisible.
        waitFor(() -> room.findViewById(R.id.rl_nowifi).getVisibility() == View.INVISIBLE);

        otherInRoom();
        Fragment chat = tab(room, 1);
        // The list of chat messages is found from the room's fragment_msglist, while the input
        // panel belongs to the chat tab's own view.
        RecyclerView messages = (RecyclerView) room.findViewById(R.id.fragment_msglist).findViewById(R.id.recyclerView);
        View panel = chat.getView().findViewById(R.id.input_panel);
        ((EditText) panel.findViewById(R.id.et_input)).setText("北方雄鹰加油");
        panel.findViewById(R.id.btn_send).performClick();
        // A chat line goes out as a type 1 message whose context is the text typed.
        waitFor(() -> heard.stream().anyMatch(msg -> msg.getMsgtype() == 1));
        assertEquals("北方雄鹰加油", ((AuctionMsg) heard.stream().filter(msg -> msg.getMsgtype() == 1).findFirst().get()).getContext());
        // A chat line from the other account must show up in the room's message list.
        otherSends(1, "欢迎欢迎");
        waitFor(() -> texts(messages).contains("欢迎欢迎"));
    }

    @Test
    public void theAllLotsTabListsTheSalesLotsAndOpensOne() {
        AuctionActivity room = room(1);
        tab(room, 1);
        Fragment lots = tab(room, 2);
        RecyclerView list = (RecyclerView) lots.getView().findViewById(R.id.recyclerView);
        // The all-lots tab loads nine lots asynchronously.
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        assertTrue(texts(list).contains("状态：正在拍卖"));
        assertTrue(texts(list).contains("状态：出价成功"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        MallActivity lot = started(room, MallActivity.class);
        // The second lot opens MallActivity with rate 2 in its extras.
        assertEquals(2f, lot.getIntent().getExtras().getFloat("rate"), 0);
    }

    @Test
    public void theTipRankingListsTheRoomsTipsAndAnUnpaidTipRecordsNone() {
        AuctionActivity room = room(1);
        tab(room, 2);
        Fragment ranking = tab(room, 3);
        RecyclerView list = (RecyclerView) room.findViewById(R.id.fragment_toplist).findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("新手鸽友"));
        // The ranking lists "新手鸽友" above "蓝天鸽舍".
        assertTrue(texts(list).indexOf("新手鸽友") < texts(list).indexOf("蓝天鸽舍"));
        // The tip count is taken before paying, so the check after it needs no fixed number.
        int tips = backend.store.table("rewards").size();

        ranking.getView().findViewById(R.id.btn_ranking).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.et_pay_money)).setText("5");
        pay.findViewById(R.id.btn_pay_alipay).performClick();
        waitFor(() -> "支付未完成".equals(latestToast()));
        // An unfinished payment adds no tip row.
        assertEquals(tips, backend.store.table("rewards").size());
    }

    @Test
    public void theLotPageShowsTheLotItsPictureAndTakesABid() {
        login(1);
        RecyclerView timed = pagerList(sales(), 1);
        timed.findViewHolderForAdapterPosition(0).itemView.performClick();
        MallActivity lot = started((Activity) timed.getContext(), MallActivity.class);
        // The lot from the first timed row has one stored bid, so two rows means it has loaded.
        waitFor(() -> prices(lot) != null && prices(lot).getAdapter().getItemCount() == 2);
        assertEquals("齐鲁光", text(lot.findViewById(R.id.tv_sale_name)));

        lot.findViewById(R.id.iv_item).performClick();
        Intent gallery = shadowOf(lot).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery gets the picture's full URL, built on the backend's base URL.
        assertEquals(backend.url() + "files/lot.png", gallery.getStringExtra("KEY_IMAGE"));

        Dialog dialog = bidDialog(lot, "保证金余额：¥2000");
        // With a 2000 deposit, this lot offers at most 6000, three times the deposit.
        assertEquals("可最高出价：¥6000.0", text(dialog.findViewById(R.id.show_price)));
        dialog.findViewById(R.id.btn_ok).performClick();
        // Accepting the suggested price adds one bid, so the list grows to three rows.
        waitFor(() -> prices(lot).getAdapter().getItemCount() == 3);
        // The second bid on lot 109 is the new one: 1200, stored with sale id 2.
        JsonObject bid = backend.store.where("bids", "aiid", "109").get(1);
        assertEquals(1200, bid.get("price").getAsInt());
        assertEquals(2, bid.get("aid").getAsInt());

        ViewPager pager = (ViewPager) lot.findViewById(R.id.vp_live);
        pager.setCurrentItem(1);
        // Idling lets the pager build the detail page before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("竞品详情", pager.getAdapter().getPageTitle(1));
        assertTrue(texts(pager).contains("齐鲁光，血统优良"));
    }
}
