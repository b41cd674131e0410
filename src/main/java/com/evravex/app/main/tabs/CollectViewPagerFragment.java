/*
 * A user-home pager fragment built from a user id alone, reusing its parent's pages and argument
 * key.
 */
package com.evravex.app.main.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 没有主办方的用户的主页页签：OtherUserHomeCollectViewPagerFragment 不带 oid，只有关注与粉丝两页
 */
public class CollectViewPagerFragment extends OtherUserHomeCollectViewPagerFragment {

    /**
     * Stores the uid under the parent's BUNDLE_KEY_TAG as the fragment's arguments.
     */
    public static Fragment instantiate(String uid) {
        Fragment fragment = new CollectViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_TAG, uid);
        fragment.setArguments(bundle);
        return fragment;
    }
}
