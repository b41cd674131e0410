/*
 * Hosts three tab fragments in one container and switches among them from the bottom navigation
 * bar, matching each nav child to the tab at the same index. A tab is added the first time it is
 * chosen and afterwards only shown or hidden, so each tab keeps its state. Tapping the current tab
 * again is forwarded to that tab instead of switching.
 */
package com.evravex.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.evravex.app.improve.user.fragments.UserInfoFragment;
import com.evravex.app.interf.OnTabReselectListener;
import com.evravex.app.main.tabs.HomeHotViewPagerFragment;
import com.evravex.app.main.tabs.OriganViewPagerFragment;

/**
 * 启动页：首页、赛事与"我的"三个标签，底部标签栏切换；再点当前标签时交给实现 OnTabReselectListener 的标签
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index order must match the order of children in main_nav, and select assumes main_nav has at
     * least this many children.
     */
    private final Fragment[] mTabs = {new HomeHotViewPagerFragment(), new OriganViewPagerFragment(), new UserInfoFragment()};
    private ViewGroup mNav;
    /**
     * Starts at -1 so that no nav child counts as current before the first select.
     */
    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mNav = (ViewGroup) findViewById(R.id.main_nav);
        for (int i = 0; i < mNav.getChildCount(); i++) {
            mNav.getChildAt(i).setOnClickListener(this);
        }
        // After recreation the fragment manager has already re-added the old fragments under their
        // tags, so they replace the fresh instances here; otherwise select would add a second copy
        // of each.
        if (savedInstanceState != null) {
            for (int i = 0; i < mTabs.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
                if (restored != null) {
                    mTabs[i] = restored;
                }
            }
        }
        select(0);
    }

    @Override
    public void onClick(View v) {
        int index = mNav.indexOfChild(v);
        // Example: while on tab 0, tapping child 2 selects tab 2, and tapping child 0 again only
        // calls onTabReselect if that fragment implements it.
        if (index != mCurrent) {
            select(index);
        } else if (mTabs[index] instanceof OnTabReselectListener) {
            ((OnTabReselectListener) mTabs[index]).onTabReselect();
        }
    }

    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            mNav.getChildAt(i).setSelected(i == index);
            // The first visit adds the fragment with its tag so onCreate can find it after
            // recreation. Later visits only show it, and other tabs that were added are hidden
            // rather than removed.
            if (i == index && !mTabs[i].isAdded()) {
                transaction.add(R.id.main_container, mTabs[i], "main_tab_" + i);
            } else if (i == index) {
                transaction.show(mTabs[i]);
            } else if (mTabs[i].isAdded()) {
                transaction.hide(mTabs[i]);
            }
        }
        // commit is asynchronous, so the fragments change on a later pass of the main thread while
        // mCurrent updates at once.
        transaction.commit();
        mCurrent = index;
    }
}
