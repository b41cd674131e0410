/*
 * Builds a screen of tabs over a ViewPager from the PagerInfo array a subclass returns. initWidget
 * finds the views and shows the title and the icon only when their resource ids are non-zero. It
 * then installs the adapter and binds the tabs to the pager. The adapter runs on the child
 * fragment manager, so page fragments belong to this fragment, and each page is created by class
 * name with its stored arguments.
 */
package com.evravex.app.improve.base.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evravex.app.R;

/**
 * 标签页 + ViewPager 的基类：每页由 getPagers 给出标题、类与参数
 */
public abstract class BaseViewPagerFragment extends BaseFragment {
    protected TabLayout mTabNav;
    protected ViewPager mBaseViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_viewpager;
    }

    @Override
    protected void initWidget(View root) {
        mTabNav = findView(R.id.tab_nav);
        mBaseViewPager = findView(R.id.base_viewPager);
        TextView title = findView(R.id.tv_title);
        // A title id of 0 hides the title view instead of setting text.
        if (getTitleRes() != 0) {
            title.setText(getTitleRes());
        } else {
            title.setVisibility(View.GONE);
        }
        ImageView icon = findView(R.id.iv_icon);
        // The icon shows only for a non-zero id; the default getIconClickListener gives null, so
        // such an icon has no click action.
        if (getIconRes() != 0) {
            icon.setImageResource(getIconRes());
            icon.setOnClickListener(getIconClickListener());
        } else {
            icon.setVisibility(View.GONE);
        }
        // The adapter goes in before setupWithViewPager, which fills the tabs from the adapter's
        // count and getPageTitle.
        mBaseViewPager.setAdapter(new BaseViewPagerAdapter(getChildFragmentManager(), getPagers()));
        mTabNav.setupWithViewPager(mBaseViewPager);
    }

    /**
     * Array order is tab order; an empty array gives a pager with no pages.
     */
    protected abstract PagerInfo[] getPagers();

    protected abstract int getTitleRes();

    protected int getIconRes() {
        return 0;
    }

    protected View.OnClickListener getIconClickListener() {
        return null;
    }

    public static class PagerInfo {
        private String title;
        private Class<?> clx;
        private Bundle args;

        public PagerInfo(String title, Class<?> clx, Bundle args) {
            this.title = title;
            this.clx = clx;
            this.args = args;
        }
    }

    public class BaseViewPagerAdapter extends FragmentPagerAdapter {
        private final PagerInfo[] mInfoList;
        /**
         * Null until the pager first calls setPrimaryItem; after that it is the fragment last made
         * primary.
         */
        private Fragment mCurFragment;

        public BaseViewPagerAdapter(FragmentManager fm, PagerInfo[] infoList) {
            super(fm);
            mInfoList = infoList;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            mCurFragment = (Fragment) object;
        }

        public Fragment getCurFragment() {
            return mCurFragment;
        }

        @Override
        public Fragment getItem(int position) {
            PagerInfo info = mInfoList[position];
            // Fragment.instantiate builds the class by name, so each page class needs a public
            // no-argument constructor; args may be null.
            return Fragment.instantiate(getContext(), info.clx.getName(), info.args);
        }

        @Override
        public int getCount() {
            return mInfoList.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mInfoList[position].title;
        }
    }
}
