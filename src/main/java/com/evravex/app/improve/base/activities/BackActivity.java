/*
 * Lets activities with a back toolbar place a Fragment into a container view with a single add
 * transaction.
 */
package com.evravex.app.improve.base.activities;

import android.support.v4.app.Fragment;

/**
 * 带返回标题栏、承载 Fragment 的 Activity
 */
public abstract class BackActivity extends BaseBackActivity {

    protected void addFragment(int frameLayoutId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(frameLayoutId, fragment).commit();
    }
}
