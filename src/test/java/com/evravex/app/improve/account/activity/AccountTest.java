/*
 * Drives the login, registration and password-reset screens by typing into their fields and
 * clicking submit. Checks the toasts they show, the account kept by AccountHelper and the rows the
 * backend store holds. The helpers read the SMS code and the app token straight from the store, so
 * tests can type the code the backend expects and compare tokens.
 */
package com.evravex.app.improve.account.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class AccountTest extends AppTestCase {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Checks done on the device side toast at once. Those that depend on a backend answer toast
     * later, so this waits for the latest toast to match.
     */
    private static void toasted(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the token the backend currently holds for the user row.
     */
    private String token(String userid) {
        return backend.store.find("users", "userid", userid).get("apptoken").getAsString();
    }

    /**
     * Reads the code the backend recorded for the phone when it sent the SMS.
     */
    private String smsCode(String phone) {
        return backend.store.find("sms_codes", "phone", phone).get("code").getAsString();
    }

    /**
     * Starts the login screen from a host activity and returns the started instance.
     */
    private LoginActivity openLogin() {
        Activity host = host();
        LoginActivity.show(host);
        return started(host, LoginActivity.class);
    }

    @Test
    public void loginKeepsTheUserAndItsNewTokenForTheNextStart() {
        LoginActivity login = openLogin();
        type(login, R.id.et_login_username, "13900000002");
        type(login, R.id.et_login_pwd, "654321");
        login.findViewById(R.id.bt_login_submit).performClick();
        waitFor(login::isFinishing);

        // Logging in replaces the seeded token with a new one, and the app keeps that new one.
        assertNotEquals("token-13900000002", token("2"));
        assertEquals(token("2"), AccountHelper.getAppToken());
        // A new start of the app reads the account from the preferences.
        User saved = AppOperator.createGson().fromJson(RuntimeEnvironment.getApplication()
                .getSharedPreferences("account", Context.MODE_PRIVATE).getString("user", null), User.class);
        assertEquals(2L, (long) saved.getUserid());
        assertEquals(token("2"), saved.getApptoken());
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() {
        LoginActivity login = openLogin();
        // The empty-field checks run without a request, so their toasts are read right after the
        // click.
        login.findViewById(R.id.bt_login_submit).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_username, "13900000002");
        login.findViewById(R.id.bt_login_submit).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_pwd, "123456");
        login.findViewById(R.id.bt_login_submit).performClick();
        // The wrong password is refused by the backend: no login is kept and the screen stays
        // open.
        toasted("用户名或密码错误");
        assertFalse(AccountHelper.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerChecksTheSmsCodeThenLogsIn() {
        Activity host = host();
        RegisterStepOneActivity.show(host);
        RegisterStepOneActivity one = started(host, RegisterStepOneActivity.class);
        type(one, R.id.et_register_phone, "13900000009");
        one.findViewById(R.id.bt_register_sms).performClick();
        toasted("验证码已发送");
        String code = smsCode("13900000009");

        one.findViewById(R.id.bt_register_submit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code that cannot be the real one: 111111 if the real code is 000000, else
        // 000000.
        type(one, R.id.et_register_code, code.equals("000000") ? "111111" : "000000");
        one.findViewById(R.id.bt_register_submit).performClick();
        toasted("验证码错误");
        type(one, R.id.et_register_code, code);
        one.findViewById(R.id.bt_register_submit).performClick();
        waitFor(one::isFinishing);

        // Step two is started from step one once the code is accepted; its submit logs the new
        // account in.
        RegisterStepTwoActivity two = started(one, RegisterStepTwoActivity.class);
        type(two, R.id.et_register_pwd, "abc123");
        two.findViewById(R.id.bt_register_submit).performClick();
        waitFor(two::isFinishing);
        assertEquals("13900000009", AccountHelper.getUser().getMobile());
        // The registered account is stored as user 4, and the app holds that row's token.
        assertEquals(token("4"), AccountHelper.getAppToken());
    }

    @Test
    public void aForgottenPasswordIsResetAndTheNextLoginTakesTheNewOne() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_login_forget_pwd).performClick();
        RetrieveActivity retrieve = started(login, RetrieveActivity.class);
        type(retrieve, R.id.et_retrieve_phone, "13900000003");
        retrieve.findViewById(R.id.bt_retrieve_sms).performClick();
        toasted("验证码已发送");
        type(retrieve, R.id.et_retrieve_code, smsCode("13900000003"));
        retrieve.findViewById(R.id.bt_retrieve_submit).performClick();
        // The new-password check only comes after the code has been entered.
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(retrieve, R.id.et_retrieve_pwd, "222222");
        retrieve.findViewById(R.id.bt_retrieve_submit).performClick();
        waitFor(retrieve::isFinishing);
        // The reset closes the screen and returns to the login screen still open underneath, where
        // the new password must work.
        assertEquals("密码已重置，请用新密码登录", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_username, "13900000003");
        type(login, R.id.et_login_pwd, "222222");
        login.findViewById(R.id.bt_login_submit).performClick();
        waitFor(login::isFinishing);
        assertEquals(3L, AccountHelper.getUserId());
    }
}
