/*
 * Shows an organiser's live-stream details. The name, push URL and play URL come from the intent;
 * initData then asks LiveApi.showLive for the current live record and fills in its name, state and
 * viewer count. The whole extras bundle is kept and read by both setup steps.
 */
package com.evravex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.bean.ApiPersonLive;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 直播控制：主办方直播的推流与播放地址，以及 LiveApi.showLive 取回的当前直播状态
 */
public class ShowLiveActivity extends BaseBackActivity {
    /**
     * Extra keys shared by instantiate and by the reads in initWidget and initData.
     */
    private static final String KEY_NAME = "name";
    private static final String KEY_OID = "oid";
    private static final String KEY_PUSH_URL = "push_url";
    private static final String KEY_PLAY_URL = "play_url";

    private Bundle mBundle;

    /**
     * The oid travels as a string and is turned into an integer only when the request is made.
     */
    public static void instantiate(Context context, String name, String oid, String pushUrl, String playUrl) {
        Intent intent = new Intent(context, ShowLiveActivity.class);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_OID, oid);
        intent.putExtra(KEY_PUSH_URL, pushUrl);
        intent.putExtra(KEY_PLAY_URL, playUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_show_live;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Keeps the extras for later reads; without extras, initBundle returns false.
        mBundle = bundle;
        return bundle != null;
    }

    @Override
    protected void initWidget() {
        setTitle(mBundle.getString(KEY_NAME));
        ((TextView) findViewById(R.id.tv_push_url)).setText("推流地址：" + mBundle.getString(KEY_PUSH_URL));
        ((TextView) findViewById(R.id.tv_play_url)).setText("播放地址：" + mBundle.getString(KEY_PLAY_URL));
    }

    @Override
    protected void initData() {
        // The oid must be a decimal integer string, because Integer.valueOf parses it for the
        // request.
        LiveApi.showLive(Integer.valueOf(mBundle.getString(KEY_OID)), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure only shows a toast; the live fields stay unfilled.
                SimplexToast.show(ShowLiveActivity.this, "网络错误，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<ApiPersonLive> resultBean = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<ApiPersonLive>>() {
                        }.getType());
                // A result that reports failure shows the server's message and leaves the live
                // fields untouched.
                if (!resultBean.isSuccess()) {
                    SimplexToast.show(ShowLiveActivity.this, resultBean.getMessage());
                    return;
                }
                // An islive value of 1 shows as live; any other value shows as not started.
                ApiPersonLive live = resultBean.getData();
                ((TextView) findViewById(R.id.tv_live_name)).setText(live.getLivename());
                ((TextView) findViewById(R.id.tv_state)).setText(live.getIslive() == 1 ? "直播中" : "未开播");
                ((TextView) findViewById(R.id.tv_num)).setText("观看人数：" + live.getReadnum());
            }
        });
    }
}
