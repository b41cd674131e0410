/*
 * Hosts each live-section fragment in a bare AppCompatActivity, or starts its activity from a
 * host, and checks what it loads from the test backend. It covers the video and live pagers,
 * organiser, notice and advert lists, room users, chat messages, report reasons, and gifts with
 * their resource download. It also covers the detail page that notices and adverts open. Tests
 * change the backend's store to drive refresh, paging and error cases, and poll with waitFor until
 * the asynchronous loads appear in the views.
 */
package com.evravex.app.main.subscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evravex.app.AppConfig;
import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.bean.ApiAdvert;
import com.evravex.app.bean.TpMessages;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseViewPagerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.detail.v2.DetailActivity;
import com.evravex.app.improve.fragments.GiftListFragment;
import com.evravex.app.improve.fragments.MsgListFragment;
import com.evravex.app.improve.fragments.ReportListFragment;
import com.evravex.app.improve.main.ReportActivity;
import com.evravex.app.improve.main.update.DownloadService;
import com.evravex.app.improve.user.fragments.LiveUserListFragment;
import com.evravex.app.improve.utils.CacheManager;
import com.evravex.app.main.tabs.LiveViewPagerFragment;
import com.evravex.app.main.tabs.VideoPlayViewPagerFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live pages, each hosted in a plain activity: nothing in the tree opens the pagers, and the
 * message list and the room user list are tested apart from their hosts (ChatRoomFragment,
 * StartLiveActivity).
 */
public class LiveListsTest extends AppTestCase {

