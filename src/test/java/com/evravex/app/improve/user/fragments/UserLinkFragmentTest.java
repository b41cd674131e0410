/*
 * Logs in user 1 and opens the account link page through the page host. It checks that confirming
 * the unbind dialog finishes the page, shows the success toast and sets the user's oid to 0 in the
 * test backend's store.
 */
package com.evravex.app.improve.user.fragments;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.improve.bean.SimpleBackPage;
import com.evravex.app.ui.SimpleBackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The account link page (我的关联), opened as the "me" page opens it. */
public class UserLinkFragmentTest extends AppTestCase {

    @Test
    public void theBoundOrganiserIsShownAndUnbound() {
        login(1);
        SimpleBackActivity activity = showSimpleBack(SimpleBackPage.CATALOG_USER_LINK, "我的关联", "100");
        // The organiser line arrives from an asynchronous request, so the test waits for it before
        // it presses the unbind button.
        waitFor(() -> texts(activity.findViewById(R.id.container)).contains("已绑定主办方：北方赛鸽公棚"));
        activity.findViewById(R.id.btn_ok).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.store.find("users", "userid", "1").get("oid").getAsInt());
    }
}
