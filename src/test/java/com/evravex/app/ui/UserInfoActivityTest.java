/*
 * Drives UserInfoActivity for a logged-in user 1 against the test backend: a portrait is picked
 * and uploaded, the nick and note are edited in their own activities, and a token replaced
 * elsewhere ends the session. Each change is checked on screen, in AccountHelper's user or in the
 * backend's stored row, after waitFor lets the request finish.
 */
package com.evravex.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.media.SelectImageActivity;
import com.evravex.app.improve.user.data.ModifyDataActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoActivityTest extends AppTestCase {

    /**
     * setup runs the activity through create, start and resume; the controller is returned so a
     * test can pause and resume it.
     */
    private static ActivityController<UserInfoActivity> open() {
        Activity host = host();
        UserInfoActivity.show(host);
        return Robolectric.buildActivity(UserInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    private JsonObject stored() {
        // The backend's own row for user 1, so changes made to it reach the endpoints directly.
        return backend.store.find("users", "userid", "1");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aPickedPortraitIsUploadedAndKept() throws IOException {
        login(1);
        UserInfoActivity info = open().get();
        // The portrait row offers a list; item 0 opens the image picker, which asks the system for
        // content.
        info.findViewById(R.id.tb_wifl_play_video).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 0, 0);

        SelectImageActivity picker = started(info, SelectImageActivity.class);
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 90 by 120 PNG is written so the upload has bytes to send.
            Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering the file's URI as the picker's result starts the upload.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        waitFor(() -> !AccountHelper.getUser().getAvatarpath().isEmpty());
        String avatar = AccountHelper.getUser().getAvatarpath();
        assertEquals(stored().get("avatarpath").getAsString(), avatar);
        // The avatar address is the backend url plus the upload path, so cutting the url off gives
        // the key of the served bytes, as in upload/avatar-1-<uuid>.jpg.
        assertTrue(backend.files.get(avatar.substring(backend.url().length())).length > 0);
    }

    @Test
    public void theNickAndTheNoteAreEditedAndShownFromTheStoredUser() {
        login(1);
        ActivityController<UserInfoActivity> controller = open();
        UserInfoActivity info = controller.get();
        // tv_cache_size shows the nick and tv_curren_version the mobile.
        assertEquals("飞翔的鸽子", text(info, R.id.tv_cache_size));
        assertEquals("13900000001", text(info, R.id.tv_curren_version));

        info.findViewById(R.id.rl_clean_cache).performClick();
        Intent editNick = shadowOf(info).getNextStartedActivityForResult().intent;
        EditTextActivity nick = Robolectric.buildActivity(EditTextActivity.class, editNick).setup().get();
        assertEquals("飞翔的鸽子", text(nick, R.id.edit_text_update));
        ((EditText) nick.findViewById(R.id.edit_text_update)).setText(" ");
        shadowOf(nick).clickMenuItem(R.id.action_edit_info_save);
        assertEquals("请填写您的新昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.edit_text_update)).setText("云端信鸽");
        shadowOf(nick).clickMenuItem(R.id.action_edit_info_save);
        waitFor(nick::isFinishing);
        // A result with no data makes the info screen redraw the new nick, which the backend keeps
        // in passport.
        shadowOf(info).receiveResult(editNick, Activity.RESULT_OK, null);
        assertEquals("云端信鸽", text(info, R.id.tv_cache_size));
        assertEquals("云端信鸽", stored().get("passport").getAsString());

        info.findViewById(R.id.rl_note).performClick();
        ModifyDataActivity note = started(info, ModifyDataActivity.class);
        assertEquals("爱鸽人", text(note, R.id.edit_text_update));
        ((EditText) note.findViewById(R.id.edit_text_update)).setText("只养好鸽");
        shadowOf(note).clickMenuItem(R.id.action_edit_info_save);
        waitFor(note::isFinishing);
        // The new note shows only after a pause and resume, so the test cycles the activity.
        controller.pause().resume();
        assertEquals("只养好鸽", text(info, R.id.tv_note));
        assertEquals("只养好鸽", stored().get("note").getAsString());
    }

    @Test
    public void aTokenReplacedByAnotherLoginLogsOutAndAsksForALogin() {
        login(1);
        // Another login's token replaces user 1's, so the next request is refused with
        // APP_TOKEN:999.
        stored().addProperty("apptoken", "token-of-another-login");
        UserInfoActivity info = open().get();
        info.findViewById(R.id.rl_clean_cache).performClick();
        EditTextActivity nick = Robolectric.buildActivity(EditTextActivity.class,
                shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) nick.findViewById(R.id.edit_text_update)).setText("云端信鸽");
        shadowOf(nick).clickMenuItem(R.id.action_edit_info_save);
        // The refusal logs the app out, toasts the expired-token text and opens LoginActivity from
        // the editor, which stays open; the stored nick is unchanged.
        waitFor(() -> !AccountHelper.isLogin());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.apptoken_expire), ShadowToast.getTextOfLatestToast());
        started(nick, LoginActivity.class);
        assertEquals("飞翔的鸽子", stored().get("passport").getAsString());
        assertFalse(nick.isFinishing());
    }
}
