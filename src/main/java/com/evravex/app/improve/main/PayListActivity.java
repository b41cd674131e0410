/*
 * Hosts the current user's payment records in one fragment under a fixed title.
 */
package com.evravex.app.improve.main;

import com.evravex.app.R;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.base.activities.BackActivity;
import com.evravex.app.main.subscription.PayListSubFragment;

/**
 * 支付记录：承载当前用户的 PayListSubFragment
 */
public class PayListActivity extends BackActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_simple_back;
    }

    @Override
    protected void initWidget() {
        setTitle("支付记录");
        // The user id is cast to int because instantiate takes an int.
        addFragment(R.id.container, PayListSubFragment.instantiate((int) AccountHelper.getUserId()));
    }
}
