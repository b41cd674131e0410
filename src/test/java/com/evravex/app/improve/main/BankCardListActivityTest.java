/*
 * Tests the bank-card list and its form (CardInfoActivity) against the test backend. Each test
 * logs in as user 1 and opens the list from a host activity as a started intent, waiting for the
 * seeded card number to show. The store holds two cards, one of them user 1's, so edits must keep
 * that count and additions must carry user 1's id. The form refuses a save without the bank name
 * and stays open.
 */
package com.evravex.app.improve.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.ui.CardInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bank cards, opened as the "me" page opens them, with their form (CardInfoActivity). */
public class BankCardListActivityTest extends AppTestCase {

    /**
     * Waiting for the seeded card number means the first page has loaded before any tap.
     */
    private ActivityController<BankCardListActivity> cards() {
        login(1);
        Activity host = host();
        host.startActivity(new Intent(host, BankCardListActivity.class));
        ActivityController<BankCardListActivity> controller =
                Robolectric.buildActivity(BankCardListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        waitFor(() -> texts(list(controller.get())).contains("6222000000000001"));
        return controller;
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    private static void fill(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void aCardIsListedAndEdited() {
        BankCardListActivity activity = cards().get();
        RecyclerView list = list(activity);
        // The other holder's card must not show in user 1's list.
        assertTrue(texts(list).containsAll(Arrays.asList("张三", "工商银行唐山分行")));
        assertFalse(texts(list).contains("李四"));

        // Here the whole row, not a separate link, opens the form in edit mode.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CardInfoActivity form = started(activity, CardInfoActivity.class);
        assertEquals("修改银行卡信息", form.getSupportActionBar().getTitle());
        assertEquals("工资卡", ((EditText) form.findViewById(R.id.tv_remark)).getText().toString());
        fill(form, R.id.tv_bankname, "工商银行北京分行");
        form.findViewById(R.id.btn_ok).performClick();
        waitFor(form::isFinishing);
        // Card 1 takes the new bank name, and the table still has two rows, so the edit changed
        // the card in place.
        JsonObject card = backend.store.find("cards", "id", "1");
        assertEquals("工商银行北京分行", card.get("cardbank").getAsString());
        assertEquals(2, backend.store.table("cards").size());
    }

    @Test
    public void aCardIsAdded() {
        ActivityController<BankCardListActivity> controller = cards();
        controller.get().findViewById(R.id.btn_add).performClick();
        CardInfoActivity form = started(controller.get(), CardInfoActivity.class);
        fill(form, R.id.et_name, "张三");
        fill(form, R.id.et_cardno, "6217000000000003");
        // The first save has no bank name, so the form shows a toast and stays open.
        form.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> true);
        assertEquals("请填写开户行名称", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        fill(form, R.id.tv_bankname, "建设银行唐山分行");
        form.findViewById(R.id.btn_ok).performClick();
        waitFor(form::isFinishing);
        JsonObject card = backend.store.find("cards", "cardno", "6217000000000003");
        // The new card is stored under the logged-in user.
        assertEquals(1, card.get("uid").getAsInt());
        assertEquals("建设银行唐山分行", card.get("cardbank").getAsString());

        // Going to the back and returning makes the list reload and show the new card.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> texts(list(controller.get())).contains("6217000000000003"));
    }
}
