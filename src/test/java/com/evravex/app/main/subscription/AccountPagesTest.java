/*
 * Opens each account page as the app opens it and checks what it shows for the logged-in user
 * against the test backend's store. It covers live and score orders across pager tabs, gifts,
 * addresses, payments and the score page with its history. The address page is checked through the
 * local broadcast it sends when an address is picked. The last test renews the user's token in the
 * store, so the score requests are rejected.
 */
package com.evravex.app.main.subscription;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.bean.ApiAddrList;
import com.evravex.app.bean.ApiShopOrderList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.bean.SimpleBackPage;
import com.evravex.app.improve.main.PayListActivity;
import com.evravex.app.ui.SimpleBackActivity;
import com.evravex.app.ui.UserScoreActivity;
import com.evravex.app.util.UIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account's list pages, each opened as the app opens it, showing the logged-in user's records. */
public class AccountPagesTest extends AppTestCase {

    /**
     * Starts the page through UIHelper from a host activity and returns the SimpleBackActivity
     * that host started.
     */
    private SimpleBackActivity open(SimpleBackPage page) {
        Activity host = host();
        UIHelper.showSimpleBack(host, page, null);
        return started(host, SimpleBackActivity.class);
    }

    /** The order numbers on the pager's page once its request has finished. */
    private static List<String> orders(ViewPager pager, int index) {
        List<String> orders = new ArrayList<>();
        // Each adapter item is cast to ApiShopOrderList, so this helper serves both the live order
        // pager and the score order pager.
        for (Object order : ((BaseRecyclerAdapter<?>) pagerList(pager, index).getAdapter()).getItems()) {
            orders.add(((ApiShopOrderList) order).getOrderno());
        }
        return orders;
    }

    @Test
    public void liveOrdersShowTheUsersPaidThenShippedOrders() {
        login(1);
        SimpleBackActivity activity = open(SimpleBackPage.CATALOG_LIVE_ORDER);
        assertEquals("我的订单", activity.getSupportActionBar().getTitle());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.base_viewPager);
        // Tab 0 holds two orders in this order; the texts below come from their rows, covering
        // amount, payment way, quantity and status.
        assertEquals(Arrays.asList("LO20261201001", "LO20261201002"), orders(pager, 0));
        assertTrue(texts(pager).containsAll(Arrays.asList("订单号：LO20261201002", "88元", "微信 支付", "订单数量：1", "待发货")));

        // Tab 1 holds only the shipped order, whose row adds a tracking number and the shipped
        // status.
        assertEquals(Arrays.asList("LO20261202001"), orders(pager, 1));
        assertTrue(texts(pager).containsAll(Arrays.asList("物流号：SF1000000001", "已发货")));
    }

    @Test
    public void scoreOrdersShowTheUsersOrdersByStatus() {
        login(1);
        SimpleBackActivity activity = open(SimpleBackPage.CATALOG_USER_SCORE_ORDER);
        assertEquals("积分订单", activity.getSupportActionBar().getTitle());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.base_viewPager);
        assertEquals(Arrays.asList("EX20261201001", "EX20261202001", "EX20261203001"), orders(pager, 0));
        assertTrue(texts(pager).containsAll(Arrays.asList("鸽药箱", "2积分", "数量：1件")));
        // Tab 2 keeps only one of the three orders listed on tab 0.
        assertEquals(Arrays.asList("EX20261202001"), orders(pager, 2));
    }

    @Test
    public void giftsShowWhatTheUserReceived() {
        login(1);
        SimpleBackActivity activity = open(SimpleBackPage.CATALOG_USER_GIFT);
        assertEquals("我的礼物", activity.getSupportActionBar().getTitle());
        // Waits for one name to appear, then reads the container's texts once for the remaining
        // checks. The last check requires one other name to be absent.
        waitFor(() -> texts(activity.findViewById(R.id.container)).contains("新手鸽友"));
        List<String> texts = texts(activity.findViewById(R.id.container));
        assertTrue(texts.containsAll(Arrays.asList("跑车", "500 币", "蓝天鸽舍")));
        assertFalse(texts.contains("飞翔的鸽子"));
    }

    @Test
    public void aPickedAddressGoesBackToTheOrderPage() {
        login(1);
        List<ApiAddrList> picked = new ArrayList<>();
        // Registered before the page opens, so the broadcast sent on a pick is caught; it carries
        // the chosen ApiAddrList under "item".
        LocalBroadcastManager.getInstance(host()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                picked.add((ApiAddrList) intent.getSerializableExtra("item"));
            }
        }, new IntentFilter("app.shda.net.action.address.select"));
        SimpleBackActivity activity = open(SimpleBackPage.CATALOG_ADDRESS);
        assertEquals("选择收货地址", activity.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("北京市北京市朝阳区望京街8号"));
        // Only some stored addresses are listed; this name must not appear.
        assertFalse(texts(list).contains("李四"));

        // Clicking row 1 picks the address with id 2. The page then sends the broadcast and
        // finishes.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> !picked.isEmpty());
        assertEquals(2, picked.get(0).getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payRecordsShowTheUsersPayments() {
        login(1);
        // Built and set up directly with Robolectric, so no host activity is involved.
        PayListActivity activity = Robolectric.buildActivity(PayListActivity.class).setup().get();
        assertEquals("支付记录", activity.getSupportActionBar().getTitle());
        waitFor(() -> texts(activity.findViewById(R.id.container)).contains("支付宝 1000元"));
        List<String> texts = texts(activity.findViewById(R.id.container));
        assertTrue(texts.containsAll(Arrays.asList("拍卖保证金", "微信 120元", "2026-12-01 09:00:00")));
        // Neither of these two texts may appear among the listed payments.
        assertFalse(texts.contains("鸽讯币 50") || texts.contains("微信 45元"));
    }

    @Test
    public void theScorePageShowsTheScoreAndItsHistory() {
        login(1);
        Activity host = host();
        UserScoreActivity.show(host);
        UserScoreActivity activity = started(host, UserScoreActivity.class);
        TextView score = (TextView) activity.findViewById(R.id.tv_deposit);
        // The score text is polled until it reads exactly 4, after the request returns.
        waitFor(() -> "4".equals(score.getText().toString()));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The history list reaches 11 rows; the texts then confirm the title, the income note, the
        // points and the time of a row.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(texts(list).containsAll(Arrays.asList("每日签到", "【每日签到收益】", "+1积分", "每日分享", "2026-12-01 08:00:00")));
    }

    @Test
    public void anExpiredTokenGetsNoScore() {
        login(1);
        // Overwriting the stored apptoken means the token the client logged in with no longer
        // matches. The app then toasts the error code, leaves the score text empty and shows the
        // empty layout for the history.
        backend.store.find("users", "userid", "1").addProperty("apptoken", "token-renewed");
        Activity host = host();
        UserScoreActivity.show(host);
        UserScoreActivity activity = started(host, UserScoreActivity.class);
        waitFor(() -> "APP_TOKEN:999".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_deposit)).getText().toString());
        waitFor(() -> texts(activity.findViewById(R.id.fl_recharges)).contains("暂无数据"));
    }
}
