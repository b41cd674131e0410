/*
 * Shows a static placeholder layout, with no data or logic beyond choosing that layout.
 */
package com.evravex.app.improve.fragments;

import com.evravex.app.R;
import com.evravex.app.improve.base.fragments.BaseFragment;

/**
 * 正在开发fragment
 */
public class InDevelopmentFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_indevelopment;
    }

}
