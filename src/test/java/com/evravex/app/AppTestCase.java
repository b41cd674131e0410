package com.evravex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evravex.app.api.ApiHttpClient;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.fragments.BaseViewPagerFragment;
import com.evravex.app.improve.bean.SimpleBackPage;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.ui.SimpleBackActivity;
import com.evravex.app.util.UIHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets its own backend replacement, seeded afresh, on a free loopback port; the app's
 * ApiHttpClient's server and page addresses are pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** The device's external storage, one folder for the run: AppConfig fixes its paths under it once. */
    private static Path externalStorage;
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        if (externalStorage == null) {
            externalStorage = Files.createTempDirectory("external-storage");
        }
        ShadowEnvironment.setExternalStorageDirectory(externalStorage);
        backend = Backend.start(0, null);
        ApiHttpClient.API_URL = backend.url() + "%s";
        ApiHttpClient.PAGE_URL = backend.url();
        // AccountHelper's user is static and outlives a test in the sandbox: each test starts logged out.
        AccountHelper.logout(new View(RuntimeEnvironment.getApplication()), () -> {
        });
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Keeps the backend's stored user as the logged-in account, as a login does. */
    protected User login(int userid) {
        User user = AppOperator.createGson().fromJson(backend.store.find("users", "userid", String.valueOf(userid)), User.class);
        AccountHelper.updateUserCache(user);
        return user;
    }

    /** A plain activity to start screens from. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Creates and shows the activity that the given activity started last. */
    protected static <A extends Activity> A started(Activity from, Class<A> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, as the backend's answers arrive. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the page as the "me" page's rows do: a fixed SubTab of that name, and the tag (BUNDLE_KEY_TAG) when given. */
    protected static SimpleBackActivity showSimpleBack(SimpleBackPage page, String name, String tag) {
        SubTab tab = new SubTab();
        tab.setFixed(true);
        tab.setName(name);
        tab.setNeedLogin(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sub_tab", tab);
        if (tag != null) {
            bundle.putString("BUNDLE_KEY_TAG", tag);
        }
        Activity host = host();
        UIHelper.showSimpleBack(host, page, bundle);
        return started(host, SimpleBackActivity.class);
    }

    /** Has AuctionApi.nowdeposit fail once (HTTP 500), then answer with user 1's field; the flag is set once it has failed. */
    protected boolean[] nowdepositFailingOnce(String field) {
        boolean[] failed = {false};
        backend.on("api/v2/auction/nowdeposit", request -> {
            if (!failed[0]) {
                failed[0] = true;
                return new Backend.Page(500, "");
            }
            return backend.store.find("users", "userid", "1").get(field).getAsString();
        });
        return failed;
    }

    /** The list of the pager's page, shown once its request has finished. */
    public static RecyclerView pagerList(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        BaseViewPagerFragment.BaseViewPagerAdapter adapter = (BaseViewPagerFragment.BaseViewPagerAdapter) pager.getAdapter();
        waitFor(() -> adapter.getCurFragment() == adapter.instantiateItem(pager, index) && adapter.getCurFragment().getView() != null
                && !((SwipeRefreshLayout) adapter.getCurFragment().getView().findViewById(R.id.refreshLayout)).isRefreshing());
        return (RecyclerView) adapter.getCurFragment().getView().findViewById(R.id.recyclerView);
    }

    /** The texts of the shown text views under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
