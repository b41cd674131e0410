/*
 * Settings screen that shows the app version, two Wi-Fi toggles saved through AppContext and the
 * size of the app's caches. Logged-in users also get rows for clearing the cache and logging out.
 * initWidget wires the clicks and the toggle listeners, and initData loads the saved toggle states
 * and computes the cache size. The version row runs CheckUpdateManager with this activity as
 * caller. Its call callback stores the returned ApiVersion and asks for storage permission through
 * EasyPermissions before DownloadService fetches the APK.
 */
package com.evravex.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.bean.ApiVersion;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.main.update.CheckUpdateManager;
import com.evravex.app.improve.main.update.DownloadService;
import com.evravex.app.improve.utils.DialogHelper;
import com.evravex.app.improve.widget.togglebutton.ToggleButton;
import com.evravex.app.util.FileUtil;
import com.evravex.app.util.MethodsCompat;
import com.evravex.app.util.TDevice;
import com.evravex.app.util.UIHelper;

import java.io.File;
import java.util.List;

import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.utils.FileUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SettingsActivity extends BaseBackActivity implements EasyPermissions.PermissionCallbacks , View.OnClickListener , CheckUpdateManager.RequestPermissions{

    private static final int RC_EXTERNAL_STORAGE = 4;

    @Bind(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @Bind(R.id.tb_wifi_update)
    ToggleButton mTbWifiUpdateApp;
    @Bind(R.id.tb_wifl_play_video)
    ToggleButton mTbWifiPlayVideo;
    @Bind(R.id.rl_clean_cache)
    RelativeLayout mCleanLayout;
    /**
     * Logout row, looked up by id rather than bound. It is hidden together with the clean-cache
     * row for users who are not logged in.
     */
    private RelativeLayout mCancel;

    public static void show(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setStatusBarDarkMode();
        setDarkToolBar();
        findViewById(R.id.rl_check_version).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_curren_version)).setText("当前版本 " + TDevice.getVersionName());

        findViewById(R.id.rl_clean_cache).setOnClickListener(this);
        mCancel = (RelativeLayout) findViewById(R.id.rl_cancle);
        mCancel.setOnClickListener(this);
        ToggleButton.OnToggleChanged listener =new ToggleButton.OnToggleChanged() {
                    @Override
                    public void onToggle(boolean on) {
                        // This toggle saves through setWifiUpdate, while the play-video toggle
                        // below writes its key directly.
                        AppContext.setWifiUpdate(on);
                    }
                };
        mTbWifiUpdateApp.setOnToggleChanged(listener);

        mTbWifiPlayVideo.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AppContext.set("KEY_WIFI_PLAY_VIDEO",on);
            }
        });
        // Cache clearing and logout are offered only to a logged-in account.
        if(AccountHelper.isLogin()){
            mCleanLayout.setVisibility(View.VISIBLE);
            mCancel.setVisibility(View.VISIBLE);
        }else{
            mCleanLayout.setVisibility(View.GONE);
            mCancel.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {
        // Both flags default to on when nothing has been saved yet.
        if (AppContext.get("KEY_WIFI_UPDATE", true)){
            mTbWifiUpdateApp.setToggleOn();
        } else  {
            mTbWifiUpdateApp.setToggleOff();
        }
        if (AppContext.get("KEY_WIFI_PLAY_VIDEO", true)){
            mTbWifiPlayVideo.setToggleOn();
        }else{
            mTbWifiPlayVideo.setToggleOff();
        }

        calculateCacheSize();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_clean_cache:
                onClickCleanCache();
                break;
            case R.id.rl_check_version:
                onClickUpdate();
                break;
            case R.id.rl_cancle:
                // Local data is cleared with false before logout, whereas the confirmed
                // clean-cache action passes true.
                UIHelper.clearAppCache(false);
                AccountHelper.logout(mCancel, new Runnable() {
                    @Override
                    public void run() {
                        // Runs after logout completes: it resets the size label, shows a hint and
                        // closes the screen.
                        mTvCacheSize.setText("0KB");
                        AppContext.showToastShort(getString(R.string.logout_success_hint));
                        close();
                    }
                });
                break;


        }
    }

    private void close() {
        finish();
    }


    private void onClickUpdate() {
        CheckUpdateManager updateManager = new CheckUpdateManager(this, true);
        // Registering this activity as caller lets the manager hand a found version to call.
        updateManager.setCaller(this);
        updateManager.checkUpdate();
    }

    private void onClickCleanCache() {
        DialogHelper.getConfirmDialog(this, "是否清空缓存?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Runs only after confirmation. The label is reset to 0KB without recalculating
                // the size.
                UIHelper.clearAppCache(true);
                mTvCacheSize.setText("0KB");
            }
        }).show();
    }



    /**
     * Adds up the internal files and cache directories, plus the external cache and the SD-card
     * HTTP cache on FROYO and later. A total of 0 keeps the "0KB" label, and any larger total,
     * such as 1536 bytes, goes through formatFileSize.
     */
    private void calculateCacheSize() {
        long fileSize = 0;
        String cacheSize = "0KB";
        File filesDir = getFilesDir();
        File cacheDir = getCacheDir();
        fileSize += FileUtil.getDirSize(filesDir);
        fileSize += FileUtil.getDirSize(cacheDir);
        // 2.2版本才有将应用缓存转移到sd卡的功能
        if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            File externalCacheDir = MethodsCompat.getExternalCacheDir(this);
            fileSize += FileUtil.getDirSize(externalCacheDir);
            fileSize += FileUtil.getDirSize(new File(
                    FileUtils.getSDCardPath() + File.separator + HttpConfig.CACHEPATH));
        }
        if (fileSize > 0)
            cacheSize = FileUtil.formatFileSize(fileSize);

        mTvCacheSize.setText(cacheSize);
    }

    /**
     * Version from the update check. requestExternalStorage reads it, so call must set it first,
     * and it stays set for the re-run after a grant.
     */
    private ApiVersion mVersion;
    @Override
    public void call(ApiVersion version) {
        mVersion = version;
        requestExternalStorage();
    }

    @AfterPermissionGranted(RC_EXTERNAL_STORAGE)
    public void requestExternalStorage() {
        String perm = android.Manifest.permission.READ_EXTERNAL_STORAGE;
        // The download starts only when storage permission is held. Otherwise the outcome comes
        // back through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, perm)) {
            DownloadService.startService(this,mVersion.getAPKUrl());
        } else {
            EasyPermissions.requestPermissions(this, "", RC_EXTERNAL_STORAGE, perm);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On denial, a dialog offers to open the system application settings screen.
        DialogHelper.getConfirmDialog(this, "温馨提示", "需要开启示例应用对您手机的存储权限才能下载安装，是否现在开启", "去开启", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS));
            }
        }).show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result lets EasyPermissions call the callbacks above and the annotated
        // method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
