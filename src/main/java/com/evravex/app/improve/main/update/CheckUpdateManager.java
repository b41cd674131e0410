/*
 * Asks the server for the newest Android version, sending the installed version name and code,
 * then compares the returned code with the installed one. A newer version opens a confirm dialog
 * whose update button hands the version to the RequestPermissions caller; the other button just
 * closes the dialog. With isShowDialog false, the check stays silent unless an update exists. The
 * progress dialog appears only when requested, and onFinish dismisses it; onFinish runs after both
 * success and failure.
 */
package com.evravex.app.improve.main.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evravex.app.AppContext;
import com.evravex.app.api.remote.SystemApi;
import com.evravex.app.bean.ApiVersion;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.utils.DialogHelper;
import com.evravex.app.util.TDevice;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 检查更新：服务器上的版本比当前新时询问是否更新，同意后交给 RequestPermissions 去下载。
 * isShowDialog 为 true 时显示检查进度，已是最新或检查失败也会提示。
 */
public class CheckUpdateManager {
    private static final int APP_TYPE_ANDROID = 1;

    private Context mContext;
    private boolean mIsShowDialog;
    private ProgressDialog mWaitDialog;
    private RequestPermissions mCaller;

    public CheckUpdateManager(Context context, boolean isShowDialog) {
        mContext = context;
        mIsShowDialog = isShowDialog;
    }

    /**
     * Must be called before the user can press the update button, because mCaller is used there
     * without a null check.
     */
    public void setCaller(RequestPermissions caller) {
        mCaller = caller;
    }

    public void checkUpdate() {
        if (mIsShowDialog) {
            // Created only in the showing mode, so onFinish's null check covers silent checks.
            mWaitDialog = DialogHelper.getProgressDialog(mContext, "正在检查新版本");
            mWaitDialog.show();
        }
        SystemApi.checkAppVersion(TDevice.getVersionName(), TDevice.getVersionCode(), APP_TYPE_ANDROID,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        if (mIsShowDialog) {
                            AppContext.showToast("网络异常，无法获取新版本信息");
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ResultBean<ApiVersion> result = AppOperator.createGson().fromJson(responseString,
                                new TypeToken<ResultBean<ApiVersion>>() {
                                }.getType());
                        // A null reply or missing data is treated the same as having no update.
                        final ApiVersion version = result == null ? null : result.getData();
                        // Compares integer version codes, not names. For example, server 12
                        // against installed 11 offers the update, while 11 against 11 does not.
                        if (version != null && version.getVersionCode() > TDevice.getVersionCode()) {
                            DialogHelper.getConfirmDialog(mContext, "发现新版本 " + version.getVersionName(),
                                    version.getContent(), "立即更新", "以后再说", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mCaller.call(version);
                                        }
                                    }).show();
                        } else if (mIsShowDialog) {
                            // Also reached when the server sent no data, so in the showing mode
                            // that case also reports the app as up to date.
                            DialogHelper.getMessageDialog(mContext, "检查更新", "已经是最新版本了").show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mWaitDialog != null) {
                            mWaitDialog.dismiss();
                        }
                    }
                });
    }

    public interface RequestPermissions {
        void call(ApiVersion version);
    }
}
