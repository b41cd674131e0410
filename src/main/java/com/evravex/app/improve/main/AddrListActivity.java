/*
 * Shows the saved addresses in one fragment with an add button, and reloads them when the user
 * comes back from the edit screen.
 */
package com.evravex.app.improve.main;

import android.view.View;
import android.widget.Button;

import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BackActivity;
import com.evravex.app.improve.fragments.AddrListFragment;
import com.evravex.app.ui.AddrInfoActivity;

/**
 * 收货地址：承载 AddrListFragment，新增与修改都在 AddrInfoActivity 里完成，回到本页时列表重新加载
 */
public class AddrListActivity extends BackActivity {
    private AddrListFragment mFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_list_add;
    }

    @Override
    protected void initWidget() {
        setTitle("收货地址");
        // Kept in a field so that onRestart can ask this same fragment to reload.
        mFragment = new AddrListFragment();
        addFragment(R.id.container, mFragment);
        Button add = (Button) findViewById(R.id.btn_add);
        add.setText("新增收货地址");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null opens the editor for a new address rather than an existing one.
                AddrInfoActivity.show(AddrListActivity.this, null);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the screen returns from being stopped, for example back from
        // AddrInfoActivity, so the first display does not load twice.
        mFragment.onRefreshing();
    }
}
