/*
 * Robolectric tests of the score mall page, reached through SimpleBackActivity as user 1, checked
 * both on screen and in the rows of backend.store. mall() logs in, opens the page and waits for a
 * known goods name, so the list has loaded from the backend before any view holder is read.
 * exchange() taps one row's exchange button and confirms the AlertDialog that follows. The tests
 * cover three cases: which goods are listed, an exchange within the user's score, and an exchange
 * the score cannot pay for. After an exchange, the tests look for the order, the stock and the
 * score the user page shows.
 */
package com.evravex.app.main.subscription;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.improve.bean.SimpleBackPage;
import com.evravex.app.ui.SimpleBackActivity;
import com.evravex.app.ui.UserScoreActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The score mall (积分商城), opened as the "me" page opens it: its goods, exchanged for score. */
public class ScoreMallSubFragmentTest extends AppTestCase {

    /**
     * Set by mall(); the tests use it to read the action bar title and as the parent activity
     * whose next started activity is checked.
     */
    private SimpleBackActivity activity;

    private RecyclerView mall() {
        login(1);
        activity = showSimpleBack(SimpleBackPage.CATALOG_SCORE_MALL, "积分商城", null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Without this wait, findViewHolderForAdapterPosition could return null, because the rows
        // arrive asynchronously.
        waitFor(() -> texts(list).contains("赛鸽运输笼"));
        return list;
    }

    /** Taps the goods' exchange button and confirms. */
    private static void exchange(RecyclerView list, int position) {
        // The position must already be bound to a view holder, which the wait in mall() ensures
        // for the rows these tests use.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_shop).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theMallListsTheGoodsOnSaleAndOpensTheirDetails() {
        RecyclerView list = mall();
        assertEquals("积分商城", activity.getSupportActionBar().getTitle());
        assertTrue(texts(list).containsAll(Arrays.asList("鸽药箱", "￥2.0", "饮水器")));
        // A goods name the list must not show, even though the fixtures know it.
        assertFalse(texts(list).contains("旧款鸽哨"));

        // Tapping a row, rather than its exchange button, starts another SimpleBackActivity
        // holding the goods' detail text.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        SimpleBackActivity detail = started(activity, SimpleBackActivity.class);
        assertTrue(texts(detail.findViewById(R.id.container)).contains("常用鸽药一箱"));
    }

    @Test
    public void goodsWithinTheScoreBecomeAScoreOrderAndLowerTheScore() {
        exchange(mall(), 0);
        // The exchange runs asynchronously, so the toast is waited for before the store is read.
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The store starts with four exchange orders (tooLittleScoreIsRefused still finds four),
        // so this exchange is stored with id 5.
        JsonObject order = backend.store.find("exchange_orders", "id", "5");
        assertEquals("鸽药箱", order.get("goodsname").getAsString());
        assertEquals(2, order.get("integral").getAsInt());
        assertEquals(1, order.get("addressid").getAsInt());
        // The goods row's stock is read after the exchange and must be 9.
        assertEquals(9, backend.store.find("exchange_goods", "id", "1").get("num").getAsInt());

        UserScoreActivity.show(activity);
        TextView score = (TextView) started(activity, UserScoreActivity.class).findViewById(R.id.tv_deposit);
        // UserScoreActivity loads the score asynchronously; after the exchange it must show 2.
        waitFor(() -> "2".equals(score.getText().toString()));
    }

    @Test
    public void tooLittleScoreIsRefused() {
        exchange(mall(), 2);
        waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused exchange writes nothing, so the order table keeps its four rows.
        assertEquals(4, backend.store.table("exchange_orders").size());
    }
}
