/*
 * Shows the logged-in user's avatar, passport, mobile and note, and reloads them from
 * AccountHelper both in initData and on every onResume. Tapping the avatar opens a two-choice
 * dialog: pick or shoot one image cropped to 700x700, or view the current avatar. A picked file
 * goes to uploadNewPhoto, which sets mIsUploadIcon and mCacheFile and then calls UserApi with
 * requestUserInfoHandler. That handler shows a wait dialog, stores the returned URL in userInfo
 * and the account cache, and deletes the picked file; it then clears the flag and dismisses the
 * dialog in onFinish.
 */
package com.evravex.app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.RegisterStepOneActivity;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BackActivity;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.media.SelectImageActivity;
import com.evravex.app.improve.media.config.SelectOptions;
import com.evravex.app.improve.user.data.ModifyDataActivity;
import com.evravex.app.improve.utils.DialogHelper;
import com.evravex.app.util.StringUtils;
import com.evravex.app.util.UIHelper;
import com.loopj.android.http.TextHttpResponseHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * Receives clicks through View.OnClickListener; the switch in onClick dispatches on the clicked
 * view's id.
 */
public class UserInfoActivity extends BackActivity implements View.OnClickListener {
    @Bind(R.id.tb_wifl_play_video)
    CircleImageView mImg;  //头像
    @Bind(R.id.tv_cache_size)
    TextView mNick;   //昵称
    @Bind(R.id.tv_curren_version)
    TextView mPhone;   //电话
    @Bind(R.id.tv_note)
    TextView mNote;  //签名
    /**
     * The picked image file, kept so it can be deleted once the upload succeeds or fails.
     */
    private File mCacheFile;
    /**
     * True from uploadNewPhoto until the handler's onFinish; the handler shows the wait dialog and
     * failure toast, and deletes the file, only while this is set.
     */
    private boolean mIsUploadIcon;
    /**
     * Copy of AccountHelper.getUser(), refreshed in initData, onResume and onActivityResult; the
     * upload handler changes its avatar path and writes it back to the account cache.
     */
    private User userInfo;

    /**
     * Created on the first showWaitDialog call and reused afterwards; onFinish dismisses it.
     */
    private ProgressDialog mDialog;

    public static void show(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_info;
    }


    @Override
    public void initWidget() {
        super.initWidget();
        setStatusBarDarkMode();
        setDarkToolBar();

    }

    @Override
    protected void initData() {
        super.initData();
        // When no user is logged in, the views are left unfilled and the register flow opens
        // instead.
        if (AccountHelper.isLogin()) {
            userInfo = AccountHelper.getUser();
            // An empty avatar path skips the image load, leaving whatever mImg already shows.
            if (!StringUtils.isEmpty(userInfo.getAvatarpath())) {
                getImageLoader()
                        .load(userInfo.getAvatarpath())
                        .asBitmap()
                        .placeholder(R.mipmap.widget_dface)
                        .error(R.mipmap.widget_dface)
                        .into(mImg);
            }
            mNick.setText(userInfo.getPassport());
            mPhone.setText(userInfo.getMobile());
            mNote.setText(userInfo.getNote());
        } else {
            RegisterStepOneActivity.show(this);
        }
    }

