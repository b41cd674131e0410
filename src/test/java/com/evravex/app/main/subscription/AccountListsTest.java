/*
 * Opens the auction order page from a host activity through UIHelper, as the app does, and checks
 * it against the test backend's bids. The first test covers paging and pull-to-refresh. The second
 * covers the empty layout and the failure layout.
 */
package com.evravex.app.main.subscription;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.bean.ApiAuction;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.bean.SimpleBackPage;
import com.evravex.app.ui.SimpleBackActivity;
import com.evravex.app.util.UIHelper;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountListsTest extends AppTestCase {

    /**
     * Starts the page through UIHelper instead of building SimpleBackActivity directly, then
     * returns the activity the host started.
     */
    private SimpleBackActivity open(SimpleBackPage page) {
        Activity host = host();
        UIHelper.showSimpleBack(host, page, null);
        return started(host, SimpleBackActivity.class);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void auctioningPagesThroughTheUsersBidsAndRefreshes() {
        login(1);
        SimpleBackActivity activity = open(SimpleBackPage.CATALOG_AUCTIONING);
        assertEquals("拍卖订单", activity.getSupportActionBar().getTitle());
        RecyclerView list = list(activity);
        // User 1's bids give 11 rows on the first load, and scrolling to the bottom loads one more
        // row.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(texts(list).contains("北方雄鹰"));
        assertTrue(texts(list).contains("足环：2026-01-001001  雄"));

        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // Adding bid 112 for user 1 means the second page gains a row. After the refresh the first
        // page is back at 11, the next load reaches 13, and the new auction's item sits at index
        // 11.
        JsonObject bid = new JsonObject();
        bid.addProperty("uid", 1);
        bid.addProperty("aiid", 112);
        backend.store.table("bids").add(bid);
        list.scrollToPosition(0);
        ((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("长白雪", ((ApiAuction) ((BaseRecyclerAdapter<?>) list.getAdapter()).getItems().get(11)).getItemname());
    }

    @Test
    public void anEmptyListAndAFailedRequestSayWhy() {
        login(3);
        SimpleBackActivity activity = open(SimpleBackPage.CATALOG_AUCTIONING);
        // With user 3 logged in, the page ends in its empty layout.
        waitFor(() -> texts(activity.findViewById(R.id.container)).contains("暂无数据"));

        // With the backend stopped, the request of a newly opened page fails, so that page shows
        // the error layout instead.
        backend.stop();
        SimpleBackActivity failing = open(SimpleBackPage.CATALOG_AUCTIONING);
        waitFor(() -> texts(failing.findViewById(R.id.container)).contains("加载失败，请重试"));
    }
}
