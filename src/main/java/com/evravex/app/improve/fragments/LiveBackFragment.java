/*
 * Shows a live page inside a WebView for a URL passed as an argument, or a fallback image when
 * that URL is empty. instantiate stores the URL in the argument bundle, initBundle copies it into
 * liveurl, and initWidget then reads liveurl, so initBundle must run first. initWidget chooses
 * which of the two bound views is visible and, for a non-empty URL, configures the web view, loads
 * the page and installs navigation and back-key handling.
 */
package com.evravex.app.improve.fragments;

import android.app.ProgressDialog;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.improve.base.fragments.BaseFragment;

public class LiveBackFragment extends BaseFragment {

    /**
     * Key that instantiate writes the URL under and initBundle reads it back from.
     */
    private static final String BUNDLE_KEY_URL = "bundle_key_url";

    /**
     * Created lazily by getDialog; the error callback dismisses it only if it already exists.
     */
    private ProgressDialog mDialog;

    private String liveurl;

    @Bind(R.id.live_number_img)
    ImageView mImg;

    @Bind(R.id.live_number_wv)
    WebView mWv;

    public static Fragment instantiate(String url) {
        LiveBackFragment fragment = new LiveBackFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_main_back;
    }

    @Override
    protected void initWidget(View root) {
        // A null or empty URL shows only the image, and no page is loaded and no web listeners are
        // installed.
        if (TextUtils.isEmpty(liveurl)) {
            mImg.setVisibility(View.VISIBLE);
            mWv.setVisibility(View.GONE);
        } else {
            mImg.setVisibility(View.GONE);
            mWv.setVisibility(View.VISIBLE);
            WebSettings settings = mWv.getSettings();
            //支持javascript
            settings.setJavaScriptEnabled(true);
            // LOAD_NO_CACHE makes every load go to the network instead of reusing cached copies of
            // the live page.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (AppContext.isMethodsCompat(Build.VERSION_CODES.KITKAT)) {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            } else {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            //自适应屏幕
            settings.setLoadWithOverviewMode(true);
            mWv.loadUrl(liveurl);
            mWv.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link is loaded into this same WebView, and returning true marks the
                    // navigation as handled by the app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (mDialog != null)
                        mDialog.dismiss();
                    // A toast is shown each time an error is reported, whether or not a dialog
                    // existed to dismiss.
                    Toast.makeText(getContext(),"网络错误，请稍后重试",Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // cancel() stops the load of a page whose SSL check failed instead of
                    // continuing with it.
                    handler.cancel();
                }
            });
            mWv.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean flag = false;
                    // The back key is consumed only while the page has history; goBack runs only
                    // on ACTION_UP, so one press steps back once. With no history the method
                    // returns false and the key reaches the host activity.
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWv.canGoBack()) {
                        //webview后退
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            mWv.goBack();
                        }
                        flag = true;
                    }
                    return flag;
                }
            });

        }
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Reads the URL stored by instantiate; a missing key leaves liveurl null, which initWidget
        // treats as empty.
        liveurl = bundle.getString(BUNDLE_KEY_URL);
    }

    /**
     * Builds a single non-cancelable dialog on first use and reuses it on later calls, replacing
     * only its message. The caller must show it.
     */
    public ProgressDialog getDialog(String msg) {
        if (mDialog == null) {

            mDialog = new ProgressDialog(getContext());
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(msg);
        return mDialog;
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base class finishes its own teardown.
        mWv.destroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving state also runs pausePlay, which reloads the page.
        pausePlay();
    }

    /**
     * Reloads the current page when the web view is bound, then calls the base class onPause
     * directly instead of going through this class's lifecycle override.
     */
    public void pausePlay(){
        if(mWv != null){
            mWv.reload();
        }
        super.onPause();
    }

}
