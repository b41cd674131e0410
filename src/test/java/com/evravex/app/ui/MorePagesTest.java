/*
 * Robolectric tests of the "me" page's other screens, checked on screen and in backend.store.
 * Answer collects the parsed ResultBean of API calls the test makes itself. The show-live test
 * reads the organiser's fields from LiveApi.isRun. The sign-in test records a share through
 * SystemApi.shareSignIn before opening SignInDialog. The other tests open a screen from host(),
 * act on its views and read toasts, titles or texts.
 */
package com.evravex.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.api.remote.SystemApi;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.detail.pay.SignInDialog;
import com.evravex.app.improve.dialog.ShareDialog;
import com.evravex.app.improve.main.FeedBackActivity;
import com.google.gson.JsonObject;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The "me" page's other rows: feedback, about, join-live, show-live, sign-in and share. */
public class MorePagesTest extends AppTestCase {

    /** Posts as the "me" page does and keeps the answer. */
    private static class Answer extends TextHttpResponseHandler {
        /**
         * Filled by the HTTP callbacks; get() only ever reads the first answer.
         */
        final List<ResultBean<?>> results = new ArrayList<>();

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // The answer is parsed with the app's own Gson into a raw ResultBean; fields are read
            // later through its getters.
            results.add(AppOperator.createGson().fromJson(responseString, ResultBean.class));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        }

        /**
         * A failed request adds nothing, so get() keeps waiting in that case.
         */
        ResultBean<?> get() {
            waitFor(() -> !results.isEmpty());
            return results.get(0);
        }
    }

    @Test
    public void feedbackIsSentAndStored() {
        login(1);
        Activity host = host();
        FeedBackActivity.show(host);
        FeedBackActivity activity = started(host, FeedBackActivity.class);
        activity.findViewById(R.id.btn_ok).performClick();
        // With empty content, the refusal shows at once, without any request.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_content)).setText("直播偶尔卡顿");
        activity.findViewById(R.id.btn_ok).performClick();
        // The activity finishing is the sign that the feedback was posted.
        waitFor(activity::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject feedback = backend.store.find("feedbacks", "content", "直播偶尔卡顿");
        // The feedback row stores the mobile of the logged-in user 1.
        assertEquals("13900000001", feedback.get("u_phone").getAsString());
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() {
        Activity host = host();
        AboutActivity.show(host);
        AboutActivity activity = started(host, AboutActivity.class);
        assertEquals("关于我们", activity.getSupportActionBar().getTitle());
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("赛鸽直播", "版本 1.0")));
    }

    @Test
    public void joinLiveOpensTheDevicePage() {
        login(1);
        Activity host = host();
        host.startActivity(new Intent(host, JoinLiveActivity.class));
        JoinLiveActivity activity = started(host, JoinLiveActivity.class);
        activity.findViewById(R.id.tv_encoder).performClick();
        BuildingActivity building = started(activity, BuildingActivity.class);
        assertEquals("无线直播编码器", building.getSupportActionBar().getTitle());
    }

    @Test
    public void showLiveShowsTheOrganisersLive() {
        login(1);
        Answer answer = new Answer();
        LiveApi.isRun(AccountHelper.getUser().getMobile(), answer);
        // The message of the isRun answer is four comma-separated fields, passed to instantiate in
        // the same order.
        String[] fields = answer.get().getMessage().split(",");
        Activity host = host();
        ShowLiveActivity.instantiate(host, fields[0], fields[1], fields[2], fields[3]);
        ShowLiveActivity activity = started(host, ShowLiveActivity.class);
        assertEquals("北方赛鸽公棚", activity.getSupportActionBar().getTitle());
        // The live's state loads after the page opens.
        waitFor(() -> "直播中".equals(((TextView) activity.findViewById(R.id.tv_state)).getText().toString()));
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList(
                "北方公棚春季赛直播", "观看人数：35", "推流地址：" + backend.url().replace("http:", "rtmp:") + "live/1", "播放地址：" + backend.url() + "live/1.flv")));
    }

    @Test
    public void signingInAfterAShareEarnsThePointOnceADay() {
        login(3);
        Answer share = new Answer();
        SystemApi.shareSignIn(AccountHelper.getAppToken(), AccountHelper.getUser().getMobile(), share);
        // The share is recorded first; the sign-in below needs it to earn a point.
        assertTrue(share.get().isSuccess());
        Activity host = host();
        new SignInDialog(host).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        waitFor(() -> "签到成功，积分+1".equals(content.getText().toString()));
        // After this sign-in, user 3 has two integral rows.
        assertEquals(2, backend.store.where("integrals", "uid", "3").size());

        new SignInDialog(host).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TextView again = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        waitFor(() -> "今天已经签到过了".equals(again.getText().toString()));
        // A second sign-in on the same day is refused and adds no row, so the count stays 2.
        assertEquals(2, backend.store.where("integrals", "uid", "3").size());
    }

    @Test
    public void theShareDialogSharesThroughWechat() {
        ShareDialog dialog = new ShareDialog(host(), 1L, false).title("示例应用").content("示例积分正在免费领")
                .url("http://m.app.example/m/livev2/about?memberid=1").with();
        dialog.show();
        assertTrue(dialog.isShowing());
        // Tapping the WeChat button closes the dialog and shows a failure toast here.
        dialog.findViewById(R.id.btn_wechat).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
