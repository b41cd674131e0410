/*
 * Shows a tab's web page in a WebView, taking the URL from the SubTab passed under "sub_tab".
 */
package com.evravex.app.main.tabs;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evravex.app.R;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.bean.SubTab;

/**
 * 网页标签页：在 WebView 里打开标签("sub_tab")的 href，链接留在页内
 */
public class OpenWebViewFragment extends BaseFragment {
    private SubTab mTab;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_web_view;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Keeps the tab for initWidget, which needs it set first because it loads the tab's href.
        mTab = (SubTab) bundle.getSerializable("sub_tab");
    }

    @Override
    protected void initWidget(View root) {
        WebView webView = findView(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView and stops them from
        // opening elsewhere.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(mTab.getHref());
    }
}
