/*
 * Drives SettingsActivity against the backend. open() starts a fresh settings screen from a host
 * activity each time, so reopening shows what the app stored. shownAlert() waits for the newest
 * dialog to be a showing AlertDialog, and message() reads its text. The tests cover the wifi
 * toggles, the cache size and cleaning, logout, and the version check through to the download
 * service and the install intent.
 */
package com.evravex.app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.evravex.app.AppConfig;
import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.main.update.DownloadService;
import com.evravex.app.improve.widget.togglebutton.ToggleButton;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTestCase {

    private static SettingsActivity open() {
        Activity host = host();
        SettingsActivity.show(host);
        return started(host, SettingsActivity.class);
    }

    private static AlertDialog shownAlert() {
        // Checks both the type and isShowing, since an older dialog can still be the latest before
        // the one the click opens appears.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        // AlertDialog shows its message in the TextView with id android.R.id.message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theWifiTogglesKeepTheirStateWhenTheScreenOpensAgain() {
        SettingsActivity settings = open();
        ToggleButton update = (ToggleButton) settings.findViewById(R.id.tb_wifi_update);
        ToggleButton video = (ToggleButton) settings.findViewById(R.id.tb_wifl_play_video);
        // Both wifi toggles start on.
        assertTrue(update.isChecked());
        assertTrue(video.isChecked());
        update.performClick();
        video.performClick();
        // rl_cancle, the logout row, is GONE while nobody is logged in.
        assertEquals(View.GONE, settings.findViewById(R.id.rl_cancle).getVisibility());

        SettingsActivity again = open();
        // A second screen reads the stored states, and both toggles are now off.
        assertFalse(((ToggleButton) again.findViewById(R.id.tb_wifi_update)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.tb_wifl_play_video)).isChecked());
        again.findViewById(R.id.tb_wifi_update).performClick();
        // One more click turns the update toggle back on, as a third screen shows.
        assertTrue(((ToggleButton) open().findViewById(R.id.tb_wifi_update)).isChecked());
    }

    @Test
    public void theCacheSizeIsShownAndCleaned() throws IOException {
        login(1);
        // 3072 zero bytes are written into the app cache dir, which the screen shows as 3.00KB,
        // from 3072 / 1024 = 3.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        SettingsActivity settings = open();
        TextView size = (TextView) settings.findViewById(R.id.tv_cache_size);
        assertEquals("3.00KB", size.getText().toString());

        settings.findViewById(R.id.rl_clean_cache).performClick();
        // Cleaning asks first, and only the positive button goes on to empty the cache.
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The size label updates later, so the test waits for "0KB" and then checks that the file
        // is gone.
        waitFor(() -> "0KB".equals(size.getText().toString()));
        assertFalse(cached.exists());
    }

    @Test
    public void logoutForgetsTheAccountAndClosesTheScreen() {
        login(1);
        SettingsActivity settings = open();
        settings.findViewById(R.id.rl_cancle).performClick();
        waitFor(settings::isFinishing);
        assertFalse(AccountHelper.isLogin());
        // The stored account is removed from the "account" preferences, not only the in-memory
        // login.
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).getString("user", null));
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVersionCheckSaysWhenTheAppIsTheLatest() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.rl_check_version).performClick();
        // With no newer release in the store, the check answers with a message dialog.
        assertEquals("已经是最新版本了", message(shownAlert()));
    }

    @Test
    public void aNewerVersionDownloadsOnceStorageMayBeRead() throws IOException {
        // AppConfig's paths are fixed when it is first loaded, under the external storage of the
        // test running then: the installer's file provider must look there.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConfig.DEFAULT_SAVE_FILE_PATH).getParentFile().getParentFile().toPath());
        // This release row, with versionCode 2, is what the check offers; its content becomes the
        // dialog message.
        JsonObject release = new JsonObject();
        release.addProperty("app_type", 1);
        release.addProperty("versionCode", 2);
        release.addProperty("versionName", "1.1");
        release.addProperty("content", "修复了一些问题");
        release.addProperty("APKUrl", "download/evravex-1.1.apk");
        backend.store.table("versions").add(release);
        byte[] apk = "evravex 1.1".getBytes("UTF-8");
        // The apk bytes are served at the release's APKUrl, so the saved file can be compared byte
        // for byte.
        backend.files.put("download/evravex-1.1.apk", apk);

        SettingsActivity settings = open();
        settings.findViewById(R.id.rl_check_version).performClick();
        AlertDialog offer = shownAlert();
        assertEquals("修复了一些问题", message(offer));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the offer first asks for READ_EXTERNAL_STORAGE, and the test waits for that
        // request.
        waitFor(() -> shadowOf(settings).getLastRequestedPermission() != null);

        Application app = RuntimeEnvironment.getApplication();
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        assertArrayEquals(perms, shadowOf(settings).getLastRequestedPermission().requestedPermissions);
        // No download service starts before the permission is granted.
        assertNull(shadowOf(app).getNextStartedService());
        // Started activities are cleared so that the next one seen is the installer.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).grantPermissions(perms);
        // The grant is delivered by calling the result callback directly with request code 4 and a
        // granted result.
        settings.onRequestPermissionsResult(4, perms, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent download = shadowOf(app).getNextStartedService();
        // The service is built from the started intent and run, which downloads the file and then
        // starts the install activity.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent views the file by the apk MIME type, and the file saved under
        // DEFAULT_SAVE_FILE_PATH holds exactly the served bytes.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(AppConfig.DEFAULT_SAVE_FILE_PATH, "evravex-1.1.apk").toPath()));
    }
}
