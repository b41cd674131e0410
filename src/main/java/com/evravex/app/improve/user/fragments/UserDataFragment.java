/*
 * A fragment with no logic of its own; it only inflates the activity_user_data layout.
 */
package com.evravex.app.improve.user.fragments;

import com.evravex.app.R;
import com.evravex.app.improve.base.fragments.BaseFragment;

public class UserDataFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_data;
    }

}
