/*
 * Robolectric tests of LiveDepositActivity, where coins are bought through a list of three priced
 * options. Tapping an option opens a pay-with dialog. buyFirstOption() takes the first option and
 * then the first payment method in that dialog. The coin count changes only when PaidPayments says
 * the payment completed; unpaid() resets that static switch after each test. The second test makes
 * the first coin request fail and shows the new total only after the activity is paused and
 * resumed.
 */
package com.evravex.app.ui;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evravex.app.AppTestCase;
import com.evravex.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import payment.PaidPayments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LiveDepositTest extends AppTestCase {

    @After
    public void unpaid() {
        PaidPayments.set(false);
    }

    private static void buyFirstOption(RecyclerView list) {
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog payWith = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list view's item click stands in for the user choosing the first payment method.
        payWith.getListView().performItemClick(null, 0, 0);
    }

    @Test
    public void rechargeAddsTheCoinsOnlyOncePaid() {
        login(1);
        Activity host = host();
        LiveDepositActivity.show(host);
        LiveDepositActivity activity = started(host, LiveDepositActivity.class);
        TextView deposit = (TextView) activity.findViewById(R.id.tv_deposit);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The coin count and the option list load separately, so both are waited for.
        waitFor(() -> "100".equals(deposit.getText().toString()) && list.getAdapter().getItemCount() == 3);
        assertEquals("[60示例币, ¥6, 300示例币, ¥30, 980示例币, ¥98]", texts(list).toString());

        buyFirstOption(list);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // An unfinished payment leaves the count at 100.
        assertEquals("100", deposit.getText().toString());

        PaidPayments.set(true);
        buyFirstOption(list);
        // The first option adds 60 coins: 100 + 60 = 160.
        waitFor(() -> "160".equals(deposit.getText().toString()));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals(160, backend.store.find("users", "userid", "1").get("coin").getAsInt());
        // Only the paid attempt stores a record, one row with money 6.
        assertEquals(1, backend.store.where("pay_records", "money", "6").size());
    }

    @Test
    public void aRechargeAfterTheCoinsFailedToLoadShowsOnTheNextResume() {
        login(1);
        // The returned flag turns true once the failing request has been answered, and the wait
        // below depends on it.
        boolean[] failed = nowdepositFailingOnce("coin");
        Activity host = host();
        LiveDepositActivity.show(host);
        // A controller built from the intent that show() started lets the test pause and resume
        // this activity.
        ActivityController<LiveDepositActivity> controller = Robolectric.buildActivity(LiveDepositActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recyclerView);
        waitFor(() -> failed[0] && list.getAdapter().getItemCount() == 3);
        PaidPayments.set(true);
        buyFirstOption(list);
        // The label held no number to add to (it crashed).
        waitFor(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        // The pause and resume load the coin count again, which now shows 160.
        controller.pause().resume();
        waitFor(() -> "160".equals(((TextView) controller.get().findViewById(R.id.tv_deposit)).getText().toString()));
    }
}
