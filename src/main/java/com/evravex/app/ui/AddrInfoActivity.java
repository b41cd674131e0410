/*
 * Lets the user create a shipping address or edit an existing one, then sends it to the server.
 * show starts the screen with an optional ApiAddrList, and initBundle keeps it. initData copies
 * its name, phone, detail and '$'-separated areas into the form and into the province, city and
 * county fields. The area picker overwrites those fields and addrstr. The confirm button validates
 * the form, then calls editaddress when an item was loaded or saveaddress otherwise. The shared
 * handler closes the screen with result code 3 when the server reports success.
 */
package com.evravex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.ApiAddrList;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BackActivity;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.utils.parser.RichTextParser;
import com.evravex.app.widget.AddressPickTask;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.apache.http.Header;

public class AddrInfoActivity extends BackActivity implements View.OnClickListener {
    @Bind(R.id.et_name)
    EditText item_name;
    @Bind(R.id.et_phone)
    EditText item_phone;
    @Bind(R.id.tv_areas)
    TextView item_areas;
    @Bind(R.id.et_address)
    EditText item_address;
    @Bind(R.id.cb_default)
    CheckBox item_default;
    /**
     * Fallback areas. They fill any parts missing from a loaded address, and they set where the
     * picker opens. A pick replaces them.
     */
    private String province = "北京市";
    private String city = "北京市";
    private String county = "东城区";
    /**
     * Areas as sent to the server, with parts joined by '$'. Only initData or a pick sets it, so
     * for a new address it stays null until the picker returns.
     */
    private String addrstr;

    @Override
    protected int getContentView() {
        return R.layout.activity_addrinfo;
    }

    /**
     * The item travels as a Serializable extra under "item", which initBundle reads back. Passing
     * null opens an empty form for a new address.
     */
    public static void show(Context context, ApiAddrList item) {
        Intent intent = new Intent(context, AddrInfoActivity.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    /**
     * The address being edited, or null for a new one. It decides both the title and which API the
     * confirm button calls.
     */
    private ApiAddrList mitem;

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A missing bundle or extra leaves mitem null, and true is returned either way.
        // New-address and edit forms therefore take the same path here.
        if (bundle != null) {
            Serializable temp = bundle.getSerializable("item");
            if (temp != null)
                mitem = (ApiAddrList) temp;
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
            item_name.setText(mitem.getName());
            item_phone.setText(mitem.getPhone());
            item_address.setText(mitem.getAddress());
            // areas are stored as "province$city$county"
            String[] temp = mitem.getAreas().split("\\$");
            // Missing trailing parts keep the fallback values. For example, "A$B" sets province A
            // and city B while county stays 东城区, so the label shows A, B and 东城区 run together.
            if (temp.length >= 1)
                province = temp[0];
            if (temp.length >= 2)
                city = temp[1];
            if (temp.length >= 3)
                county = temp[2];
            item_areas.setText(province + city + county);
            // addrstr is rebuilt from the three fields rather than copied, so it always has three
            // parts even when the stored string had fewer.
            addrstr = province + "$" + city + "$" + county;
            // The title changes only when an existing address is loaded. A new address keeps the
            // layout's title.
            setTitle("修改地址");
        }
    }

    @OnClick({R.id.btn_city, R.id.btn_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_city:
                AddressPickTask task = new AddressPickTask(this);
                task.setHideProvince(false);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {

                    }

                    @Override
                    public void onAddressPicked(final Province province, final City city, final County county) {
                        // When the picker returns no county, the label and addrstr carry only two
                        // parts. The county field keeps its earlier value, which still seeds the
                        // next pick.
                        if (county == null) {
                            item_areas.setText(province.getAreaName() + city.getAreaName());
                            addrstr = province.getAreaName() + "$" + city.getAreaName();
                        } else {
                            item_areas.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                            addrstr = province.getAreaName() + "$" + city.getAreaName() + "$" + county.getAreaName();
                            AddrInfoActivity.this.county = county.getAreaName();
                        }
                        AddrInfoActivity.this.province = province.getAreaName();
                        AddrInfoActivity.this.city = city.getAreaName();
                    }
                });
                // The current fields set where the picker opens: the fallbacks, the loaded
                // address, or the last pick.
                task.execute(province, city, county);
                break;
            case R.id.btn_ok:
                // Checks run in form order and stop at the first failure. Each failure shows a
                // toast and, for editable fields, moves focus there. Nothing is sent until every
                // check passes.
                if (TextUtils.isEmpty(item_name.getText().toString())) {
                    SimplexToast.show(this, "请填写收货人姓名");
                    item_name.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(item_phone.getText().toString())) {
                    SimplexToast.show(this, "请填写联系电话");
                    item_phone.requestFocus();
                    return;
                }
                // A non-empty phone must also pass RichTextParser.machPhoneNum before the areas
                // are checked.
                if (!RichTextParser.machPhoneNum(item_phone.getText().toString())) {
                    SimplexToast.show(this, "请填写正确的手机号码");
                    item_phone.requestFocus();
                    return;
                }
                // The areas label is a TextView filled only by initData or the picker, so this
                // check moves no focus.
                if (TextUtils.isEmpty(item_areas.getText().toString())) {
                    SimplexToast.show(this, "请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(item_address.getText().toString())) {
                    SimplexToast.show(this, "请填写详细地址");
                    item_address.requestFocus();
                    return;
                }
                // Both calls map the checkbox to 1 when checked and 0 when not. The edit call also
                // sends the loaded item's id.
                if (mitem != null)
                    UserApi.editaddress(mitem.getId(), AccountHelper.getUserId(), item_name.getText().toString(), item_phone.getText().toString(), addrstr, item_address.getText().toString(), !item_default.isChecked() ? 0 : 1, handler);
                else
                    UserApi.saveaddress(AccountHelper.getUserId(), item_name.getText().toString(), item_phone.getText().toString(), addrstr, item_address.getText().toString(), item_default.isChecked() ? 1 : 0, handler);
                break;
        }
    }

    /**
     * Shared by both the edit and the save request, so both end the same way.
     */
    TextHttpResponseHandler handler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(AddrInfoActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            Type type = new TypeToken<ResultBean<String>>() {
            }.getType();
            try {
                ResultBean<String> resultBean = AppOperator.createGson().fromJson(responseString, type);
                // Result code 3 with an empty intent tells the opener that an address was saved.
                // On a server-side rejection the screen stays open and shows the server's message.
                if (resultBean.isSuccess()) {
                    Intent intent = new Intent();
                    setResult(3, intent);
                    finish();
                } else {
                    Toast.makeText(AddrInfoActivity.this, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(AddrInfoActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
