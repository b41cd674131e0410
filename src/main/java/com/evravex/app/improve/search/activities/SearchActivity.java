/*
 * Sets up a tabbed ViewPager with two list pages, one from NewsSubFragment and one from
 * OriganSubFragment, each configured by a SubTab that carries its own href and token. The keyword
 * is collected when the keyboard action fires or the search button is clicked, and it is handed to
 * each page whose view already exists. mPages is shared between the pager adapter and search().
 * The adapter overwrites its slots with the fragments the pager actually attaches, so search()
 * reaches the live instances.
 */
package com.evravex.app.improve.search.activities;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evravex.app.R;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.main.subscription.NewsSubFragment;
import com.evravex.app.main.subscription.OriganSubFragment;

/**
 * 搜索：输入的关键字交给资讯与主办方两页(各自实现 SearchAction)去查
 */
public class SearchActivity extends BaseBackActivity {
    /**
     * Index i is both the tab title and the page in mPages, so both arrays must stay in the same
     * order.
     */
    private static final String[] TITLES = {"资讯", "主办方"};
    private Fragment[] mPages;
    private EditText mSearch;

    public static void show(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initWidget() {
        SubTab news = new SubTab();
        news.setType(6);
        news.setFixed(true);
        news.setName(TITLES[0]);
        // The current user id is read once, when the widget is built, and is fixed into this
        // page's request path.
        news.setHref("api/v2/article/index?uid=" + AccountHelper.getUserId());
        news.setSubtype(1);
        news.setTag("10");
        news.setToken("search_news");
        SubTab origans = new SubTab();
        origans.setType(6);
        origans.setFixed(true);
        origans.setName(TITLES[1]);
        origans.setHref("api/origan/list_search");
        origans.setSubtype(1);
        origans.setToken("search_origan");
        // These are only the first instances; instantiateItem may replace them with fragments the
        // FragmentManager already holds.
        mPages = new Fragment[]{NewsSubFragment.newInstance(this, news), OriganSubFragment.newInstance(this, origans)};

        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mPages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem can return a fragment restored by the FragmentManager, for
                // example after the activity is recreated, instead of the one from getItem.
                // Storing it keeps search() talking to the attached page.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mPages[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return mPages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_nav)).setupWithViewPager(pager);

        mSearch = (EditText) findViewById(R.id.et_search);
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action triggers the search, whatever its actionId. Returning true
                // consumes the event.
                search();
                return true;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        // The text is trimmed, and an empty result is still sent to the pages.
        String content = mSearch.getText().toString().trim();
        for (Fragment page : mPages) {
            // A page whose view has not been created yet is skipped. Every entry in mPages must
            // implement SearchAction, or the cast fails.
            if (page.getView() != null) {
                ((SearchAction) page).search(content);
            }
        }
    }

    /**
     * 能按关键字查找的列表页
     */
    public interface SearchAction {
        void search(String content);
    }
}
