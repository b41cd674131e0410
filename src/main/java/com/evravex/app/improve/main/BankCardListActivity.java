/*
 * Lists the user's bank cards in one fragment under an add button, and refreshes the list whenever
 * the user returns from the card editor.
 */
package com.evravex.app.improve.main;

import android.view.View;
import android.widget.Button;

import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BackActivity;
import com.evravex.app.improve.fragments.BankCardListFragment;
import com.evravex.app.ui.CardInfoActivity;

/**
 * 银行卡：承载 BankCardListFragment，添加与修改都在 CardInfoActivity 里完成，回到本页时列表重新加载
 */
public class BankCardListActivity extends BackActivity {
    private BankCardListFragment mFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_list_add;
    }

    @Override
    protected void initWidget() {
        setTitle("我的银行卡");
        // Held in a field because onRestart reloads this exact fragment instance.
        mFragment = new BankCardListFragment();
        addFragment(R.id.container, mFragment);
        Button add = (Button) findViewById(R.id.btn_add);
        add.setText("添加银行卡");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null stands for adding a new card rather than editing an existing one.
                CardInfoActivity.show(BankCardListActivity.this, null);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only on a return from the stopped state, such as after CardInfoActivity closes, not
        // on the first start.
        mFragment.onRefreshing();
    }
}
