/*
 * An edit text that offers each key-down to an optional OnKeyArrivedListener before normal
 * handling; a listener that returns true consumes the key, so the field never receives it.
 */
package com.evravex.app.improve.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * 输入框：按下的键先交给 OnKeyArrivedListener，它返回 true 时这个键算已处理，不再输入
 */
public class RichEditText extends AppCompatEditText {
    private OnKeyArrivedListener mOnKeyArrivedListener;

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyArrivedListener(OnKeyArrivedListener listener) {
        mOnKeyArrivedListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no listener set, or when it returns false, the key falls through to the standard
        // handling and typing works as usual.
        if (mOnKeyArrivedListener != null && mOnKeyArrivedListener.onKeyArrived(this, keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface OnKeyArrivedListener {
        boolean onKeyArrived(RichEditText editText, int keyCode, KeyEvent event);
    }
}
