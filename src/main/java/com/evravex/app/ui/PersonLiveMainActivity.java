/*
 * Shows one live channel, chosen by an id in the launching Intent. initWidget builds a shared
 * response handler, reads the id and calls requestData, which shows a progress dialog and fetches
 * the live record. A successful reply goes to initDataView, which stores it in mBean, titles the
 * toolbar, splits the record's comma-separated source lists into LiveTempBean entries and then
 * adds the player fragment. The options menu reuses the same id: one item fetches device data and
 * opens OriganHomeActivity, and the other shares the loaded channel, so sharing has to wait for
 * mBean.
 */
package com.evravex.app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.api.remote.OriganApi;
import com.evravex.app.bean.ApiOriganLive;
import com.evravex.app.bean.OriganDevice;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.LiveTempBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.fragments.KsPlayerNestFragment;
import com.evravex.app.improve.user.activities.OriganHomeActivity;
import com.evravex.app.util.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class PersonLiveMainActivity extends BaseBackActivity {

    /*OriganLive中获取的数据*/
    private List<LiveTempBean> listOri = new ArrayList<>();
    /**
     * Player fragment, created and added to fragment_container only by initDataView, so it exists
     * only after a successful load.
     */
    private Fragment ksPlayerNest;

    /*数据变量*/
    private int mDataId;

    /**
     * getDialog creates this lazily and reuses it. requestData shows it and the handler's onFinish
     * dismisses it, so it must exist before any reply arrives.
     */
    private ProgressDialog mDialog;
    /**
     * Loaded live record. It stays null until a successful reply reaches initDataView, and the
     * share menu item checks it.
     */
    private ApiOriganLive mBean;
    @Bind(R.id.live_main_toolbar) Toolbar mToolbar;
    /**
     * Handler for the live-record request, built once in initWidget before requestData uses it.
     */
    private AsyncHttpResponseHandler mHandler;

    /**
     * The id is passed in the Intent extras, so each instance loads and shares its own channel.
     */
    public static void show(Context context , int DataId) {
        // The extra key must match the one initWidget reads. If the extra is missing there, the id
        // falls back to 0.
        Intent intent = new Intent(context, PersonLiveMainActivity.class);
        intent.putExtra("DataId", DataId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.live_person_main;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.btn_back_normal);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A success is parsed as a ResultBean of ApiOriganLive. Both success and failure end in
        // onFinish, which hides the progress dialog.
        mHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Toast.makeText(PersonLiveMainActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(final int i, Header[] headers, String so) {
                Type type = new TypeToken<ResultBean<ApiOriganLive>>() {
                }.getType();
                try {
                    // Parse errors and a null result (Gson returns null for empty input) land in
                    // the catch below, which shows a toast. No fragment is added.
                    ResultBean<ApiOriganLive> resultBean = AppOperator.createGson().fromJson(so, type);
                    // A reply whose success flag is false shows the server's message, and the
                    // screen then gets no player fragment.
                    if (resultBean.isSuccess()) {
                        initDataView(resultBean.getData());
                    } else {
                        Toast.makeText(PersonLiveMainActivity.this, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PersonLiveMainActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                mDialog.dismiss();
            }
        };
        // The handler is created before this request starts, so every reply finds it. A missing
        // extra gives id 0, and that id is still sent.
        mDataId = getIntent().getIntExtra("DataId", 0);
        requestData(mDataId ,mHandler);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_live_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.live_main_menu_home:
                // Fetches device data for the same id and opens OriganHomeActivity. No progress
                // dialog is shown for this request.
                loadData();
                break;
            case R.id.live_main_menu_share:
                // Nothing to share until the live data has been loaded
                if (mBean == null) {
                    break;
                }
                // The share link uses the same id as the data request.
                String fxurl = "http://m.pigeonlive.example/live/origan?id="+mDataId;
                // With mDataId 42, the finished link ends in id=42&state=1.
                fxurl = fxurl+"&state=1";
                // The share title uses the channel's O_name, while the toolbar shows O_nick. The
                // image comes from O_logo.
                showSharedDialog(mBean.getO_name() ,"欢迎观看【"+mBean.getO_name()+"】直播",
                        fxurl,mBean.getO_logo());
                break;
        }
        // Every item, unknown ones included, is reported as handled.
        return true;
    }

    private void loadData() {
        // Separate from mHandler, and its onFinish does not touch the progress dialog.
        AsyncHttpResponseHandler mHandlermHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Toast.makeText(PersonLiveMainActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(final int i, Header[] headers, String so) {
                Type type = new TypeToken<ResultBean<OriganDevice>>() {
                }.getType();
                try {
                    ResultBean<OriganDevice> resultBean = AppOperator.createGson().fromJson(so, type);
                    if (resultBean.isSuccess()) {
                        OriganDevice bean = resultBean.getData();
                        // The device from the reply takes this screen's id before it is passed on
                        // to OriganHomeActivity.
                        bean.setO_id(mDataId);
                        OriganHomeActivity.show(PersonLiveMainActivity.this,bean, "back");
                    } else {
                        Toast.makeText(PersonLiveMainActivity.this, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                        // Unlike the live-record request, a rejected device request closes this
                        // screen after the toast.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PersonLiveMainActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        };
        OriganApi.get(mDataId ,mHandlermHandler);
    }

    private void initDataView(ApiOriganLive resultBean) {
        mBean = resultBean;

        // Both the activity title and the toolbar are set, because initWidget cleared the toolbar
        // title to an empty string.
        setTitle(mBean.getO_nick());
        mToolbar.setTitle(mBean.getO_nick());

        // All four lists must be non-empty. Otherwise listOri stays empty, but the fragment below
        // is still added.
        if(!StringUtils.isEmpty(mBean.getO_ori_v_ids()) && !StringUtils.isEmpty(mBean.getO_ori_v_urls()) &&
                !StringUtils.isEmpty(mBean.getO_ori_v_names()) && !StringUtils.isEmpty(mBean.getO_ori_v_status())){
            // split drops trailing empty strings, so ids "1,2," gives two entries, while "3,,5"
            // keeps its empty middle entry.
            String[] ids = mBean.getO_ori_v_ids().split(",");
            String[] names = mBean.getO_ori_v_names().split(",");
            String[] urls = mBean.getO_ori_v_urls().split(",");
            String[] status = mBean.getO_ori_v_status().split(",");
            // Entries are paired by position, so they are used only when all four arrays have the
            // same length. With ids "1,2" and names "a", nothing is added.
            if(ids.length == names.length && names.length == urls.length && urls.length == status.length){
                for (int i = 0; i < ids.length; i++) {
                    LiveTempBean bean = new LiveTempBean();
                    // An empty entry becomes 0. A non-numeric one throws, which the caller's catch
                    // reports with a toast, and then no fragment is added.
                    bean.setId(StringUtils.isEmpty(ids[i]) ? 0 : Integer.parseInt(ids[i]));
                    bean.setName(names[i]);
                    bean.setUrl(urls[i]);
                    bean.setStatus(StringUtils.isEmpty(status[i]) ? 0 : Integer.parseInt(status[i]));
                    listOri.add(bean);
                }
            }
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment receives the channel status, the parsed sources (possibly none), the id and
        // the whole record.
        ksPlayerNest = KsPlayerNestFragment.instantiate(mBean.getO_ori_status(),listOri,mDataId,mBean);
        transaction.add(R.id.fragment_container, ksPlayerNest);
        transaction.commit();
    }

    private void requestData(int DataId ,AsyncHttpResponseHandler handler){
        // The dialog is created here on first use, and the handler's onFinish depends on that.
        getDialog("加载数据中...").show();
        LiveApi.origanlive(DataId, handler);
    }

    public ProgressDialog getDialog(String message) {
        // One dialog per activity. Back presses and outside touches cannot dismiss it.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        // The message is replaced on every call, even when the dialog already exists.
        mDialog.setMessage(message);
        return mDialog;
    }

}
