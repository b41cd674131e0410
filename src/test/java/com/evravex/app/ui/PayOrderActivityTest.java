/*
 * Drives the trade-orders screen in Robolectric against the backend that AppTestCase provides.
 * orders() opens the catalog page and returns its pager, pagerList picks one status tab's list,
 * and open() taps that tab's first order to start PayOrderActivity. Each test logs in as user 1,
 * acts on the screen, then reads the orders and pay_records tables of the backend store.
 * PaidPayments is a shared static switch that decides whether a payment answers paid. A test that
 * turns it on relies on the @After hook to turn it off again.
 */
package com.evravex.app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.bean.ApiOrderList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.bean.SimpleBackPage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import payment.PaidPayments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The trade orders (我的交易) by status, opened as the "me" page opens them, and paying or receiving one. */
public class PayOrderActivityTest extends AppTestCase {

    /**
     * Runs after every test, pass or fail, so a paid switch set by one test cannot carry into the
     * next; the unpaid test relies on that default.
     */
    @After
    public void unpaid() {
        PaidPayments.set(false);
    }

    private static ViewPager orders() {
        SimpleBackActivity activity = showSimpleBack(SimpleBackPage.CATALOG_ORDER, "我的交易", null);
        // Checking the title first confirms the catalog page was hosted before the pager is looked
        // up by id.
        assertEquals("我的交易", activity.getSupportActionBar().getTitle());
        return (ViewPager) activity.findViewById(R.id.base_viewPager);
    }

    private static List<String> ordernos(RecyclerView list) {
        List<String> ordernos = new ArrayList<>();
        // Reads the adapter's items rather than its views, so every order in the list counts, not
        // just the rows on screen; each item is cast to ApiOrderList.
        for (Object order : ((BaseRecyclerAdapter<?>) list.getAdapter()).getItems()) {
            ordernos.add(((ApiOrderList) order).getOrderno());
        }
        return ordernos;
    }

    /** Taps the first order on the pager's page: its payment page opens and shows the first address. */
    private static PayOrderActivity open(ViewPager pager, int index) {
        RecyclerView list = pagerList(pager, index);
        // findViewHolderForAdapterPosition returns null for a position that has no bound view, so
        // this needs the tab's list to be loaded and laid out already.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The pager's context is the activity hosting it, and that is where the click starts
        // PayOrderActivity.
        PayOrderActivity activity = started((Activity) pager.getContext(), PayOrderActivity.class);
        // The first address line appearing marks the order detail as loaded, so callers can act on
        // its buttons.
        waitFor(() -> texts(activity.findViewById(R.id.ll_address)).contains("收货地址：河北省唐山市路南区建设路5号"));
        return activity;
    }

    private static void payWithAlipay(PayOrderActivity activity) {
        // btn_action opens a dialog that lists the ways to pay; clicking item 0 of its list picks
        // the first way.
        activity.findViewById(R.id.btn_action).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    }

    private JsonObject order(String itemid) {
        // Orders are found by item id: 101 is the order on the unpaid tab and 103 the one on the
        // shipped tab, as the tests below open them.
        return backend.store.find("orders", "itemid", itemid);
    }

    @Test
    public void theStatusTabsListTheUsersOrders() {
        login(1);
        ViewPager pager = orders();
        // Tab 0 lists all four orders and tabs 1 to 4 hold one each, so each status filter is
        // checked against a different order.
        assertEquals(Arrays.asList("AO20261201001", "AO20261201002", "AO20261201003", "AO20261201004"), ordernos(pagerList(pager, 0)));
        assertEquals(Arrays.asList("AO20261201001"), ordernos(pagerList(pager, 1)));
        assertTrue(texts(pagerList(pager, 1)).containsAll(Arrays.asList("订单号：AO20261201001", "北方雄鹰", "足环：2026-01-001001", "1150.0元", "待付款")));
        assertEquals(Arrays.asList("AO20261201002"), ordernos(pagerList(pager, 2)));
        assertEquals(Arrays.asList("AO20261201003"), ordernos(pagerList(pager, 3)));
        // The shipped order's row also shows its logistics number.
        assertTrue(texts(pagerList(pager, 3)).contains("物流号：SF1000000009"));
        assertEquals(Arrays.asList("AO20261201004"), ordernos(pagerList(pager, 4)));
    }

    @Test
    public void anUnpaidOrderStaysUnpaidWhenThePaymentDoesNotGoThrough() {
        login(1);
        PayOrderActivity activity = open(orders(), 1);
        // ll_action, which holds the pay button, is visible for the unpaid order.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_action).getVisibility());
        payWithAlipay(activity);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The order keeps status 0 and pay_records stays at 4 rows, so a payment that does not
        // complete writes nothing.
        assertEquals(0, order("101").get("status").getAsInt());
        assertEquals(4, backend.store.table("pay_records").size());
    }

    @Test
    public void aPaidOrderRecordsTheMoneyCharged() {
        login(1);
        PayOrderActivity activity = open(orders(), 1);
        // Turned on after the page has loaded and before paying, so this payment answers paid.
        PaidPayments.set(true);
        payWithAlipay(activity);
        // The screen finishing marks the end of the payment round trip, so the store is read only
        // after that.
        waitFor(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = order("101");
        // Status moves from 0 to 1, and the address the page showed is stored as recaddr.
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("河北省唐山市路南区建设路5号", order.get("recaddr").getAsString());
        // Record 5 follows the four rows already in pay_records. Its money of 1150 matches the
        // 1150.0元 on the list, and paytype 1 goes with the first way chosen in the dialog.
        JsonObject record = backend.store.find("pay_records", "id", "5");
        assertEquals(1150, record.get("money").getAsInt());
        assertEquals(1, record.get("paytype").getAsInt());
    }

    @Test
    public void aShippedOrderIsReceivedOnceConfirmed() {
        login(1);
        PayOrderActivity activity = open(orders(), 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_confirm).getVisibility());
        // The confirm button asks again in an AlertDialog, and only its positive button sends the
        // receipt.
        activity.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // Confirming receipt moves order 103 to status 3.
        assertEquals(3, order("103").get("status").getAsInt());
    }
}
