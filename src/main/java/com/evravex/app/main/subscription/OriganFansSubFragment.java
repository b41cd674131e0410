/*
 * Loads pages of a favourites list for the user id passed in the arguments under BUNDLE_KEY_TAG,
 * using the parent fragment's list handling and mHandler for the response.
 */
package com.evravex.app.main.subscription;

import android.os.Bundle;

import com.evravex.app.api.remote.SHDaApi;

public class OriganFansSubFragment extends UserFansSubFragment {
    public final static String BUNDLE_KEY_TAG = "BUNDLE_KEY_TAG";
    private int mNext;
    private String mTag = null;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mTag = bundle.getString(BUNDLE_KEY_TAG);
        }
    }
    @Override
    protected void requestData() {
        // A refresh restarts at page 1; any other load moves on one page. mNext starts at 0, so
        // the first non-refresh load also asks for page 1. Each request asks for 10 items.
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        SHDaApi.getSubscription("api/v2/user/favoritelist?type=2&status=1&uid="+mTag, mNext, 10, mHandler);
    }
}
