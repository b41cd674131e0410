/*
 * Shows the user's current deposit figure above a list of recharges. show() starts the screen, and
 * initData places a RechargesListFragment in fl_recharges and hands it tv_deposit. Every onResume
 * then asks the server for the current figure and writes it into that same TextView, so the
 * fragment and this activity share one view.
 */
package com.evravex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.AuctionApi;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BackActivity;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.fragments.RechargesListFragment;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 实时充值
 */

public class LiveDepositActivity extends BackActivity {

    @Bind(R.id.tv_deposit)
    TextView tv_deposit;

    public static void show(Context context) {
        context.startActivity(new Intent(context, LiveDepositActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_deposit_live;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setStatusBarDarkMode();
        setDarkToolBar();
    }

    @Override
    protected void initData() {
        super.initData();
        FragmentManager fmanager = getSupportFragmentManager();
        FragmentTransaction ft = fmanager.beginTransaction();
        // After a recreation the fragment manager may already hold the list in fl_recharges, so it
        // is reused rather than added a second time; in either case it receives the current
        // tv_deposit.
        Fragment f = fmanager.findFragmentById(R.id.fl_recharges);
        if (f == null) {
            f = new RechargesListFragment();
            ft.add(R.id.fl_recharges, f);
        }
        ((RechargesListFragment) f).setCallbackView(tv_deposit);
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the figure refreshes whenever the screen returns. The user id
        // is narrowed to int, and a network failure leaves the old text in place.
        AuctionApi.nowdeposit((int) AccountHelper.getUserId(), 1, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Type type = new TypeToken<ResultBean<String>>() {
                }.getType();
                try {
                    // A malformed body throws inside fromJson and is only printed. A server-side
                    // failure shows its message as a toast and does not change the text.
                    ResultBean<String> resultBean = AppOperator.createGson().fromJson(s, type);
                    if (resultBean.isSuccess()) {
                        tv_deposit.setText("" + resultBean.getData());
                    } else {
                        SimplexToast.show(LiveDepositActivity.this, resultBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
