/*
 * Overlays a thin horizontal ProgressBar on the WebView and drives it from the WebChromeClient's
 * progress callback, hiding it at 100 and showing it for any lower value.
 */
package com.evravex.app.improve.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 带加载进度条的 WebView：页面加载时顶部显示进度，加载完成后隐藏
 */
public class ProgressWebView extends WebView {
    private final ProgressBar mProgressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView's layout params take width, height, x and y, so the bar spans the full width, is
        // 8 pixels tall and sits at the top-left.
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 8, 0, 0));
        // A later setWebChromeClient call on this view replaces this client, and the bar then
        // stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }
}
