/*
 * Sets and clears user 2's live-room password from LivePwdActivity. The backend's users row is
 * checked after each button, and only a six-digit password is accepted.
 */
package com.evravex.app.improve.main;

import android.app.Activity;
import android.widget.EditText;

import com.evravex.app.AppTestCase;
import com.evravex.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LivePwdActivityTest extends AppTestCase {

    private String lockPwd() {
        // Reads user 2's lockpwd from the store. The property exists only after the first
        // successful save.
        return backend.store.find("users", "userid", "2").get("lockpwd").getAsString();
    }

    @Test
    public void theLiveRoomPasswordIsSetAndCleared() {
        login(2);
        Activity host = host();
        LivePwdActivity.show(host);
        LivePwdActivity activity = started(host, LivePwdActivity.class);
        EditText pwd = (EditText) activity.findViewById(R.id.et_live_pwd);

        // Five digits are refused before anything is sent, so the row gets no lockpwd at all.
        pwd.setText("12345");
        activity.findViewById(R.id.bt_live_pwd_set).performClick();
        assertEquals("请输入6位数字密码", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.store.find("users", "userid", "2").has("lockpwd"));

        pwd.setText("246810");
        activity.findViewById(R.id.bt_live_pwd_set).performClick();
        waitFor(() -> "直播间密码已设置".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("246810", lockPwd());

        // Cancelling stores an empty string instead of removing the property.
        activity.findViewById(R.id.bt_live_pwd_cancel).performClick();
        waitFor(() -> "直播间密码已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", lockPwd());
    }
}
