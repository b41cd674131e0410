/*
 * Declares a recycler-list fragment over ApiOriganList items on top of
 * BaseGeneralRecyclerFragment; it overrides only the adapter and response-type hooks and inherits
 * everything else.
 */
package com.evravex.app.main.subscription;

import com.evravex.app.bean.ApiOriganList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;

import java.lang.reflect.Type;

/**
 * 好友
 */
public class FriendSubFragment extends BaseGeneralRecyclerFragment<ApiOriganList> {
    @Override
    protected BaseRecyclerAdapter<ApiOriganList> getRecyclerAdapter() {
        return null;
    }

    @Override
    protected Type getType() {
        return null;
    }
}
