/*
 * show routes field 1 to EditTextActivity with the nickname endpoint and never starts this screen;
 * any other field value opens this screen with the User. The note is prefilled from that User and
 * submitted through UserApi.updateNote when the save menu item is picked. On success the note is
 * written into the cached account user and the screen finishes. A wait dialog covers the request
 * from submission until the handler's onFinish.
 */
package com.evravex.app.improve.user.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.ui.EditTextActivity;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 修改资料：field 1 是昵称，交给 EditTextActivity；field 2 是签名，在这里修改并保存
 */
public class ModifyDataActivity extends BaseBackActivity {
    private static final String KEY_USER = "user";

    private User mUser;
    private EditText mEtNote;

    public static void show(Context context, User user, int field) {
        // The nickname branch casts context to Activity, so callers must pass an Activity when
        // field is 1.
        if (field == 1) {
            EditTextActivity.show((Activity) context, "修改昵称", UserApi.apiUri + "updatenick", "12",
                    user.getPassport(), "昵称不超过12个字");
            return;
        }
        Intent intent = new Intent(context, ModifyDataActivity.class);
        intent.putExtra(KEY_USER, user);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The bundle is read without a null check, and a missing User makes initBundle return
        // false.
        mUser = (User) bundle.getSerializable(KEY_USER);
        return mUser != null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_edit_text;
    }

    @Override
    protected void initWidget() {
        // The base setup runs before the title and views are touched.
        super.initWidget();
        setTitle("修改签名");
        // The shared edit-text layout's counter and hint views are hidden on this screen.
        findViewById(R.id.edit_text_num).setVisibility(View.GONE);
        findViewById(R.id.edit_text_hint).setVisibility(View.GONE);
        mEtNote = (EditText) findViewById(R.id.edit_text_update);
        mEtNote.setText(mUser.getNote());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_info_btn, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item other than save goes to the base class.
        if (item.getItemId() != R.id.action_edit_info_save) {
            return super.onOptionsItemSelected(item);
        }
        // The note is declared final so that the response handler can write it into the cache.
        final String note = mEtNote.getText().toString().trim();
        showWaitDialog(R.string.progress_submit);
        // getUserid returns a boxed number, which intValue unboxes for the API.
        UserApi.updateNote(mUser.getUserid().intValue(), note, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AppContext.showToast(R.string.title_update_fail_status);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<User> result = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<User>>() {
                        }.getType());
                if (result.isSuccess()) {
                    // The cached account user from AccountHelper is updated, not mUser, so the
                    // User passed in keeps its old note.
                    User user = AccountHelper.getUser();
                    user.setNote(note);
                    AccountHelper.updateUserCache(user);
                    AppContext.showToast(result.getMessage());
                    finish();
                } else if ("APP_TOKEN:999".equals(result.getMessage())) {
                    AccountHelper.logout(mEtNote, new Runnable() {
                        @Override
                        public void run() {
                            LoginActivity.show(ModifyDataActivity.this);
                        }
                    });
                    AppContext.showToast(R.string.apptoken_expire);
                } else {
                    AppContext.showToast(result.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so the wait dialog is always dismissed.
                hideWaitDialog();
            }
        });
        return true;
    }
}
