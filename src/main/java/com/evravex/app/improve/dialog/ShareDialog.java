/*
 * Collects title, content, thumbnail, image url and link into one Share object through methods
 * that each return the dialog. The single WeChat button closes the dialog and hands that object to
 * OpenBuilder, whose callback toasts the outcome.
 */
package com.evravex.app.improve.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.evravex.app.AppContext;
import com.evravex.app.R;

import net.oschina.open.bean.Share;
import net.oschina.open.factory.OpenBuilder;

/**
 * 分享对话框：以链式方法填好分享内容后 with() 取回，再 show()；选微信时交给开放平台分享
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Passed to useWechat on every share.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private final Activity mActivity;
    /**
     * Filled by the chain methods and read only at click time, so values set after show still take
     * part if they are set before the tap.
     */
    private final Share mShare = new Share();

    /**
     * id 与 flag 标记分享的条目，分享本身不用它们
     */
    public ShareDialog(Activity activity, long id, boolean flag) {
        super(activity);
        mActivity = activity;
        setContentView(R.layout.dialog_share);
        setTitle("分享到");
        findViewById(R.id.btn_wechat).setOnClickListener(this);
    }

    public ShareDialog title(String title) {
        mShare.setTitle(title);
        return this;
    }

    public ShareDialog content(String content) {
        mShare.setContent(content);
        return this;
    }

    public ShareDialog bitmap(Bitmap bitmap) {
        mShare.setThumbBitmap(bitmap);
        return this;
    }

    public ShareDialog imageUrl(String imageUrl) {
        mShare.setImageUrl(imageUrl);
        return this;
    }

    public ShareDialog url(String url) {
        mShare.setUrl(url);
        return this;
    }

    /**
     * Adds nothing to the share; it only returns this.
     */
    public ShareDialog with() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Closes first, so the toast after sharing appears without the dialog.
        dismiss();
        OpenBuilder.with(mActivity).useWechat(WECHAT_APP_ID).share(mShare, new OpenBuilder.Callback() {
            @Override
            public void onFailed() {
                AppContext.showToast("分享失败");
            }

            @Override
            public void onSuccess() {
                AppContext.showToast("分享成功");
            }
        });
    }
}
