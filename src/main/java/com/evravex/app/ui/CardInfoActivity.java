/*
 * Lets the user add a bank card or edit an existing one and save it to the server. An optional
 * ApiCardList passed through show is kept by initBundle. initData copies it into the holder, card
 * number, bank and remark fields. The confirm button checks the three required fields, then sends
 * them with the app token and the account's mobile number. The handler finishes the screen with
 * result code 3 once the server reports success.
 */
package com.evravex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.ApiCardList;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BackActivity;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.apache.http.Header;

public class CardInfoActivity extends BackActivity implements View.OnClickListener {
    @Bind(R.id.et_name)
    EditText item_name;
    @Bind(R.id.et_cardno)
    EditText item_cardno;
    @Bind(R.id.tv_bankname)
    EditText item_bankname;
    @Bind(R.id.tv_remark)
    EditText item_remark;

    @Override
    protected int getContentView() {
        return R.layout.activity_cardinfo;
    }

    public static void show(Context context, ApiCardList item) {
        Intent intent = new Intent(context, CardInfoActivity.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    /**
     * The card being edited, or null for a new card. Its id selects update or create in
     * savecardinfo.
     */
    private ApiCardList mitem;

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            Serializable temp = bundle.getSerializable("item");
            if (temp != null)
                mitem = (ApiCardList) temp;
        }
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setStatusBarDarkMode();
        setDarkToolBar();
    }


    @Override
    protected void initData() {
        if (mitem != null) {
            item_name.setText(mitem.getCardusername());
            item_cardno.setText(mitem.getCardno());
            item_bankname.setText(mitem.getCardbank());
            item_remark.setText(mitem.getRemark());
            // The title changes only when editing. A new card keeps the layout's title.
            setTitle("修改银行卡信息");
        }
    }

    @OnClick(R.id.btn_ok)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Holder, card number and bank name are required and checked in that order. The
                // first empty one gets a toast and focus. The remark may be empty.
                if (TextUtils.isEmpty(item_name.getText().toString())) {
                    SimplexToast.show(this, "请填写持卡人姓名");
                    item_name.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(item_cardno.getText().toString())) {
                    SimplexToast.show(this, "请填写银行卡号");
                    item_cardno.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(item_bankname.getText().toString())) {
                    SimplexToast.show(this, "请填写开户行名称");
                    item_bankname.requestFocus();
                    return;
                }
                // id 0 creates a new card, otherwise the existing one is updated
                int id = 0;
                if (mitem != null)
                    id = mitem.getId();
                // The account's user object must be present here, because its mobile number is
                // read from it and sent along with the app token.
                UserApi.savecardinfo(id, AccountHelper.getAppToken(), AccountHelper.getUser().getMobile(), item_name.getText().toString(), item_cardno.getText().toString(), item_bankname.getText().toString(), item_remark.getText().toString(),handler);
                break;
        }
    }

    TextHttpResponseHandler handler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(CardInfoActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            Type type = new TypeToken<ResultBean<String>>() {
            }.getType();
            try {
                ResultBean<String> resultBean = AppOperator.createGson().fromJson(responseString, type);
                // Result code 3 tells the opener that the card was saved. A rejected save keeps
                // the form open and shows the server's message.
                if (resultBean.isSuccess()) {
                    Intent intent = new Intent();
                    setResult(3, intent);
                    finish();
                } else {
                    Toast.makeText(CardInfoActivity.this, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A reply that cannot be parsed is only logged, with no toast, and the form stays
                // as it is.
                e.printStackTrace();
            }
        }
    };
}
