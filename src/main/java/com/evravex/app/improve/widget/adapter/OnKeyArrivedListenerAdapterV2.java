/*
 * A key listener for RichEditText that consumes no key; subclasses can override onKeyArrived and
 * use the stored activity.
 */
package com.evravex.app.improve.widget.adapter;

import android.app.Activity;
import android.view.KeyEvent;

import com.evravex.app.improve.widget.RichEditText;

/**
 * RichEditText 按键监听的默认实现：不拦截任何键，按键照常输入
 */
public class OnKeyArrivedListenerAdapterV2 implements RichEditText.OnKeyArrivedListener {
    protected final Activity mActivity;

    public OnKeyArrivedListenerAdapterV2(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onKeyArrived(RichEditText editText, int keyCode, KeyEvent event) {
        // False lets every key reach the edit text's normal handling.
        return false;
    }
}
