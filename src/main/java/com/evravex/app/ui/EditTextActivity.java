/*
 * Edits one text value, the cached user's passport field, which the code treats as the nickname.
 * show packs a label, an API uri, a length limit, the current text and a hint into the intent, and
 * initBundle reads them back. initData then fills the title and views. The save menu item checks
 * the text before UserApi.updatenick sends it. The shared requestUserInfoHandler shows a wait
 * dialog, parses the reply as ResultBean<User>, updates the cached user on success and returns
 * RESULT_OK to the caller.
 */
package com.evravex.app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.utils.DialogHelper;
import com.evravex.app.util.StringUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class EditTextActivity extends BaseBackActivity {
    private ProgressDialog mDialog;
    @Bind(R.id.edit_text_num)
    TextView mNum;
    @Bind(R.id.edit_text_hint)
    TextView mHint;
    @Bind(R.id.edit_text_update)
    EditText mUpdate;
    private String lable;
    private String content;
    private String num;
    private String hint;
    private String Apiuri;

    /**
     * Uses startActivityForResult with request code 0, so the calling Activity receives RESULT_OK
     * after a successful save.
     */
    public static void show(Activity context, String lable, String apiuri, String num, String content, String hint) {
        Intent intent = new Intent(context, EditTextActivity.class);
        intent.putExtra("activity_lable", lable);
        intent.putExtra("activity_apiuri", apiuri);
        intent.putExtra("activity_num", num);
        intent.putExtra("activity_content", content);
        intent.putExtra("activity_hint", hint);
        context.startActivityForResult(intent, 0);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Each of the five extras must be present, as show supplies them, because toString is
        // called directly on what getSerializable returns.
        lable = bundle.getSerializable("activity_lable").toString();
        Apiuri = bundle.getSerializable("activity_apiuri").toString();
        num = bundle.getSerializable("activity_num").toString();
        content = bundle.getSerializable("activity_content").toString();
        hint = bundle.getSerializable("activity_hint").toString();
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_edit_text;
    }

    @Override
    protected void initData() {
        super.initData();
        if (!StringUtils.isEmpty(lable)) {
            setTitle(lable);
        }
        // num also serves as the maximum length checked on save. When it is empty, the counter
        // view is hidden and no length limit applies.
        if (StringUtils.isEmpty(num)) {
            mNum.setVisibility(View.GONE);
        } else {
            mNum.setText(num);
            mNum.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(hint)) {
            mHint.setVisibility(View.GONE);
        } else {
            mHint.setText(hint);
            mHint.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(content)) {
            mUpdate.setText(content);
            // Places the cursor after the existing text; for example, content "abc" puts it at
            // index 3.
            mUpdate.setSelection(content.length());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_info_btn, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The trimmed text is checked in this order: empty, same as the cached passport, then
        // longer than num (only when num is set). The request is sent only if every check passes.
        // For example, num "10" with an 11-character name shows the too-long toast. A user who is
        // not logged in is sent to LoginActivity instead.
        if (item.getItemId() == R.id.action_edit_info_save) {
            if (AccountHelper.isLogin()) {
                User userInfo = AccountHelper.getUser();
                String newnick = mUpdate.getText().toString().trim();
                if (StringUtils.isEmpty(newnick)) {
                    AppContext.showToast("请填写您的新昵称");
                } else if (newnick.equals(userInfo.getPassport())) {
                    AppContext.showToast("没有检测到您修改昵称");
                } else if ((!StringUtils.isEmpty(num)) && newnick.length() > Integer.parseInt(num)) {
                    AppContext.showToast("您修改昵称过长");
                } else {
                    UserApi.updatenick(userInfo.getUserid(), newnick, requestUserInfoHandler);
                }
            } else {
                LoginActivity.show(this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every save uses this one handler. onStart shows the dialog and onFinish dismisses it, so the
     * dialog stays up for the whole request.
     */
    private TextHttpResponseHandler requestUserInfoHandler = new TextHttpResponseHandler() {
        public void onStart() {
            super.onStart();
            showWaitDialog(R.string.progress_submit);
        }

        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(EditTextActivity.this, R.string.title_update_fail_status, Toast.LENGTH_SHORT).show();
        }

        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            try {
                Type type = new TypeToken<ResultBean<User>>() {
                }.getType();
                ResultBean<User> resultBean = AppOperator.createGson().fromJson(responseString, type);
                if (resultBean.isSuccess()) {
                    AppContext.showToast(resultBean.getMessage());
                    User userInfo = AccountHelper.getUser();
                    // The new value is read again from the input field, not from the reply. It is
                    // written to the account cache before the result is set and the screen closes.
                    userInfo.setPassport(mUpdate.getText().toString().trim());
                    AccountHelper.updateUserCache(userInfo);
                    setResult(RESULT_OK);
                    finish();
                } else if (resultBean.getMessage().equals("APP_TOKEN:999")) {
                    AccountHelper.logout(mUpdate, new Runnable() {
                        @Override
                        public void run() {
                            LoginActivity.show(EditTextActivity.this);
                        }
                    });
                    AppContext.showToast(R.string.apptoken_expire);
                } else {
                    AppContext.showToast(resultBean.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(statusCode, headers, responseString, e);
            }
        }

        public void onFinish() {
            super.onFinish();
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    };

    /**
     * 显示加载对话框
     *
     * @param messageId
     */
    public ProgressDialog showWaitDialog(int messageId) {
        String message = getResources().getString(messageId);

        // The dialog is created once and then reused; later calls only replace its message and
        // show it again.
        if (mDialog == null) {
            mDialog = DialogHelper.getProgressDialog(this, message);
        }

        mDialog.setMessage(message);
        mDialog.show();
        return mDialog;
    }

}
