/*
 * Base for activities: onCreate runs a fixed order of hooks that subclasses override. The class
 * keeps one reusable progress dialog and a Glide loader created on first use.
 */
package com.evravex.app.improve.base.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evravex.app.improve.dialog.ShareDialog;
import com.evravex.app.improve.utils.DialogHelper;

import butterknife.ButterKnife;

/**
 * Activity 基类：initBundle 返回 false 时直接关闭，否则填充布局、绑定控件，再依次 initWidget、initData
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected RequestManager mImageLoader;
    private ProgressDialog mWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null when the Intent carries no extras, so initBundle overrides get a
        // null bundle in that case.
        if (initBundle(getIntent().getExtras())) {
            setContentView(getContentView());
            // initWindow runs after setContentView so it can find views such as the toolbar, and
            // before ButterKnife binding and initWidget.
            initWindow();
            ButterKnife.bind(this);
            initWidget();
            initData();
        } else {
            finish();
        }
    }

    protected abstract int getContentView();

    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    protected void initWindow() {
    }

    protected void initWidget() {
    }

    protected void initData() {
    }

    /**
     * The loader is created on first request and tied to this activity's lifecycle through
     * Glide.with.
     */
    public RequestManager getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = Glide.with(this);
        }
        return mImageLoader;
    }

    protected ProgressDialog showWaitDialog(int messageId) {
        return showLoadingDialog(getString(messageId));
    }

    /**
     * One dialog is created on first use and reused; each call only replaces its message and shows
     * it again.
     */
    protected ProgressDialog showLoadingDialog(String message) {
        if (mWaitDialog == null) {
            mWaitDialog = DialogHelper.getProgressDialog(this, false);
        }
        mWaitDialog.setMessage(message);
        mWaitDialog.show();
        return mWaitDialog;
    }

    /**
     * Does nothing when no dialog exists yet or it is already hidden, so callbacks can call it
     * without checking.
     */
    protected void hideWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * 分享对话框：标题、内容、链接与图片；先前的等待框随之关闭
     */
    protected void showSharedDialog(String title, String content, String url, String imgUrl) {
        hideWaitDialog();
        new ShareDialog(this, -1, false).title(title).content(content).url(url).imageUrl(imgUrl).with().show();
    }
}