    /**
     * Builds a fresh activity for each call and adds the fragment with commitNow, so the
     * fragment's view exists on return; its data still loads asynchronously.
     */
    private static <F extends Fragment> F hosted(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * findViewById returns null when the view is not inflated yet; the room-user wait checks for
     * that before touching the adapter.
     */
    private static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.recyclerView);
    }

    @Test
    public void videoPagerListsEachCategoryOnItsPage() {
        VideoPlayViewPagerFragment pager = hosted(new VideoPlayViewPagerFragment());
        ViewPager viewPager = (ViewPager) pager.getView().findViewById(R.id.base_viewPager);
        BaseViewPagerFragment.BaseViewPagerAdapter adapter = (BaseViewPagerFragment.BaseViewPagerAdapter) viewPager.getAdapter();
        // Page 0 is the replay category: its items appear once the current page loads, and an item
        // of the other category stays absent.
        assertEquals("赛事回放", adapter.getPageTitle(0));
        waitFor(() -> shown(adapter).contains("北方公棚决赛回放"));
        assertTrue(shown(adapter).contains("东海俱乐部500公里回放"));
        assertFalse(shown(adapter).contains("种鸽选育心得"));

        // Moving to page 1 changes getCurFragment, so shown() now reads the second category's
        // page, and the first category's title is gone.
        viewPager.setCurrentItem(1);
        waitFor(() -> shown(adapter).contains("种鸽选育心得"));
        assertTrue(shown(adapter).contains("300次播放"));
        assertFalse(shown(adapter).contains("北方公棚决赛回放"));
    }

    @Test
    public void liveOriganPageListsTheOrganisersLiveNow() {
        // The tab LiveViewPagerFragment gives its "正在直播" page.
        SubTab tab = new SubTab();
        // The href decides which organisers the page requests; with this one, one organiser in the
        // store is left out.
        tab.setHref("api/origan/list_search?where=runvideo");
        Bundle args = new Bundle();
        // The page reads its tab from the "sub_tab" argument, so the argument is set before the
        // fragment is attached.
        args.putSerializable("sub_tab", tab);
        LiveOriganSubFragment page = new LiveOriganSubFragment();
        page.setArguments(args);
        RecyclerView list = list(hosted(page).getView());
        waitFor(() -> texts(list).contains("东海信鸽俱乐部"));
        List<String> texts = texts(list);
        assertTrue(texts.contains("北方赛鸽公棚") && texts.contains("现场直播") && texts.contains("棚内直播"));
        assertTrue(texts.contains("公棚") && texts.contains("0.1万观看"));
        assertFalse(texts.contains("西岭信鸽协会"));
    }

    @Test
    public void roomUsersAreReloadedOnRefresh() {
        // Users 1 and 2 in room 1 give the first load two rows.
        inRoom(1);
        inRoom(2);
        LiveUserListFragment users = hosted(LiveUserListFragment.instantiate(1));
        // The list may not exist yet when polling starts, hence the null check before reading its
        // adapter.
        waitFor(() -> list(users.getView()) != null && list(users.getView()).getAdapter().getItemCount() == 2);
        assertTrue(texts(users.getView()).contains("蓝天鸽舍"));

        // User 3 only shows after refresh() reloads the list, taking the count from 2 to 3.
        inRoom(3);
        users.refresh();
        waitFor(() -> list(users.getView()).getAdapter().getItemCount() == 3);
        assertTrue(texts(users.getView()).contains("新手鸽友"));
    }

    /** The user in room 1, as the IM server's system account records it. */
    private void inRoom(int userid) {
        // Each call appends a new row, so calling it twice for the same user stores a duplicate.
        JsonObject member = new JsonObject();
        member.addProperty("roomid", 1);
        member.addProperty("userid", userid);
        backend.store.table("room_users").add(member);
    }

    @Test
    public void msgListShowsTheNewestMessagesAndPrependsOlderOnes() {
        // As ChatRoomFragment adds it: room 6's auction messages.
        MsgListFragment messages = hosted(MsgListFragment.instantiate(1, 6, 0, 0, 0));
        RecyclerView list = list(messages.getView());
        @SuppressWarnings("unchecked")
        List<TpMessages> items = ((BaseRecyclerAdapter<TpMessages>) list.getAdapter()).getItems();
        // The adapter's item list is read live. The first load holds 15 messages, from the 2nd to
        // the 16th, leaving the 1st for the older-messages load.
        waitFor(() -> items.size() == 15);
        assertEquals("第2条消息", items.get(0).getContents());
        assertEquals("第16条消息", items.get(14).getContents());
        // At the top, the header row offers loading more history.
        list.scrollToPosition(0);
        waitFor(() -> texts(list).contains("下拉加载更多聊天记录"));

        // onRefresh fetches older messages and prepends them: the 1st message lands at index 0,
        // the list grows to 16, and the header switches to its no-more-data text.
        messages.onRefresh();
        waitFor(() -> items.size() == 16);
        assertEquals("第1条消息", items.get(0).getContents());
        list.scrollToPosition(0);
        waitFor(() -> texts(list).contains("没有更多数据了"));
    }

    @Test
    public void reportListsTheFixedReasonsAndKeepsOneChecked() {
        Activity host = host();
        host.startActivity(new Intent(host, ReportActivity.class));
        ReportActivity activity = started(host, ReportActivity.class);
        RecyclerView list = list(activity.getWindow().getDecorView());
        // Six fixed reasons are listed once the page has loaded.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertTrue(texts(list).contains("涉及邪教、非法气功、侮辱诋毁内容"));

        // Clicking row 0 and then row 2 leaves only row 2 checked, and getSelected returns that
        // reason.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> checked(list, 2));
        assertFalse(checked(list, 0));
        ReportListFragment reasons = (ReportListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("侵犯版权", reasons.getSelected().getTitle());
    }

    @Test
    public void giftListShowsTheGiftsAndFetchesTheirResources() throws Exception {
        GiftListFragment gifts = hosted(new GiftListFragment());
        RecyclerView list = list(gifts.getView());
        waitFor(() -> texts(list).contains("跑车"));
        assertTrue(texts(list).contains("100 币"));
        // Clicking the row at position 3 shows a count of ×1. getResPath(4) returns the backend
        // url joined with the gift's file path.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitFor(() -> texts(list).contains("×1"));
        assertEquals(backend.url() + "files/gift_king.svga", gifts.getResPath(4));

        // The resources go to the download folder, where the live room's gift animation reads them.
        // The folder outlives the test: a copy that an earlier test fetched goes first.
        File king = new File(AppConfig.DEFAULT_SAVE_FILE_PATH + "gift_king.svga");
        // Deleting the file first means the length wait below passes only after the new download
        // has written it.
        king.delete();
        // Robolectric records the service intent the fragment started without running it, so the
        // test takes that intent and runs DownloadService by hand.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // Polls until the file holds as many bytes as the served text, then compares the content.
        waitFor(() -> king.length() == "gift animation king".length());
        assertEquals("gift animation king", new String(Files.readAllBytes(king.toPath()), "UTF-8"));
    }

    @Test
    public void livePersonNoticesListTheirZoneAndSendGuestsToLogIn() {
        // As HomeHotPersonSubViewPagerFragment builds its "预告" page.
        SubTab tab = new SubTab();
        tab.setHref("api/advert/listbyzone?number=live_person_notice");
        // The fragment is built with a null first argument and a tab whose href names the notice
        // zone.
        LivePersonNoticeSubFragment notices = hosted(LivePersonNoticeSubFragment.newInstance(null, tab));
        RecyclerView list = list(notices.getView());
        waitFor(() -> texts(list).contains("周日上午 幼鸽训放直播"));
        assertTrue(texts(list).contains("周六晚八点 鸽友交流直播"));
        // An advert from another zone is left out.
        assertFalse(texts(list).contains("品牌新品发布直播"));

        // With no user logged in, clicking a notice starts LoginActivity instead of opening the
        // notice.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent login = shadowOf(notices.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // With a second page loaded, a pull to refresh shows the first page again.
        for (int n = 1; n <= 10; n++) {
            // deepCopy keeps the stored original unchanged when the copy is renamed.
            JsonObject notice = backend.store.find("adverts", "name", "周六晚八点 鸽友交流直播").deepCopy();
            notice.addProperty("name", "第" + n + "场 鸽友直播");
            backend.store.table("adverts").add(notice);
        }
        // Ten copies plus two notices make twelve in the zone. The refresh gives a first page of
        // 10, load-more reaches 12, and a second refresh drops back to 10 with the original notice
        // shown.
        notices.onRefresh();
        List<?> items = ((BaseRecyclerAdapter<?>) list.getAdapter()).getItems();
        waitFor(() -> items.size() == 10);
        notices.onLoadMore();
        waitFor(() -> items.size() == 12);
        notices.onRefresh();
        waitFor(() -> items.size() == 10 && texts(list).contains("周六晚八点 鸽友交流直播"));
    }

    @Test
    public void livePagerListsTheOrganisersLiveAndTheStartPageAdvertsThatOpenTheirLinks() {
        LiveViewPagerFragment pager = hosted(new LiveViewPagerFragment());
        ViewPager viewPager = (ViewPager) pager.getView().findViewById(R.id.base_viewPager);
        BaseViewPagerFragment.BaseViewPagerAdapter adapter = (BaseViewPagerFragment.BaseViewPagerAdapter) viewPager.getAdapter();
        assertEquals("正在直播", adapter.getPageTitle(0));
        waitFor(() -> shown(adapter).contains("东海信鸽俱乐部"));

        viewPager.setCurrentItem(1);
        assertEquals("直播预告", adapter.getPageTitle(1));
        // Page 1 must be a LiveNoticeSubFragment listing two adverts before the cache under
        // "start_view_advert" is read.
        waitFor(() -> adapter.getCurFragment() instanceof LiveNoticeSubFragment
                && list(adapter.getCurFragment().getView()).getAdapter().getItemCount() == 2);
        // After that page loads, the cache under "start_view_advert" holds two adverts.
        assertEquals(2, CacheManager.readListJson(pager.getContext(), "start_view_advert", ApiAdvert.class).size());

        RecyclerView adverts = list(adapter.getCurFragment().getView());
        // The cached first advert's picture url is the backend url joined with its file path.
        assertEquals(backend.url() + "files/advert_final.png", CacheManager.readListJson(pager.getContext(), "start_view_advert", ApiAdvert.class).get(0).getPicUrl());
        // The first links to the page of the notice it announces.
        adverts.findViewHolderForAdapterPosition(0).itemView.performClick();
        View page = shownDetail(pager.getActivity(), "决赛司放安排");
        assertTrue(texts(page).toString().contains("决赛将于周日上午八点司放，全程现场直播。"));

        // The other advert has no link.
        adverts.findViewHolderForAdapterPosition(1).itemView.performClick();
        // DetailActivity still starts for the advert without a link, and its page ends in the
        // error layout.
        View failed = started(pager.getActivity(), DetailActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(failed).contains("加载失败，请重试"));
    }

    @Test
    public void noticesPageByTenOrListAnOrganisersByTwentyAndOpenTheirPage() {
        NoticeSubFragment notices = hosted(new NoticeSubFragment());
        RecyclerView list = list(notices.getView());
        // Ten notices and the footer.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(texts(list).contains("春季赛报名开始") && texts(list).contains("俱乐部年会通知"));
        // Scrolling to the bottom loads the second page, adding two rows to reach 13; the refresh
        // returns to the first page's 11.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        notices.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        // As OtherUserHomeCollectViewPagerFragment gives its "公告" page: an organiser's notices.
        Bundle args = new Bundle();
        // With BUNDLE_KEY_TAG set to "1", the fragment lists organiser 1's notices. It loads 12
        // rows at once, and a notice shown on the general list is absent.
        args.putString(NoticeSubFragment.BUNDLE_KEY_TAG, "1");
        NoticeSubFragment origan = new NoticeSubFragment();
        origan.setArguments(args);
        RecyclerView own = list(hosted(origan).getView());
        waitFor(() -> own.getAdapter().getItemCount() == 12);
        assertFalse(texts(own).contains("俱乐部年会通知"));

        // A notice's page on the page host: its title and body.
        list.scrollToPosition(0);
        // After scrolling to the top, the wait lets row 0 get a view holder before it is clicked.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        View page = shownDetail(notices.getActivity(), "春季赛报名开始");
        assertTrue(texts(page).toString().contains("春季赛即日起接受报名，截止到四月底。"));
        // A notice the backend no longer holds shows the error layout.
        backend.store.table("notices").remove(backend.store.find("notices", "itemid", "11"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        View failed = started(notices.getActivity(), DetailActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(failed).contains("加载失败，请重试"));
    }

    /** The detail page the activity started last, once it shows the title. */
    private static View shownDetail(Activity from, String title) {
        // started() returns the DetailActivity that the given activity started last.
        View page = started(from, DetailActivity.class).getWindow().getDecorView();
        // The page is shown 10 ms after it arrives: the main looper's clock moves on while waiting.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return texts(page).contains(title);
        });
        return page;
    }

    /** The texts of the pager's current page. */
    private static List<String> shown(BaseViewPagerFragment.BaseViewPagerAdapter pager) {
        // Returns an empty list while the pager has no current fragment, so waits can poll it
        // before the first page attaches.
        return pager.getCurFragment() == null ? new ArrayList<>() : texts(pager.getCurFragment().getView());
    }

    /**
     * A row counts as checked when its iv_checked mark is visible. The row must be laid out, or
     * findViewHolderForAdapterPosition returns null.
     */
    private static boolean checked(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_checked).getVisibility() == View.VISIBLE;
    }
}