    /**
     * The third argument to ModifyDataActivity tells it which row was tapped: 1 or 2. Ids that
     * match no case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tb_wifl_play_video:   //头像
                showAvatarOperation();   // 编辑修改图像
                break;
            case R.id.rl_clean_cache:   //昵称
                ModifyDataActivity.show(this, AccountHelper.getUser(), 1);
                break;
            case R.id.rl_note:  //签名
                ModifyDataActivity.show(this, AccountHelper.getUser(), 2);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the initData refresh so user data changed in the account cache while another
        // screen was on top shows on return; unlike initData, it does not redirect a logged-out
        // user.
        if (AccountHelper.isLogin()) {
            userInfo = AccountHelper.getUser();
            if (!StringUtils.isEmpty(userInfo.getAvatarpath())) {
                getImageLoader()
                        .load(userInfo.getAvatarpath())
                        .asBitmap()
                        .placeholder(R.mipmap.widget_dface)
                        .error(R.mipmap.widget_dface)
                        .into(mImg);
            }
            mNick.setText(userInfo.getPassport());
            mPhone.setText(userInfo.getMobile());
            mNote.setText(userInfo.getNote());
        }

    }

    /**
     * 编辑修改头像
     */
    private void showAvatarOperation() {
        // A logged-out user is sent to registration instead of seeing the dialog.
        if (!AccountHelper.isLogin()) {
            RegisterStepOneActivity.show(this);
        } else {
            DialogHelper.getSelectDialog(this, getString(R.string.action_select),
                    getResources().getStringArray(R.array.avatar_option), "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Index 0 starts image selection, index 1 shows the current avatar,
                            // and any other index does nothing.
                            switch (i) {
                                case 0:
                                    SelectImageActivity.show(UserInfoActivity.this,
                                            new SelectOptions.Builder()
                                                    .setSelectCount(1)
                                                    .setHasCam(true)
                                                    .setCrop(700, 700)
                                                    .setCallback(new SelectOptions.Callback() {
                                                        @Override
                                                        public void doSelected(String[] images) {
                                                            // Only one image is requested, so only the first
                                                            // returned path is used.
                                                            String path = images[0];
                                                            uploadNewPhoto(new File(path));
                                                        }
                                                    })
                                                    .build());
                                    break;
                                case 1:
                                    // Viewing needs a loaded user with a non-empty avatar path;
                                    // otherwise a toast asks the user to set one first.
                                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatarpath()))
                                        UIHelper.showUserAvatar(UserInfoActivity.this,
                                                userInfo.getAvatarpath());
                                    else
                                        AppContext.showToast("请先设置您的头像");
                                    break;
                            }
                        }
                    }).show();
        }
    }

    /**
     * The first call creates the dialog with the message; later calls only swap the message text.
     * Either way the dialog is then shown and returned.
     */
    public ProgressDialog showWaitDialog(int messageId) {
        String message = getResources().getString(messageId);
        if (mDialog == null) {
            mDialog = DialogHelper.getProgressDialog(this, message);
        }
        mDialog.setMessage(message);
        mDialog.show();
        return mDialog;
    }

    /**
     * Refreshes only the avatar, from userInfo's current path; an empty path leaves the image as
     * it is.
     */
    private void updateView() {
        if (!StringUtils.isEmpty(userInfo.getAvatarpath())) {
            getImageLoader()
                    .load(userInfo.getAvatarpath())
                    .asBitmap()
                    .placeholder(R.mipmap.widget_dface)
                    .error(R.mipmap.widget_dface)
                    .into(mImg);
        }
    }

    private void uploadNewPhoto(File file) {
        // A null, missing or zero-length file gets a toast and is never sent; for example, a
        // 0-byte crop result stops here.
        if (file == null || !file.exists() || file.length() == 0) {
            AppContext.showToast(getString(R.string.title_icon_null));
            return;
        }
        // The flag and the cache file are set before the request starts, so the handler's
        // callbacks already see them.
        mIsUploadIcon = true;
        mCacheFile = file;
        UserApi.updateUserIcon(userInfo.getUserid(), file, requestUserInfoHandler);
    }

    private void deleteCacheImage() {
        if (mCacheFile != null && mCacheFile.exists()) {
            mCacheFile.delete();
        }
    }

    /**
     * Callbacks check mIsUploadIcon, so the wait dialog, failure toast and file deletion apply
     * only while an avatar upload is in progress.
     */
    private TextHttpResponseHandler requestUserInfoHandler = new TextHttpResponseHandler() {
        @Override
        public void onStart() {
            super.onStart();
            if (mIsUploadIcon) {
                showWaitDialog(R.string.title_updating_user_avatar);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            if (mIsUploadIcon) {
                Toast.makeText(UserInfoActivity.this, R.string.title_update_fail_status, Toast.LENGTH_SHORT).show();
                deleteCacheImage();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            try {
                // TypeToken keeps the generic ResultBean<User> type, so Gson can build the nested
                // User from the response text.
                Type type = new TypeToken<ResultBean<User>>() {
                }.getType();
                ResultBean<User> result = AppOperator.createGson().fromJson(responseString, type);

                if (result.isSuccess()) {
                    // On success, the result's message carries the new avatar URL; it becomes
                    // userInfo's path, is shown through updateView, and is saved to the account
                    // cache.
                    String iconUrl = result.getMessage();
                    userInfo.setAvatarpath(iconUrl);
                    updateView();
                    AccountHelper.updateUserCache(userInfo);
                } else {
                    // The message APP_TOKEN:999 logs the user out, opens registration from the
                    // logout callback and shows the token-expired toast. The early return then
                    // skips the file deletion below.
                    if (result.getMessage().equals("APP_TOKEN:999")) {
                        AccountHelper.logout(mPhone, new Runnable() {
                            @Override
                            public void run() {
                                RegisterStepOneActivity.show(UserInfoActivity.this);
                            }
                        });

                        AppContext.showToast(R.string.apptoken_expire);
                        return;
                    } else {
                        AppContext.showToast(result.getMessage());
                    }
                }
                // Reached after a success or an ordinary error message, so the picked file is
                // deleted in both cases.
                if (mIsUploadIcon)
                    deleteCacheImage();
            } catch (Exception e) {
                // A parse error or any other exception is passed on to onFailure, so during an
                // upload the user still gets the failure toast and the file is removed.
                e.printStackTrace();
                onFailure(statusCode, headers, responseString, e);
            }
        }

        @Override
        public void onFinish() {
            // Runs after both success and failure: the upload flag is cleared and a showing dialog
            // is dismissed, so the next request starts with the flag unset.
            super.onFinish();
            if (mIsUploadIcon)
                mIsUploadIcon = false;
            if (mDialog != null && mDialog.isShowing())
                mDialog.dismiss();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores requestCode, resultCode and data: it reloads the user from AccountHelper and
        // updates only the nickname text.
        userInfo = AccountHelper.getUser();
        mNick.setText(userInfo.getPassport());
    }
}
