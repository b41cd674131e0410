/*
 * Opens a URL in an in-app WebView. show puts the URL and the title flag in the intent, and
 * initBundle reads them. initWidget sets up the WebView and initData loads the page, so initWidget
 * has to run first. Back presses walk the WebView history before leaving.
 */
package com.evravex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BaseBackActivity;

/**
 * 网页：在 WebView 里打开地址，链接留在页内，返回键先退网页历史；
 * showPageTitle 为真时标题栏显示网页自己的标题
 */
public class OpenWebViewActivity extends BaseBackActivity {
    private static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";
    private static final String BUNDLE_KEY_PAGE_TITLE = "BUNDLE_KEY_PAGE_TITLE";
    private String mUrl;
    private boolean mShowPageTitle;
    private WebView mWebView;

    public static void show(Context context, String url) {
        // Defaults to showing the page's own title.
        show(context, url, true);
    }

    public static void show(Context context, String url, boolean showPageTitle) {
        Intent intent = new Intent(context, OpenWebViewActivity.class);
        intent.putExtra(BUNDLE_KEY_URL, url);
        intent.putExtra(BUNDLE_KEY_PAGE_TITLE, showPageTitle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_open_web_view;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mUrl = bundle.getString(BUNDLE_KEY_URL);
        // The flag defaults to true when absent; a missing URL makes initBundle return false.
        mShowPageTitle = bundle.getBoolean(BUNDLE_KEY_PAGE_TITLE, true);
        return mUrl != null;
    }

    @Override
    protected void initWidget() {
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, tapped links would leave the WebView; this one keeps them
        // inside it.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mShowPageTitle) {
                    // When the flag is off, the screen keeps whatever title it already has.
                    setTitle(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous web page while one exists and leaves the screen only from
        // the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
