/*
 * Shows the live stream page of an ApiPigeonData inside a ProgressWebView, or an error panel with
 * an advert image when there is no stream URL. instantiate stores the bean in the arguments as a
 * Serializable, initBundle restores it into getbean, and initWidget uses it to show either the
 * error panel (mRl) or the web panel (mLl). In the web case, links are routed according to whether
 * their host appears near the start of the stream URL, and the back key walks the page history.
 */
package com.evravex.app.improve.fragments;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.bean.ApiAdvert;
import com.evravex.app.bean.ApiPigeonData;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.base.ProgressWebView;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.ui.OpenWebViewActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class LiveNumberFragment extends BaseFragment {

    private static final String BUNDLE_KEY_BEAN = "bundle_key_bean";

    private final String TAG = this.getClass().getSimpleName();

    private ProgressDialog mDialog;

    /**
     * Stays null when the arguments hold no bean, and initWidget then treats the stream URL as
     * missing.
     */
    private ApiPigeonData getbean;

    @Bind(R.id.live_number_img)
    ImageView mImg;

    @Bind(R.id.live_number_wv)
    ProgressWebView mWv;

    @Bind(R.id.layout_number_error)
    RelativeLayout mRl;

    @Bind(R.id.tv_title)
    TextView mTitle;

    @Bind(R.id.tv_content)
    TextView mContent;

    @Bind(R.id.layout_number_web)
    LinearLayout mLl;

    public static Fragment instantiate(ApiPigeonData bean){
        LiveNumberFragment fragment = new LiveNumberFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_BEAN,bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_main_number;
    }

    @Override
    protected void initWidget(View root) {
        // Either a null bean or an empty stream URL leads to the error panel.
        if(getbean == null || TextUtils.isEmpty(getbean.getNumberLiveUrl())){
            // Only the first advert under "number_live_on" is used; an empty list leaves the image
            // untouched and without a click listener.
            List<ApiAdvert> mlist = AccountHelper.getAdvers("number_live_on");
            if(mlist.size() > 0) {
                final String adsurl = mlist.get(0).getPicUrl();
                final String adslinkurl = mlist.get(0).getLinkUrl();
                setImageFromNet(mImg,adsurl, R.mipmap.live_word_on);
                // The listener depends only on the picture URL being non-empty; the link URL is
                // passed on as it is.
                if (!TextUtils.isEmpty(adsurl)) {
                    mImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OpenWebViewActivity.show(getActivity(),adslinkurl);
                        }
                    });
                }
            }

            // Title and content are replaced only by non-empty values, otherwise the layout's own
            // text stays.
            if(getbean != null){
                if(!TextUtils.isEmpty(getbean.getName())){
                    mTitle.setText(getbean.getName());
                }
                if (!TextUtils.isEmpty(getbean.getResume())) {
                    mContent.setText(getbean.getResume());
                }
            }
            mRl.setVisibility(View.VISIBLE);
            mLl.setVisibility(View.GONE);
        }else{
            mRl.setVisibility(View.GONE);
            mLl.setVisibility(View.VISIBLE);
            WebSettings settings = mWv.getSettings();
            //支持javascript
            settings.setJavaScriptEnabled(true);
            // 设置可以支持缩放
            settings.setSupportZoom(true);
            // 设置出现缩放工具
            settings.setBuiltInZoomControls(true);
            // 扩大比例的缩放
            settings.setUseWideViewPort(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (AppContext.isMethodsCompat(Build.VERSION_CODES.KITKAT)) {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            } else {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            //自适应屏幕
            settings.setLoadWithOverviewMode(true);
            mWv.loadUrl(getbean.getNumberLiveUrl());
            mWv.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A link whose host passes the check is loaded explicitly and true is
                    // returned. Any other URL, including one that URL cannot parse, returns false,
                    // which leaves the WebView to load it itself.
                    boolean ret = false;
                    try {
                        URL nurl = new URL(url);
                        // indexOf is a plain substring search in the stream URL: a host found at
                        // index 0 to 4 passes, while one found at index 5 or later, or not found
                        // (-1), does not.
                        int index = getbean.getNumberLiveUrl().indexOf(nurl.getHost());
                        if(index != -1 && index < 5){
                            view.loadUrl(url);
                            ret = true;
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    return ret;
                }
            });
            mWv.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean flag = false;
                    // goBack runs on every back key event while history exists, without checking
                    // whether the action is down or up.
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWv.canGoBack()) {
                        //webview后退
                        mWv.goBack();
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
        // A null bundle or a missing bean leaves getbean unchanged; a non-null value is cast, so
        // an object of another type throws ClassCastException.
        if (bundle != null){
            Object bean = bundle.get(BUNDLE_KEY_BEAN);
            if(bean != null){
                getbean = (ApiPigeonData)bean;
            }
        }
    }

    /**
     * Creates one non-cancelable dialog on first use and then reuses it, updating only its
     * message. The caller shows it.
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

}
