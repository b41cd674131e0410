/*
 * Started service that downloads every URL in the intent into AppConfig.DEFAULT_SAVE_FILE_PATH,
 * naming each file after the URL's file name. mRunning counts downloads in flight across all start
 * commands, and the service stops itself when the count drops to zero. With install set, each
 * finished file is opened in the package installer through the app's FileProvider; failures only
 * show a toast.
 */
package com.evravex.app.improve.main.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.evravex.app.AppConfig;
import com.evravex.app.AppContext;
import com.evravex.app.api.ApiHttpClient;
import com.evravex.app.util.FileUtil;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import org.apache.http.Header;

import java.io.File;

/**
 * 下载文件到下载目录：新版本的安装包下载完成后打开系统的安装界面；礼物资源只下载
 */
public class DownloadService extends Service {
    private static final String KEY_URLS = "urls";
    private static final String KEY_INSTALL = "install";

    private int mRunning;

    /**
     * Single-URL form for an update package, so install is true.
     */
    public static void startService(Context context, String url) {
        startService(context, new String[]{url}, true);
    }

    public static void startService(Context context, String[] urls, boolean install) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(KEY_URLS, urls);
        intent.putExtra(KEY_INSTALL, install);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Defaults to false when the extra is absent, so such an intent only downloads.
        final boolean install = intent.getBooleanExtra(KEY_INSTALL, false);
        if (install) {
            AppContext.showToastShort("开始下载新版本");
        }
        for (String url : intent.getStringArrayExtra(KEY_URLS)) {
            File file = new File(AppConfig.DEFAULT_SAVE_FILE_PATH + FileUtil.getFileName(url));
            // One increment per URL; each success or failure callback undoes it once through
            // onDownloadFinished.
            mRunning++;
            ApiHttpClient.get(url, new FileAsyncHttpResponseHandler(file) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, File file) {
                    if (install) {
                        installApk(file);
                    }
                    onDownloadFinished();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                    AppContext.showToast("下载失败");
                    onDownloadFinished();
                }
            });
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service, so
        // unfinished downloads are not retried.
        return START_NOT_STICKY;
    }

    private void onDownloadFinished() {
        // For example, two URLs set mRunning to 2; the first callback leaves 1, and the second
        // reaches 0 and stops the service.
        if (--mRunning == 0) {
            stopSelf();
        }
    }

    private void installApk(File file) {
        // The authority is the package name plus ".fileprovider" and has to match the FileProvider
        // the app declares; a content URI is what lets another app open the file.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service, and READ_URI_PERMISSION lets the
        // installer read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
