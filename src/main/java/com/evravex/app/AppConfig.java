/*
 * Reads single settings from a private properties file and exposes fixed external-storage folders
 * for captures, downloads, recordings and last-frame captures. getAppConfig must run before get,
 * because it is the only place mContext is set. get then reopens and parses the file on every
 * call, so each lookup sees the file as it is at that moment.
 */
package com.evravex.app;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 应用程序配置类：用于保存用户相关信息及设置
 */
public class AppConfig {

    /**
     * Used both as the private directory name passed to getDir and as the file name inside that
     * directory.
     */
    private final static String APP_CONFIG = "config";

    // 默认存放图片的路径
    public final static String DEFAULT_SAVE_CAPTURE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "evravex" + File.separator + "capture" + File.separator;
    // 默认存放文件下载的路径
    public final static String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "evravex" + File.separator + "download" + File.separator;
    // 默认存放录像的路径
    public final static String DEFAULT_SAVE_RECORD_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "evravex" + File.separator + "record" + File.separator;
    // 默认存放最后一帧截图的路径
    public final static String DEFAULT_SAVE_LASTCAPTURE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "evravex" + File.separator + "lastcapture" + File.separator;

    private Context mContext;
    private static AppConfig appConfig;

    /**
     * Lazily creates the one instance and keeps the application context rather than the caller's,
     * so the static field does not hold on to an Activity.
     */
    public static AppConfig getAppConfig(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context.getApplicationContext();
        }
        return appConfig;
    }

    public String get(String key) {
        Properties props = new Properties();
        File file = new File(mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE), APP_CONFIG);
        // A missing file leaves props empty, so get returns null for every key. A read error is
        // printed, and only the keys loaded before it, if any, can be found.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return props.getProperty(key);
    }
}
