/*
 * Screen that shows the user's score in tv_deposit, reusing the deposit layout with its two labels
 * replaced and an IntegralListSubFragment placed in fl_recharges. tv_deposit is filled by the
 * generated view binder through its @Bind annotation. Each onResume calls SystemApi.getIntegral
 * with the app token and the current user's mobile number and parses the reply as a ResultBean. On
 * success the message text goes into tv_deposit; otherwise the message is shown as a toast.
 * Request failures are ignored, and parse errors are only printed.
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
import com.evravex.app.api.remote.SystemApi;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BackActivity;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.main.subscription.IntegralListSubFragment;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class UserScoreActivity extends BackActivity {

    /**
     * Starts this screen from the given Context with an intent that carries no extras.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, UserScoreActivity.class));
    }


    @Bind(R.id.tv_deposit)
    TextView tv_deposit;

    @Override
    protected int getContentView() {
        // Reuses the deposit layout, whose label texts are replaced in initData.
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
        ((TextView) findViewById(R.id.tv_lbl)).setText("\u987a\u8fbe\u79ef\u5206");
        ((TextView) findViewById(R.id.tv_detail_lbl)).setText("\u79ef\u5206\u660e\u7ec6");
        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // fl_recharges, which is why the check below keeps a second one from being added.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The fragment is added with add() only when fl_recharges holds no fragment yet, and fills fl_recharges.
        if (fm.findFragmentById(R.id.fl_recharges) == null) {
            Fragment fragment = new IntegralListSubFragment();
            ft.add(R.id.fl_recharges, fragment);
        }
        ft.commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the score is fetched again each time the screen comes back to
        // the front; getMobile is called directly on the result of getUser, so a signed-in user
        // must be present.
        SystemApi.getIntegral(AccountHelper.getAppToken(), AccountHelper.getUser().getMobile(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {


                // Uses the raw ResultBean type, since only isSuccess and getMessage are read.
                Type type = new TypeToken<ResultBean>() {
                }.getType();
                try {
                    ResultBean response = AppOperator.createGson().fromJson(responseString, type);
                    if (response.isSuccess()) {
                        // The score arrives in the message field; concatenating with an empty
                        // string turns a null message into the text null.
                        tv_deposit.setText(response.getMessage() + "");
                    } else {
                        SimplexToast.show(UserScoreActivity.this, response.getMessage());
                    }
                } catch (Exception e) {
                    // A malformed body, or the null result Gson gives for an empty body, ends up
                    // here and leaves the shown value as it was.
                    e.printStackTrace();
                }


            }
        });
    }

}
