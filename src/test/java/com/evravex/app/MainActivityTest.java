/*
 * Drives the launcher through Robolectric against the backend data held in the base class's store.
 * Each test launches MainActivity from the package's launch intent, clicks a tab of the nav bar,
 * shows a pager page, and waits for a list that shows an expected text and has finished
 * refreshing. It then clicks rows or buttons and checks which activity the click recorded. The
 * helpers chain in that order: launch, tab, page, list, row, then next, start or simpleBack.
 * Robolectric only records started activities, so a test that goes on into one builds it from the
 * recorded intent. Some tests edit the store before launching, or while a screen is loading, to
 * shape what the app receives.
 */
package com.evravex.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evravex.app.bean.OriganDevice;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.account.activity.RetrieveActivity;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.bean.SimpleBackPage;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.detail.pay.SignInDialog;
import com.evravex.app.improve.detail.v2.DetailActivity;
import com.evravex.app.improve.main.AddrListActivity;
import com.evravex.app.improve.main.BankCardListActivity;
import com.evravex.app.improve.main.FeedBackActivity;
import com.evravex.app.improve.main.LivePwdActivity;
import com.evravex.app.improve.main.PayListActivity;
import com.evravex.app.improve.search.activities.SearchActivity;
import com.evravex.app.improve.user.activities.OriganHomeActivity;
import com.evravex.app.improve.user.activities.OtherUserHomeActivity;
import com.evravex.app.main.subscription.NewsSubFragment;
import com.evravex.app.main.subscription.OriganSubFragment;
import com.evravex.app.ui.AboutActivity;
import com.evravex.app.ui.DepositActivity;
import com.evravex.app.ui.JoinLiveActivity;
import com.evravex.app.ui.LiveDepositActivity;
import com.evravex.app.ui.LiveMainActivity;
import com.evravex.app.ui.OpenWebViewActivity;
import com.evravex.app.ui.SettingsActivity;
import com.evravex.app.ui.ShowLiveActivity;
import com.evravex.app.ui.SimpleBackActivity;
import com.evravex.app.ui.StartLiveActivity;
import com.evravex.app.ui.UserInfoActivity;
import com.evravex.app.ui.UserScoreActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher (MainActivity, started through the MAIN/LAUNCHER intent) and what its home, origan
 * and "me" tabs open.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class MainActivityTest extends AppTestCase {

    /**
     * Resolves the package's launch intent and asserts it targets MainActivity before building it,
     * so the test also covers the manifest's launcher entry. setup() takes the activity through
     * create, start, resume and visible.
     */
    private static MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evravex.app");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Selects the tab of the launcher's tab bar; its view. */
    private static View tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.main_nav)).getChildAt(index).performClick();
        // Idling the main looper runs the work the click posted, so the container's visibility
        // changes are in place before the search for the shown tab.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_container);
        // The loop has no upper bound and relies on one child being visible. If none is,
        // getChildAt returns null past the last child and the visibility call throws.
        for (int i = 0; ; i++) {
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                return tabs.getChildAt(i);
            }
        }
    }

    /** Shows the page of the first pager under the view; the page's view. */
    private static View page(View view, int index) {
        // find returns the first match in a depth-first walk in child order, so with nested pagers
        // the outermost one is used.
        ViewPager pager = (ViewPager) find(view, ViewPager.class);
        pager.setCurrentItem(index);
        // The adapter returns the fragment for that index, and the cast expects its items to be
        // fragments. The view exists only once the pager's fragment transaction has run, hence the
        // wait below.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        waitFor(() -> page.getView() != null);
        return page.getView();
    }

    /**
     * Pre-order depth-first search that returns the view itself if it matches the class. Otherwise
     * it returns the first match among its children, or null when nothing matches. A view that is
     * not a ViewGroup ends the descent.
     */
    private static View find(View view, Class<?> cls) {
        if (cls.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The innermost list under the view that shows the text, once one does and its request has finished. */
    private static RecyclerView list(View view, String text) {
        // A one-element array lets the lambda store the list it found while the array reference
        // stays effectively final.
        RecyclerView[] list = new RecyclerView[1];
        // Waits for both a visible list that shows the text and its direct parent no longer
        // refreshing. The cast requires that parent to be a SwipeRefreshLayout, otherwise a
        // ClassCastException ends the test.
        waitFor(() -> (list[0] = find(view, text)) != null && !((SwipeRefreshLayout) list[0].getParent()).isRefreshing());
        return list[0];
    }

    /**
     * Skips any subtree that is not VISIBLE and searches children before the view itself. For an
     * outer RecyclerView whose row holds an inner one showing the text, the inner list is
     * returned, which makes the result the innermost list.
     */
    private static RecyclerView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = find(((ViewGroup) view).getChildAt(i), text);
                if (list != null) {
                    return list;
                }
            }
        }
        // texts gathers the strings shown under the view; only a RecyclerView among them is
        // returned.
        return view instanceof RecyclerView && texts(view).contains(text) ? (RecyclerView) view : null;
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // A RecyclerView's children are only its laid-out rows, so a row scrolled out of view is
        // not found. The tall screen in the class's qualifiers keeps more rows laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists what the list did show, to tell a wrong text from a row that
        // is off-screen.
        throw new AssertionError(text + " not in " + texts(list));
    }

    private static Intent next(Activity from, Class<?> cls) {
        // getNextStartedActivity removes the intent from the recorded queue, so consecutive calls
        // check consecutive starts. When nothing was started it returns null and getComponent
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <A extends Activity> A start(Intent intent, Class<A> cls) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The SimpleBackActivity the activity started last, showing the page. */
    private static SimpleBackActivity simpleBack(Activity from, SimpleBackPage page) {
        // A missing page extra reads as 0, which fails the comparison for any page value other
        // than 0.
        Intent intent = next(from, SimpleBackActivity.class);
        assertEquals(page.getValue(), intent.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        return start(intent, SimpleBackActivity.class);
    }

    @Test
    public void theHomeTabListsTheArticlesUnderTheBannerAndOpensOne() {
        MainActivity main = launch();
        // First tab, first pager page: the news list under the banner.
        RecyclerView news = list(page(tab(main, 0), 0), "北方公棚决赛今日司放");
        assertTrue(texts(news).contains("北方公棚决赛即将开赛"));
        row(news, "北方公棚决赛今日司放").performClick();
        View detail = start(next(main, DetailActivity.class), DetailActivity.class).getWindow().getDecorView();
        // Each poll advances the main looper clock by 10 ms, so the detail screen's delayed posts
        // run between checks until the title shows.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return texts(detail).contains("北方公棚决赛今日司放");
        });
    }

    @Test
    public void aNewsTabWhoseBannerHasNoSliderListsItsArticles() {
        // As HomeHotFragment builds its tab, with a banner of another catalog than the slider's (it crashed).
        SubTab tab = new SubTab();
        // Banner is an inner class of SubTab, so it is created through the tab instance.
        SubTab.Banner banner = tab.new Banner();
        banner.setCatalog(2);
        tab.setBanner(banner);
        tab.setType(6);
        tab.setToken("news");
        tab.setHref("api/v2/article/index");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsSubFragment news = NewsSubFragment.newInstance(host, tab);
        // commitNow attaches the fragment synchronously, so getView is available to list right
        // away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        list(news.getView(), "北方公棚决赛今日司放");
    }

    @Test
    public void theHeadlinesAndTheLivePersonsOpenAsTheNewsListOpensThem() {
        MainActivity main = launch();
        View home = page(tab(main, 0), 0);
        RecyclerView news = list(home, "北方公棚决赛今日司放");
        // The button sits in the view of adapter position 0, which must be laid out when the list
        // is found.
        news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_library).performClick();
        View headlines = simpleBack(main, SimpleBackPage.CATALOG_ALLNEWS).getWindow().getDecorView();
        // The two headline pages list different articles: the first page must not show the article
        // that the second page shows.
        assertFalse(texts(list(page(headlines, 0), "西岭协会公布秋季赛程")).contains("欧洲国家赛冠军揭晓"));
        list(page(headlines, 1), "欧洲国家赛冠军揭晓");

        // Back on the home page, waits for the live section's entry to load before clicking its
        // "more" button.
        list(home, "北方公棚春季赛直播");
        home.findViewById(R.id.tv_more).performClick();
        list(simpleBack(main, SimpleBackPage.CATALOG_LIVE_PERSON).getWindow().getDecorView(), "北方公棚春季赛直播");
    }

    @Test
    public void thePersonAndBrandPagesOpenALiveRoomOrThePersonsHome() {
        // Logs in as user 2 first; the later clicks are checked as this user's.
        login(2);
        MainActivity main = launch();
        View person = page(tab(main, 0), 1);
        RecyclerView lives = list(person, "北方公棚春季赛直播");
        // The person page and the brand page each exclude the other's entry, so each page shows
        // its own kind.
        assertFalse(texts(lives).contains("东海俱乐部新品发布"));
        row(lives, "北方公棚春季赛直播").performClick();
        next(main, StartLiveActivity.class);
        row(lives, "新手鸽友").performClick();
        next(main, OtherUserHomeActivity.class);

        // Clicking the first tab again keeps the same tab and switches its pager to page 2.
        RecyclerView brands = list(page(tab(main, 0), 2), "东海俱乐部新品发布");
        assertFalse(texts(brands).contains("北方公棚春季赛直播"));
        row(brands, "东海俱乐部新品发布").performClick();
        next(main, StartLiveActivity.class);
    }

    @Test
    public void aLiveItsAnchorClosesIsListedAsOnNoMore() {
        // Every media source is given a 500 ms duration and no preparation delay, so the room's
        // player can prepare without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        login(1);
        MainActivity main = launch();
        // Before the broadcast, user 1's row on the person page shows its live status text.
        assertTrue(texts(row(list(page(tab(main, 0), 1), "飞翔的鸽子"), "飞翔的鸽子")).contains("正在直播"));
        tab(main, 2).findViewById(R.id.rl_info_question).performClick();
        // This button starts the room only after a backend answer, hence the wait before reading
        // the recorded intent.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<StartLiveActivity> live = Robolectric.buildActivity(StartLiveActivity.class, next(main, StartLiveActivity.class)).setup();
        StartLiveActivity room = live.get();
        ((EditText) room.findViewById(R.id.et_title)).setText("春季赛直播");
        room.findViewById(R.id.btn_shoot).performClick();
        // Advancing the clock 3 s lets the delayed steps that follow the shoot button run; the
        // gift view becoming visible marks the broadcast as running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        waitFor(() -> room.findViewById(R.id.gift).getVisibility() == View.VISIBLE);

        // Closing asks for confirmation; after the positive button the controller takes the room
        // through pause, stop and destroy so its teardown runs.
        room.findViewById(R.id.topclose).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        live.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh launch reloads the person page, where the same row now shows the other status
        // text.
        assertTrue(texts(row(list(page(tab(launch(), 0), 1), "飞翔的鸽子"), "飞翔的鸽子")).contains("暂无直播"));
    }

    @Test
    public void theRaceLivePageListsTheOrganisersAndOpensTheirLive() {
        MainActivity main = launch();
        // Page 3 of the first tab lists the organisers.
        RecyclerView origans = list(page(tab(main, 0), 3), "西岭信鸽协会");
        assertTrue(texts(origans).contains("晨光鸽舍"));
        row(origans, "北方赛鸽公棚").performClick();
        next(main, LiveMainActivity.class);
    }

    @Test
    public void theSearchFindsArticlesAndOrganisersByAWordOfTheirName() {
        MainActivity main = launch();
        // The search entry on the home page starts SearchActivity, which the test then builds from
        // the recorded intent.
        page(tab(main, 0), 0).findViewById(R.id.rl_search).performClick();
        SearchActivity search = start(next(main, SearchActivity.class), SearchActivity.class);
        View view = search.getWindow().getDecorView();
        RecyclerView news = list(page(view, 0), "北方公棚决赛今日司放");
        ((EditText) search.findViewById(R.id.et_search)).setText("新棚");
        search.findViewById(R.id.tv_search).performClick();
        // The query must both bring in the matching article and drop the unmatched one from the
        // list found before the search.
        waitFor(() -> texts(news).contains("东海俱乐部新棚落成") && !texts(news).contains("北方公棚决赛今日司放"));
        // The organisers page takes a new search only once its last one has answered.
        SwipeRefreshLayout organisersLoading = (SwipeRefreshLayout) find(page(view, 1), SwipeRefreshLayout.class);
        waitFor(() -> !organisersLoading.isRefreshing());

        ((EditText) search.findViewById(R.id.et_search)).setText("西岭");
        search.findViewById(R.id.tv_search).performClick();
        // The organisers list is found again after the second query, which needs the earlier
        // refresh to have ended.
        RecyclerView origans = list(page(view, 1), "西岭信鸽协会");
        waitFor(() -> !texts(origans).contains("北方赛鸽公棚"));
    }

    @Test
    public void theLiveButtonAsksAGuestToLogInAndOpensTheUsersRoom() {
        MainActivity main = launch();
        View home = page(tab(main, 0), 0);
        // As a guest, the click records the login screen at once, with no wait.
        home.findViewById(R.id.animation_view).performClick();
        next(main, LoginActivity.class);

        login(1);
        // Logged in, the same view starts the user's room only after a backend answer.
        home.findViewById(R.id.animation_view).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, StartLiveActivity.class);
    }

    @Test
    public void theOriganTabListsEachTypeOfOrganiserAndReselectingRefreshesIt() {
        MainActivity main = launch();
        View origan = tab(main, 1);
        // One expected name per pager page of the organiser tab; the same organiser appears on
        // pages 0 and 2.
        String[] names = {"东海信鸽俱乐部", "北方赛鸽公棚", "东海信鸽俱乐部", "西岭信鸽协会", "鸽坛名家专栏", "晨光鸽舍"};
        RecyclerView list = null;
        for (int i = 0; i < names.length; i++) {
            list = list(page(origan, i), names[i]);
            // Page 0 holds 5 organisers and every other page holds 1, counted from the adapter's
            // data.
            assertEquals(i == 0 ? 5 : 1, ((BaseRecyclerAdapter<?>) list.getAdapter()).getCount());
        }
        // deepCopy keeps organiser 5's stored row unchanged while the copy gets a new id and name.
        JsonObject added = backend.store.find("origans", "o_id", "5").deepCopy();
        added.addProperty("o_id", 6);
        added.addProperty("o_name", "新开鸽舍");
        backend.store.table("origans").add(added);
        // Clicking the already shown tab again makes it refresh. The loop left list on the last
        // page, which must then show the added organiser.
        tab(main, 1);
        RecyclerView loft = list;
        waitFor(() -> texts(loft).contains("新开鸽舍"));
    }

    @Test
    public void anOrganiserOpensItsLiveOrItsHomeWithItsInfoAndNews() {
        // Removes this field from organiser 1's stored row before the app reads it.
        backend.store.find("origans", "o_id", "1").remove("o_isP_replay");
        MainActivity main = launch();
        // The organiser tab is searched without a page call: the visible page holding the name is
        // used.
        RecyclerView origans = list(tab(main, 1), "西岭信鸽协会");
        row(origans, "东海信鸽俱乐部").performClick();
        next(main, LiveMainActivity.class);

        row(origans, "北方赛鸽公棚").performClick();
        // The organiser home opens only after an asynchronous step, so the test waits for the
        // recorded intent.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        RecyclerView home = list(start(next(main, OriganHomeActivity.class), OriganHomeActivity.class).getWindow().getDecorView(),
                "北方公棚决赛今日司放");
        // Its info shows in a row after the news (its notices, in a row before them: see the next test).
        waitFor(() -> texts(home).containsAll(Arrays.asList("河北省唐山市", "办公室\n赛事热线")));
        // The home lists only this organiser's articles, not those of another.
        assertFalse(texts(home).contains("西岭协会公布秋季赛程"));
    }

    @Test
    public void anOrganisersNoticesAnsweringAfterItsNewsStillShowInTheirRowOnce() {
        boolean[] newsShown = {false};
        // The backend answers under its store's lock: the notices wait on it, so the news is answered first.
        backend.on("api/v2/article/Notice", request -> {
            try {
                if (!newsShown[0]) {
                    backend.store.wait(10000);
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Answers one page of the notices whose oid matches the request's.
            return request.page(backend.store.where("notices", "oid", request.get("oid")));
        });
        Activity host = host();
        // Opens the organiser home for organiser 1, parsed from its stored row with the app's own
        // Gson.
        OriganHomeActivity.show(host, AppOperator.createGson().fromJson(backend.store.find("origans", "o_id", "1"), OriganDevice.class), "go");
        RecyclerView home = list(start(next(host, OriganHomeActivity.class), OriganHomeActivity.class).getWindow().getDecorView(),
                "北方公棚决赛今日司放");
        // notifyAll needs the store's monitor. Setting the flag first means a notices request
        // arriving later does not wait at all.
        synchronized (backend.store) {
            newsShown[0] = true;
            backend.store.notifyAll();
        }
        waitFor(() -> texts(home).contains("最新公告"));
        // The notices that arrive after the news must add their row exactly once.
        assertEquals(1, Collections.frequency(texts(home), "最新公告"));
    }

    @Test
    public void aFollowedOrganiserListWithItsRecommendationsStillUnfollowsOnALongPress() {
        login(2);
        SubTab tab = new SubTab();
        // The favourite list request of the followed tab; subtype and token select that tab's
        // behaviour.
        tab.setHref("api/v2/user/favoritelist?type=2");
        tab.setSubtype(3);
        tab.setToken("followed");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OriganSubFragment followed = OriganSubFragment.newInstance(host, tab);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, followed).commitNow();
        // Following none, the list gets the recommendations; a follow made meanwhile shows on a refresh.
        list(followed.getView(), "推荐主办方");
        // A follow by the logged-in user 2, added straight to the store after the recommendations
        // were shown.
        JsonObject follow = new JsonObject();
        follow.addProperty("uid", 2);
        follow.addProperty("fid", 2);
        follow.addProperty("moduleid", 2);
        backend.store.table("favorites").add(follow);
        // onRefresh is called directly, as a pull-to-refresh would, so the list asks the backend
        // again.
        followed.onRefresh();
        RecyclerView list = (RecyclerView) followed.getView().findViewById(R.id.recyclerView);
        BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) list.getAdapter();
        // Waits both for the single followed organiser in the adapter's data and for the view
        // holder at position 1 that the long press targets.
        waitFor(() -> adapter.getCount() == 1 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> adapter.getCount() == 0);
        // The confirmed unfollow must delete the stored favourite row, compared by its JSON
        // content.
        assertFalse(backend.store.table("favorites").contains(follow));
    }

    @Test
    public void theMeTabAsksAGuestToLogInForARow() {
        MainActivity main = launch();
        View me = tab(main, 2);
        // A guest sees the guest label in place of a user name.
        assertTrue(texts(me).contains("游客"));
        me.findViewById(R.id.rl_addr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next(main, LoginActivity.class);
    }

    @Test
    public void theMeTabShowsTheUserAndBalanceAndEachRowOpensItsPage() {
        login(1);
        MainActivity main = launch();
        View me = tab(main, 2);
        // Waits until the user's name, id, balance and count have loaded into the tab.
        waitFor(() -> texts(me).containsAll(Arrays.asList("飞翔的鸽子", "ID:1", "示例币：100", "1")));
        // Each entry pairs a view id with the activity its click must start, or with the
        // SimpleBackActivity page it must open.
        Object[][] rows = {{R.id.iv_logo_setting, SettingsActivity.class}, {R.id.iv_portrait, UserInfoActivity.class},
                {R.id.rl_zhye, DepositActivity.class}, {R.id.rl_safecenter, RetrieveActivity.class},
                {R.id.rl_livepwd, LivePwdActivity.class}, {R.id.rl_pay_list, PayListActivity.class},
                {R.id.rl_joinus, AboutActivity.class}, {R.id.rl_feeback, FeedBackActivity.class},
                {R.id.ic_message, OpenWebViewActivity.class}, {R.id.ll_jszx, OpenWebViewActivity.class},
                {R.id.rl_live_money, LiveDepositActivity.class}, {R.id.iv_my_home, OtherUserHomeActivity.class},
                {R.id.rl_addr, AddrListActivity.class}, {R.id.rl_score, UserScoreActivity.class},
                {R.id.rl_bankcard, BankCardListActivity.class}, {R.id.rl_person, JoinLiveActivity.class},
                {R.id.rl_zlrz, SimpleBackPage.CATALOG_WITHDRAWALS}, {R.id.rl_jpgl, SimpleBackPage.CATALOG_ORDER},
                {R.id.rl_zhye1, SimpleBackPage.CATALOG_AUCTIONING}, {R.id.iv_my_live_order, SimpleBackPage.CATALOG_LIVE_ORDER},
                {R.id.iv_my_link, SimpleBackPage.CATALOG_USER_LINK}, {R.id.iv_my_recv_gifts, SimpleBackPage.CATALOG_USER_GIFT},
                {R.id.rl_score_mall, SimpleBackPage.CATALOG_SCORE_MALL}, {R.id.rl_my_score_goods, SimpleBackPage.CATALOG_USER_SCORE_ORDER}};
        // Because next consumes one recorded intent per row, a click that started an extra
        // activity would surface at the following row's check.
        for (Object[] row : rows) {
            me.findViewById((Integer) row[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (row[1] instanceof SimpleBackPage) {
                assertEquals(((SimpleBackPage) row[1]).getValue(), next(main, SimpleBackActivity.class)
                        .getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
            } else {
                next(main, (Class<?>) row[1]);
            }
        }
        // The live rows ask the backend: the user's organiser live, the user's room; sharing signs in.
        me.findViewById(R.id.rl_zbkz).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, ShowLiveActivity.class);
        me.findViewById(R.id.rl_info_question).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, StartLiveActivity.class);
        me.findViewById(R.id.iv_share).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
    }

    @Test
    public void aUsersHomeListsTheArticlesTheyKeepAndALongPressDropsOne() {
        login(3);
        MainActivity main = launch();
        // Opens user 3's own home from the profile icon on the "me" tab.
        tab(main, 2).findViewById(R.id.iv_my_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OtherUserHomeActivity home = start(next(main, OtherUserHomeActivity.class), OtherUserHomeActivity.class);
        RecyclerView kept = list(page(home.getWindow().getDecorView(), 0), "北方公棚决赛今日司放");
        // A long press on the kept article asks to drop it; the positive button confirms.
        row(kept, "北方公棚决赛今日司放").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !texts(kept).contains("北方公棚决赛今日司放"));
        // Dropping the article must remove the stored favourite row with this module id.
        assertTrue(backend.store.where("favorites", "moduleid", "21").isEmpty());
    }
}
