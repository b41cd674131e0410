/*
 * Robolectric tests of the auction deposit page and the balance withdrawal page, run as user 1 and
 * checked against the backend's users, order, record and withdrawal tables. PaidPayments is a
 * static switch that decides whether a payment started from a pay button completes. unpaid()
 * resets it after each test, so a paid test does not leak into the next. depositPage() opens
 * DepositActivity and waits for the stored 2000 deposit before any charge. charge() picks an
 * amount in the charge dialog by its label and taps one of the pay buttons.
 */
package com.evravex.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.improve.bean.SimpleBackPage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import payment.PaidPayments;

import static org.junit.Assert.assertEquals;

/** The auction deposit (DepositActivity through ChargeDialog) and the balance withdrawal page. */
public class DepositActivityTest extends AppTestCase {

    @After
    public void unpaid() {
        PaidPayments.set(false);
    }

    /**
     * Set by depositPage(); the tests read it after a charge to see what the page shows.
     */
    private TextView deposit;

    private DepositActivity depositPage() {
        login(1);
        Activity host = host();
        DepositActivity.show(host);
        DepositActivity activity = started(host, DepositActivity.class);
        deposit = (TextView) activity.findViewById(R.id.tv_deposit);
        // Charging before the deposit has loaded would let the later check read a label that was
        // still loading.
        waitFor(() -> "2000".equals(deposit.getText().toString()));
        return activity;
    }

    /** Picks the amount in the charge dialog and pays it through the pay button. */
    private static void charge(DepositActivity activity, String amount, int payButton) {
        activity.findViewById(R.id.btn_deposit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup amounts = (RadioGroup) dialog.findViewById(R.id.rg_amount);
        // Every radio button is set: only the one whose label equals the amount ends up checked.
        // If no label matches, none is checked.
        for (int i = 0; i < amounts.getChildCount(); i++) {
            RadioButton button = (RadioButton) amounts.getChildAt(i);
            button.setChecked(amount.equals(button.getText().toString()));
        }
        dialog.findViewById(payButton).performClick();
    }

    private JsonObject user() {
        return backend.store.find("users", "userid", "1");
    }

    @Test
    public void theAmountPickedIsOrderedAndAnUnpaidChargeLeavesTheDeposit() {
        DepositActivity activity = depositPage();
        charge(activity, "500元", R.id.btn_wechat);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The first pay order holds the amount picked, and the WeChat button's pay type, 2.
        JsonObject order = backend.store.find("pay_orders", "id", "1");
        assertEquals(500, order.get("money").getAsInt());
        assertEquals(2, order.get("paytype").getAsInt());
        // Without a completed payment, neither the label nor the stored deposit moves from 2000.
        assertEquals("2000", deposit.getText().toString());
        assertEquals(2000, user().get("deposit").getAsInt());
    }

    @Test
    public void aPaidChargeIsDepositedWithItsPayType() {
        DepositActivity activity = depositPage();
        PaidPayments.set(true);
        charge(activity, "1000元", R.id.btn_wechat);
        // A paid charge adds to the deposit: 2000 + 1000 is shown as "3000.0", not as the integer
        // text the first load shows.
        waitFor(() -> "3000.0".equals(deposit.getText().toString()));
        assertEquals("保证金缴纳成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3000, user().get("deposit").getAsInt());
        // A completed charge also stores a payment record, under order number DP00000001.
        JsonObject record = backend.store.find("pay_records", "orderno", "DP00000001");
        assertEquals(1000, record.get("money").getAsInt());
        assertEquals(2, record.get("paytype").getAsInt());
    }

    @Test
    public void aPaidChargeAfterTheDepositFailedToLoadShowsTheNewDeposit() {
        login(1);
        // The first request for the deposit fails, so the page opens without a loaded deposit.
        nowdepositFailingOnce("deposit");
        Activity host = host();
        DepositActivity.show(host);
        DepositActivity activity = started(host, DepositActivity.class);
        // The failed load shows this toast; the charge is only started after it.
        waitFor(() -> "网络错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
        PaidPayments.set(true);
        charge(activity, "1000元", R.id.btn_wechat);
        // The label held no number to add to (it crashed): the deposit is asked for again.
        waitFor(() -> "3000".equals(((TextView) activity.findViewById(R.id.tv_deposit)).getText().toString()));
    }

    private Activity withdrawals(String balance) {
        login(1);
        // The balance is passed as the page's argument and shown in tv_deposit, which the next
        // lines check.
        SimpleBackActivity activity = showSimpleBack(SimpleBackPage.CATALOG_WITHDRAWALS, "余额提现", balance);
        assertEquals("余额提现", activity.getSupportActionBar().getTitle());
        assertEquals(balance, ((TextView) activity.findViewById(R.id.tv_deposit)).getText().toString());
        return activity;
    }

    @Test
    public void aWithdrawalWithinTheBalanceLowersIt() {
        Activity activity = withdrawals("100");
        ((EditText) activity.findViewById(R.id.et_money)).setText("30");
        activity.findViewById(R.id.btn_ok).performClick();
        // A 30 withdrawal from 100 leaves 70, both on the page and in the user's coin field.
        waitFor(() -> "70".equals(((TextView) activity.findViewById(R.id.tv_deposit)).getText().toString()));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(70, user().get("coin").getAsInt());
        // The withdrawal row is stored with its amount, 30, for user 1.
        assertEquals(30, backend.store.find("withdrawals", "uid", "1").get("money").getAsInt());
    }

    @Test
    public void moreThanTheBalanceIsRefused() {
        Activity activity = withdrawals("100");
        ((EditText) activity.findViewById(R.id.et_money)).setText("150");
        activity.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100", ((TextView) activity.findViewById(R.id.tv_deposit)).getText().toString());
        assertEquals(100, user().get("coin").getAsInt());
        // A withdrawal above the balance stores no row and leaves the coin at 100.
        assertEquals(0, backend.store.table("withdrawals").size());
    }
}
